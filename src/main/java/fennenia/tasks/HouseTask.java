/*
 * Acts only when the player needs to bank, is outside both the bank region and the restore area,
 * is idle inside the house and the game is not loading. In that state it drinks from the pool when
 * that is useful. Without a jewellery box it stops with false. When widget numbers[1]/numbers[0]
 * is visible, it types a fixed key. Otherwise it interacts with the nearest object whose name
 * contains a decrypted text. An animation listener sets animationPlayed when any actor plays
 * animation numbers[4]. The static block fills numbers before strings, which depend on it for
 * their count, indexes and cipher mode.
 */
package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.House;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name="Handling house", priority = 84, register = true, blocking = true)
public class HouseTask extends BankingTask {
    /**
     * Only ever set to true, by onAnimationChanged; this class never clears it.
     */
    private boolean animationPlayed;
    private int pendingTicks;

    @Inject
    protected HouseTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config, Client client) {
        super(plugin, config, client);
    }

    @Override
    public boolean executeBanking() {
        // Always false, since numbers[0] is 0.
        return numbers[0] != 0;
    }

    @Override
    public boolean run() {
        // Only outside the bank
        if (!isInBankRegion()
                // when the player needs to bank
                && getSelectedLoadout().needsToBank()
                // outside the restore area
                && !isInRestoreArea()
                // inside the house
                && House.isInside()
                // while idle
                && Players.getLocal().isIdle()
                // and not loading
                && !isSame(Static.getClient().getGameState(), GameState.LOADING)) {
            // If we can do anything useful at the pool
            if (House.isPoolDrinkUseful()) {
                // The result of the pool drink becomes this tick's result.
                return House.drinkFromPool();
            }
            // If we don't have a jewellery box
            else if (isNull(House.getJewelryBox())) {
                // Without a jewellery box nothing more is tried, and the task returns false.
                return numbers[0] != 0;
            }
            // If the teleport menu is open, pick the option by its key
            else if (Widgets.isVisible(Widgets.get(numbers[1], numbers[0]))) {
                // The typed character has the code numbers[2]; numbers[3] is 1, so this path
                // returns true.
                Keyboard.type((char) numbers[2]);
                return numbers[3] != 0;
            }

            // An object matches only when its name is non-null and contains strings[1]: n becomes
            // 1 for a match and 0 otherwise, and its low bit is the filter result.
            TileObject nearest = TileObjects.getNearest(object -> {
                int n;
                if (isNull(object.getName()) || !object.getName().contains(strings[numbers[3]])) {
                    n = numbers[0];
                } else {
                    n = numbers[3];
                }
                return (n & 1) != 0;
            });

            if (isNotNull(nearest)) {
                // strings[0] is the action used on the matched object, after which the task
                // returns true.
                nearest.interact(strings[numbers[0]]);
                return numbers[3] != 0;
            }
        }

        // Every path that falls through returns false, including a failed entry condition and no
        // matching object.
        return numbers[0] != 0;
    }

    private static boolean isSame(Object first, Object second) {
        // A reference comparison, which is correct for enum constants such as GameState.
        return first == second;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event) {
        // The event's actor is checked, whichever actor it is, not only the local player; on a
        // match the flag becomes true because numbers[3] is 1.
        if (isEqual(event.getActor().getAnimation(), numbers[4])) {
            animationPlayed = numbers[3] != 0;
        }
    }

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    static {
        // Order matters, because initStrings sizes and indexes its array from numbers and decrypt
        // reads the cipher mode from it.
        initNumbers();
        initStrings();
    }

    private static void initStrings() {
        // numbers[5] is 2. Slot 0 holds the interaction action, and slot 1 holds the name fragment
        // used by the object filter.
        strings = new String[numbers[5]];
        strings[numbers[0]] = decrypt("o45IjTyB7sTOadDWm91p9g==", "vCgBD");
        strings[numbers[3]] = decrypt("VaNINCsAEgtUV68VLFfx2Q==", "hYUIr");
    }

    private static void initNumbers() {
        numbers = new int[6];
        numbers[0] = 0;
        numbers[1] = 590;
        numbers[2] = 51;
        // numbers[3] and numbers[5] come from string lengths, giving 1 and 2.
        numbers[3] = " ".length();
        numbers[4] = 7305;
        numbers[5] = "  ".length();
    }

    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // The key is the MD5 digest of the key text's UTF-8 bytes, as in the setup above;
            // numbers[5] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(numbers[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // On failure the stack trace is printed and null is returned in place of the text.
            exception.printStackTrace();
        }
        return null;
    }
    private static int[] numbers;
    private static String[] strings;
}
