/*
 * Drinks a prayer-restoring potion during a fight when boosted Prayer falls to 20 or below.
 * executeFight returns false when Prayer is above that level, when the watched projectile is
 * nearby, or when no inventory item passes isPrayerPotion. Otherwise it interacts with the first
 * match, records the tick with the helper and returns true. The static block builds the constants
 * first, then the three strings used for the interaction and the two name fragments.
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
import net.runelite.api.Skill;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Prayer pot",
        priority = 110
)
public class PrayerPotionTask
extends FenneniaBaseTask {
    private static int[] constants;
    /**
     * Index 0 holds the interaction; indices 1 and 2 hold lowercase name fragments checked by
     * isPrayerPotion.
     */
    private static String[] strings;

    static {
        PrayerPotionTask.initConstants();
        PrayerPotionTask.initStrings();
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static void initStrings() {
        strings = new String[constants[5]];
        PrayerPotionTask.strings[constants[1]] = PrayerPotionTask.decryptDes("", "");
        PrayerPotionTask.strings[constants[2]] = PrayerPotionTask.decryptRaw("", "");
        PrayerPotionTask.strings[constants[4]] = PrayerPotionTask.decryptDes("", "");
    }

    // Decrypts a Base64 DES ciphertext with a key derived from the digest of the given key
    private static String decryptDes(String encoded, String key) {
        try {
            // constants[6] is 0x5D ^ 0x55 = 8, so the digest is cut to the eight-byte DES key
            // length. Any exception is printed and turned into null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[4] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Inject
    protected PrayerPotionTask(Client client, TaskContext taskContext, SquireFenneniaConfig squireFenneniaConfig) {
        super(client, taskContext, squireFenneniaConfig);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void initConstants() {
        constants = new int[7];
        // 0x48 ^ 0x5C = 20, the Prayer level above which no potion is drunk.
        constants[0] = 0x48 ^ 0x5C;
        // 7 & ~7 = 0, used as index 0 and as false. constants[2] = 1 serves as index 1 and as
        // true.
        constants[1] = (0x8D ^ 0x8A) & ~(0xB9 ^ 0xBE);
        constants[2] = " ".length();
        constants[3] = 0x45F9 & ~0x4030;
        constants[4] = "  ".length();
        constants[5] = "   ".length();
        constants[6] = 0x5D ^ 0x55;
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    private static String decryptRaw(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean executeFight() {
        // The boosted level is the current value rather than the base level, and only values
        // strictly above 20 stop the task, so at exactly 20 it goes on to drink.
        if (PrayerPotionTask.isGreaterThan(this.client.getBoostedSkillLevel(Skill.PRAYER), constants[0])) {
            return constants[1] != 0;
        }
        // Do not drink while this projectile is in flight
        int[] projectileIds = new int[]{constants[3]};
        if (PrayerPotionTask.isNotNull(Projectiles.getNearest(projectileIds))) {
            return constants[1] != 0;
        }
        Item item = Inventory.getFirst(PrayerPotionTask::isPrayerPotion);
        if (PrayerPotionTask.isNull(item)) {
            return constants[1] != 0;
        }
        item.interact(strings[constants[1]]);
        this.fenneniaHelper.recordAction(this.client.getTickCount());
        return constants[2] != 0;
    }

    // Matches an item whose name contains either of the two looked-up strings
    private static boolean isPrayerPotion(Item item) {
        // The ternary yields 0 & 1, false, when neither fragment occurs, and 1 & 1, true,
        // otherwise. The name is lowercased before each check.
        return !item.getName().toLowerCase().contains(strings[constants[2]]) && !item.getName().toLowerCase().contains(strings[constants[4]]) ? (constants[1] & 1) != 0 : (constants[2] & 1) != 0;
    }
}
