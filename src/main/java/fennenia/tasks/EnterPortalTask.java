/*
 * Runs only when the plugin reports not running and the player is in the restore area. It then
 * looks for the nearest object with the id numbers[2]. While health or prayer is below full, it
 * interacts with that object using a decrypted action string. Once both are full, it sets the
 * plugin's running flag to false. The static block must fill numbers before strings, because the
 * string count, the index and the cipher mode all come from numbers.
 */
package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;

@TaskDesc(name="Entering portal", priority = 1000, blocking = true)
public class EnterPortalTask extends BankingTask {
    @Inject
    protected EnterPortalTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config, Client client) {
        super(plugin, config, client);
    }

    @Override
    public boolean run() {
        // Nothing to do while the plugin is running or outside the restore area
        if (plugin.isRunning() || !isInRestoreArea()) {
            // numbers[0] is 0, so every numbers[0] != 0 in this method yields false.
            return numbers[0] != 0;
        }

        int[] ids = new int[1];
        // TileObjects.getNearest takes an id array, so the single id numbers[2] is wrapped in a
        // one-element array.
        ids[0] = numbers[2];
        // Find the portal
        TileObject portal = TileObjects.getNearest(ids);
        // If the portal wasn't found, or if we need to bank
        if (isNull(portal)
                || getSelectedLoadout().needsToBank()) {
            // A missing object or a loadout that still needs banking returns false without any
            // interaction.
            return numbers[0] != 0;
        }

        // Health and prayer are full
        if (isNotPositive(Combat.getMissingHealth())
                && isAtLeast(Skills.getBoostedLevel(Skill.PRAYER), Skills.getLevel(Skill.PRAYER))) {
            // Health counts as full when nothing is missing, and prayer when the boosted level
            // reaches the base level; the running flag is then set to false, because numbers[0] is
            // 0.
            plugin.setRunning(numbers[0] != 0);
            return numbers[0] != 0;
        }

        // strings[0] is the menu action passed to interact; numbers[1] is 1, so the method returns
        // true after the click.
        portal.interact(strings[0]);
        return numbers[1] != 0;
    }

    @Override
    public boolean executeBanking() {
        // Always false, because numbers[0] is 0, so this task takes no banking step.
        return numbers[0] != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    private static boolean isAtLeast(int value, int minimum) {
        return value >= minimum;
    }

    static {
        // initNumbers must run first, since initStrings and decrypt read numbers for the array
        // length, the index and the cipher mode.
        initNumbers();
        initStrings();
    }

    private static void initStrings() {
        // The length numbers[1] is 1, and the only slot, index numbers[0] (0), holds the action
        // used in run.
        strings = new String[numbers[1]];
        strings[numbers[0]] = decrypt("4RmPjUnKeFQ=", "vQfFR");
    }

    private static String decrypt(String encoded, String key) {
        try {
            // The Blowfish key is the 16-byte MD5 digest of the key string's UTF-8 bytes, and the
            // encoded text is Base64 that decodes to the ciphertext.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // numbers[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Any failure, such as bad Base64, bad padding or a missing algorithm, prints the
            // stack trace and falls through to return null.
            exception.printStackTrace();
        }
        return null;
    }

    private static void initNumbers() {
        numbers = new int[4];
        // The left operand is 0x0E ^ 0x17 = 25 and the right one is 0x5A ^ -2 = -92; their low
        // bytes 00011001 and 10100100 share no set bit, so the result is 0.
        numbers[0] = (0x3B ^ 0x35 ^ (0x60 ^ 0x77)) & (" ".length() ^ 0x72 ^ (0xBD ^ 0x94) ^ -"  ".length());
        numbers[1] = " ".length();
        numbers[2] = 26645;
        numbers[3] = "  ".length();
    }
    private static int[] numbers;
    private static String[] strings;
}
