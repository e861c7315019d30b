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
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Tick eat", priority = 200)
public class TickEatTask extends FenneniaBaseTask {
    private static final String descriptorText;
    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
        descriptorText = strings[constants[3]];
    }

    private static String xorDecode(String encoded, String key) {
        char[] decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8).toCharArray();
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        for (char c : decoded) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            "".length();
            if ("   ".length() < 0) {
                return null;
            }
        }
        return String.valueOf(result);
    }

    private static String decrypt(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String desDecrypt(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 1;
        constants[1] = "   ".length() & (127 ^ 111) & ~(0x34 & 0x2C);
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 4;
        constants[5] = 8;
    }

    private static void initStrings() {
        strings = new String[constants[4]];
        strings[constants[1]] = xorDecode("", "");
        strings[constants[0]] = decrypt("", "");
        strings[constants[2]] = desDecrypt("", "");
        strings[constants[3]] = xorDecode("", "");
    }

    @Override
    public boolean executeFight() {
        NPC npc = NPCs.getNearest(strings[constants[1]]);
        // Only act when a living NPC is within one tile
        if (isNull(npc) || !(npc.isDead() ? isZero(constants[0]) : isZero(constants[1])) || !(npc.distanceTo(client.getLocalPlayer()) <= constants[0])) {
            return constants[1] != 0;
        }
        Item itemToEat = Inventory.getFirst(item -> item.hasAction(action -> strings[constants[2]].equals(action)));
        if (isNull(itemToEat)) {
            return constants[1] != 0;
        }
        itemToEat.interact(strings[constants[0]]);
        fenneniaHelper.recordAction(client.getTickCount());
        return constants[1] != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    @Inject
    protected TickEatTask(Client client, TaskContext context, SquireFenneniaConfig config) {
        super(client, context, config);
    }
}
