/*
 * Eats food during a fight once current health falls to a threshold taken from the config.
 * executeFight passes a chain of guards, each returning false on failure: getFennenia(true) must
 * be non-null, at least three ticks must separate now from the helper's last eat tick, the watched
 * projectile must be absent, food must be in the inventory, and the helper must report no target.
 * Only then is health compared. A successful bite records both an action tick and a heal tick with
 * the helper.
 */
package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Eat",
        priority = 110
)
public class EatTask
extends FenneniaBaseTask {
    private static String[] strings;
    /**
     * Values are 1 (true and string index 1), 0 (false and string index 0), 3 (tick gap), 2 (array
     * size, divisor and cipher mode), plus a projectile id.
     */
    private static int[] constants;

    static {
        // initStrings sizes and indexes its array from constants, so this order is required.
        EatTask.initConstants();
        EatTask.initStrings();
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    @Inject
    protected EatTask(Client client, TaskContext taskContext, SquireFenneniaConfig squireFenneniaConfig) {
        super(client, taskContext, squireFenneniaConfig);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isLessOrEqual(int left, int right) {
        return left <= right;
    }

    // Decodes Base64 text and XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = constants[1];
        while (EatTask.isLessThan(i, length)) {
            char ch = chars[i];
            stringBuilder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = " ".length();
        constants[1] = (0x72 ^ 0x22) & ~(0x18 ^ 0x48);
        constants[2] = "   ".length();
        constants[3] = -(~0x708 & 0x471F) & (~0x3220 & 0x77FF);
        constants[4] = "  ".length();
    }

    private static void initStrings() {
        // Two slots: index 0 is the interaction used to eat, and index 1 is the action that marks
        // an item as food.
        strings = new String[constants[4]];
        EatTask.strings[constants[1]] = EatTask.decodeXor("", "");
        EatTask.strings[constants[0]] = EatTask.decryptRaw("", "");
    }

    @Override
    public boolean executeFight() {
        boolean ate;
        if (EatTask.isNull(this.fenneniaHelper.getFennenia(constants[0] != 0))) {
            return constants[1] != 0;
        }
        // The absolute difference is compared with constants[2] = 3. A last-eat tick two ticks
        // away in either direction still blocks eating.
        if (EatTask.isLessThan(Math.abs(this.client.getTickCount() - this.fenneniaHelper.getLastEatTick()), constants[2])) {
            return constants[1] != 0;
        }
        // Do not eat while this projectile is in flight
        int[] projectileIds = new int[]{constants[3]};
        if (EatTask.isNotNull(Projectiles.getNearest(projectileIds))) {
            return constants[1] != 0;
        }
        Item item = Inventory.getFirst(food -> EatTask.isFood(food));
        if (EatTask.isNull(item)) {
            return constants[1] != 0;
        }
        if (EatTask.isNotNull(this.fenneniaHelper.getTarget())) {
            return constants[1] != 0;
        }
        if (EatTask.isNotNull(this.fenneniaHelper.getTarget())) {
            return constants[1] != 0;
        }
        int hitpoints = Skills.getLevel(Skill.HITPOINTS);
        int eatAtHP = this.config.eatAtHP();
        // The gap between the base Hitpoints level and the configured threshold. It is negative
        // when the threshold exceeds the level.
        int missingHp = hitpoints - eatAtHP;
        if (this.fenneniaHelper.isTakingDamage()) {
            // Under damage the threshold rises by half that gap, rounded toward zero. Level 99
            // with threshold 50 gives 50 + 49 / 2 = 74, while level 40 with threshold 50 gives 50
            // + (-10 / 2) = 45.
            eatAtHP += missingHp / constants[4];
        }
        // Compares current health, not the base level, and equality counts, so reaching the
        // threshold exactly triggers eating.
        if (EatTask.isLessOrEqual(Combat.getCurrentHealth(), eatAtHP)) {
            item.interact(strings[constants[1]]);
            this.fenneniaHelper.recordAction(this.client.getTickCount());
            this.fenneniaHelper.recordHeal(this.client.getTickCount());
            ate = constants[0] != 0;
        } else {
            ate = constants[1] != 0;
        }
        return ate;
    }

    private static String decryptRaw(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[4] is 2, the value of Cipher.DECRYPT_MODE. Here the whole digest is the
            // key, with no truncation.
            cipher.init(constants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isFood(Item item) {
        // An item counts as food only if one of its actions equals this string exactly, so case
        // must match.
        String action = strings[constants[0]];
        return item.hasAction(itemAction -> action.equals(itemAction));
    }
}
