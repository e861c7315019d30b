package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Opening bank", priority = 75, blocking = true)
public class OpenBankTask extends BankingTask {
    @Inject
    protected OpenBankTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config, Client client) {
        super(plugin, config, client);
    }

    /**
     * Outside the restore area, or with the bank already open, returns false (numbers[0] is 0).
     * In the restore area it opens the closed bank and returns true.
     */
    @Override
    public boolean executeBanking() {
        if (!isInRestoreArea() || Bank.isOpen()) {
            return (numbers[0] & 1) != 0;
        }
        Bank.open();
        return true;
    }

    private static void initNumbers() {
        numbers = new int[1];
        numbers[0] = 0;
    }

    static {
        initNumbers();
    }
    private static int[] numbers;
}
