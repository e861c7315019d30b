/*
 * Decides during a fight whether to drink an antifire potion, and if so uses the first matching
 * inventory item. executeFight returns false in four cases: either antifire effect is already
 * active, the helper reports a target, the watched projectile is nearby, or no potion is found.
 * Otherwise it interacts with the potion, records the current tick with the helper and returns
 * true. Item names and actions come from the static strings table, which the static block fills
 * once at class load using the constants table.
 */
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
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Drinking Antifire Potion",
        priority = 110
)
public class AntifirePotionTask extends FenneniaBaseTask {

    /**
     * Three slots. Index 0 is the interaction used on the potion, index 1 is a lowercase name
     * fragment, and index 2 is an action the item must offer.
     */
    private static String[] strings;
    /**
     * For example, slot 0 evaluates to 0x11 & ~0x11 = 0 and slot 1 to 1, and the returns in
     * executeFight use them as false and true.
     */
    private static int[] constants;
    static {
        // Constants must be built first, because initStrings takes its array size, its indices and
        // the DES key length from them.
        AntifirePotionTask.initConstants();
        AntifirePotionTask.initStrings();
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    @Inject
    protected AntifirePotionTask(Client client, TaskContext taskContext, SquireFenneniaConfig squireFenneniaConfig) {
        super(client, taskContext, squireFenneniaConfig);
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    // Decrypts a Base64 DES ciphertext with a key derived from the digest of the given key
    private static String decryptDes(String encoded, String key) {
        try {
            // The digest is cut to constants[5] = 0xB1 ^ 0xB9 = 8 bytes, the key size DES
            // requires. Any exception is printed and turned into null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Decodes Base64 text and XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = constants[0];
        while (AntifirePotionTask.isLessThan(i, length)) {
            char ch = chars[i];
            // The key repeats by index modulo its length, so with key "ab" the characters are
            // XORed with 'a', 'b', 'a' and so on.
            stringBuilder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initStrings() {
        strings = new String[constants[4]];
        AntifirePotionTask.strings[constants[0]] = AntifirePotionTask.decodeXor("", "");
        AntifirePotionTask.strings[constants[1]] = AntifirePotionTask.decryptDes("", "");
        AntifirePotionTask.strings[constants[3]] = AntifirePotionTask.decryptDes("", "");
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Override
    public boolean executeFight() {
        // While either the regular or the super antifire effect is active, nothing is done and the
        // final return gives false.
        if (!(Combat.isSuperAntifired() || Combat.isAntifired())) {
            if (AntifirePotionTask.isNotNull(this.fenneniaHelper.getTarget())) {
                return constants[0] != 0;
            }
            // Do not drink while this projectile is in flight
            if (AntifirePotionTask.isNotNull(Projectiles.getNearest(new int[]{constants[2]}))) {
                return constants[0] != 0;
            }
            Item item = Inventory.getFirst(AntifirePotionTask::isAntifirePotion);
            if (AntifirePotionTask.isNull(item)) {
                return constants[0] != 0;
            }
            // Uses strings[0] as the interaction, then stamps the action tick with the helper.
            item.interact(strings[constants[0]]);
            this.fenneniaHelper.recordAction(this.client.getTickCount());
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    private static boolean isAntifirePotion(Item item) {
        // Both tests must hold: the lowercased name must contain the fragment and the item must
        // offer the required action. A match by name alone is not enough.
        return item.getName().toLowerCase().contains(strings[constants[1]]) && item.hasAction(strings[constants[3]]);
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = (0x7E ^ 0x6F) & ~(0xAB ^ 0xBA);
        constants[1] = " ".length();
        constants[2] = -(0x6B7F & ~0x358) & 0x7FEF & ~0x1200;
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0xB1 ^ 0xB9;
    }
}
