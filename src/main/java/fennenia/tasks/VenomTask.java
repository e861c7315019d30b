package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Venom", priority = 110, register = true)
public class VenomTask extends FenneniaBaseTask {
    private static final Duration TIME_TO_TAKE_DAMAGE = Duration.ofSeconds(5);
    private static String[] strings;
    private static int[] constants;
    private Instant lastVarbitChange;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 1481;
        constants[3] = 102;
        constants[4] = "  ".length();
        constants[5] = "   ".length();
        constants[6] = 4;
        constants[7] = 5;
        constants[8] = 8;
    }

    private static void initStrings() {
        strings = new String[constants[7]];
        strings[constants[1]] = xorDecode("", "");
        strings[constants[0]] = desDecrypt("", "");
        strings[constants[4]] = desDecrypt("", "");
        strings[constants[5]] = desDecrypt("", "");
        strings[constants[6]] = xorDecode("", "");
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
            if (-(162 ^ 166) >= 0) {
                return null;
            }
        }
        return String.valueOf(result);
    }

    private static String desDecrypt(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean executeFight() {
        if (!(Combat.isVenomed() || Combat.isPoisoned()) || isNull(this.lastVarbitChange)) {
            return constants[1] != 0;
        }
        if (isLessThan(Duration.between(this.lastVarbitChange, Instant.now()).toSeconds(), TIME_TO_TAKE_DAMAGE.toSeconds())) {
            return constants[1] != 0;
        }
        if (isNotNull(Projectiles.getNearest(constants[2]))) {
            return constants[1] != 0;
        }
        // Any item matching one of the names that offers the wanted action
        Item item = Inventory.getFirst(i -> (i.getName().toLowerCase().contains(strings[constants[0]])
                || i.getName().contains(strings[constants[4]])
                || i.getName().toLowerCase().contains(strings[constants[5]]))
                && i.hasAction(strings[constants[6]]));
        if (isNull(item)) {
            return constants[1] != 0;
        }
        item.interact(strings[constants[1]]);
        fenneniaHelper.recordAction(client.getTickCount());
        return constants[0] != 0;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isLessThan(long l, long l2) {
        return l < l2;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    @Subscribe
    public void onVarbitChanged(VarbitChanged event) {
        if (isEqual(event.getVarpId(), constants[3])) {
            this.lastVarbitChange = Instant.now();
        }
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    @Inject
    protected VenomTask(Client client, TaskContext context, SquireFenneniaConfig config) {
        super(client, context, config);
    }
}
