package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Attack", priority = 10, register = true)
public class AttackTask extends FenneniaBaseTask {
    private static int[] intPool;
    private static String[] stringPool;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        intPool = new int[9];
        intPool[0] = " ".length();
        intPool[1] = (0x1d ^ 0x4b ^ (0xad ^ 0x9a)) & (0x17 ^ 0x51 ^ (0x72 ^ 0x55) ^ -" ".length());
        intPool[2] = -(~0x2080 & 0x6ba5) & (~0x2410 & 0x7f7e);
        intPool[3] = "  ".length();
        intPool[4] = "   ".length();
        intPool[5] = ~0x235 & 0x7f35;
        intPool[6] = ~0xa5 & 0x1fbd;
        intPool[7] = 0x91 ^ 0xaa ^ (0x1e ^ 0x21);
        intPool[8] = 0xa1 ^ 0xa9;
    }

    private static void initStrings() {
        stringPool = new String[intPool[7]];
        stringPool[intPool[1]] = decodeXorString("", "");
        stringPool[intPool[0]] = decryptDesWithDigestKey("", "");
        stringPool[intPool[3]] = decodeXorString("", "");
        stringPool[intPool[4]] = decryptDes8("", "");
    }

    @Inject
    protected AttackTask(Client client, TaskContext fenneniaHelper, SquireFenneniaConfig config) {
        super(client, fenneniaHelper, config);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    @Override
    public boolean executeFight()
    {
        NPC fennenia = fenneniaHelper.getFennenia(intPool[0] != 0);

        if (isNull(fennenia))
        {
            return intPool[1] != 0;
        }

        NPC zombifiedSpawn = NPCs.getNearest(new String[] {stringPool[intPool[1]]});

        if (isNotNull(zombifiedSpawn) && !zombifiedSpawn.isDead())
        {
            if (Inventory.contains(new int[] {intPool[2]}))
            {
                Inventory.getFirst(new int[] {intPool[2]}).interact(stringPool[intPool[0]]);
            }

            Magic.cast(SpellBook.Standard.CRUMBLE_UNDEAD, zombifiedSpawn);

            return intPool[1] != 0;
        }

        if (fenneniaHelper.isBusy())
        {
            return intPool[1] != 0;
        }

        if (!Combat.isSpecEnabled())
        {
            Gear.swapTo(fenneniaHelper.getGearSetup().getIds());
        }

        fennenia.interact(stringPool[intPool[3]]);

        return intPool[1] != 0;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXorString(String encoded, String key){
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        for (int keyIndex = intPool[1],
             length = encoded.toCharArray().length,
             i = intPool[1];
             i < length;
             i++, keyIndex++) {
            result.append((char) (encoded.toCharArray()[i]
                ^ keyChars[keyIndex % keyChars.length]));
        }
        return String.valueOf(result);
    }

    private static String decryptDesWithDigestKey(String encoded, String key) {
        try {
            SecretKeySpec init = new SecretKeySpec(MessageDigest.getInstance("")
              .digest(key.getBytes(StandardCharsets.UTF_8)),"");

            Cipher decrypt = Cipher.getInstance("");

            decrypt.init(intPool[3], init);

            return new String(decrypt.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

    }
    private static String decryptDes8(String encoded, String key){
        try {
            SecretKeySpec init = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
              .digest(key.getBytes(StandardCharsets.UTF_8)), intPool[8]),"DES");

            Cipher decrypt = Cipher.getInstance("DES");

            decrypt.init(intPool[3], init);

            return new String(decrypt.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

    }

}
