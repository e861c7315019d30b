/*
 * Returns the fixed id numbers[0] from getNotFoundValue. Its banking step returns false while the
 * loadout needs banking or the bank is open. Otherwise it enters zero into an enter-amount prompt
 * if one is open and returns true, whether or not a prompt was answered.
 */
package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name="Teleporting to Relleka", priority = 5)
public class TeleportRellekaTask extends BankingTask {
    /**
     * Set in the static block only after initNumbers has run, so it takes the value of numbers[0].
     */
    public static final int RELLEKA_TELEPORT_ID;

    @Inject
    protected TeleportRellekaTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config, Client client) {
        super(plugin, config, client);
    }

    @Override
    public boolean executeBanking() {
        // We can't do anything if we need to bank
        if (getSelectedLoadout().needsToBank()
                // Or if the bank is open
                || Bank.isOpen()) {
            return numbers[1] != 0;
        }

        // If the enter-amount input is open
        if (Dialog.isEnterInputOpen()) {
            // Enter zero
            Dialog.enterAmount(numbers[1]);
        }

        // numbers[2] is 1, so this path reports true.
        return numbers[2] != 0;
    }

    @Override
    public int getNotFoundValue() {
        return RELLEKA_TELEPORT_ID;
    }

    private static void initNumbers() {
        numbers = new int[3];
        numbers[0] = 13130;
        // 0x67 ^ 0x6D is 0x0A and 0x7D ^ 0x43 is 0x3E; both set bits of 0x0A lie inside 0x3E, so
        // the masked result is 0. That zero serves as the false result and as the amount entered.
        numbers[1] = (0x67 ^ 0x6D) & ~(0x7D ^ 0x43);
        numbers[2] = " ".length();
    }

    private static int[] numbers;
    static {
        initNumbers();
        RELLEKA_TELEPORT_ID = numbers[0];
    }
}
