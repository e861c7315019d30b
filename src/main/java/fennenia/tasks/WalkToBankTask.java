package fennenia.tasks;

import com.google.inject.Inject;
import com.openosrs.client.game.WorldLocation;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import net.runelite.api.Client;
import net.unethicalite.api.game.House;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name="Walking to bank", priority = 79)
public class WalkToBankTask extends BankingTask {
    @Inject
    protected WalkToBankTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config, Client client) {
        super(plugin, config, client);
    }

    @Override
    public boolean executeBanking() {
        return numbers[0] != 0;
    }

    /**
     * Returns false in the bank region, while the plugin is stopped, in the restore area, or
     * inside a house with a jewellery box. Otherwise it returns true, whether or not a step was
     * taken.
     */
    @Override
    public boolean run() {
        // If we are in the bank
        if (isInBankRegion()) {
            return false;
        }
        // Or if the plugin isn't running
        else if (!plugin.isRunning()) {
            return false;
        }
        // Or if we are in the restore area
        else if (isInRestoreArea()) {
            return false;
        }
        // Or if we are in the house and it has a jewellery box
        else if (House.isInside() && isNotNull(House.getJewelryBox())) {
            return false;
        }
        else {
            // If we don't have to walk anywhere
            if (!Movement.shouldWalk()) {
                // Still returns true when no step is due, the same as after walking.
                return numbers[1] != 0;
            }
            // Walk
            Movement.walkTo(WorldLocation.FEROX_ENCLAVE.getWorldArea().getCenter());
        }

        return numbers[1] != 0;
    }

    /**
     * numbers[0] is 0 and numbers[1] is 1, so the checks above read them as false and true.
     */
    private static void initNumbers() {
        numbers = new int[2];
        numbers[0] = 0;
        numbers[1] = " ".length();
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    static {
        initNumbers();
    }
    private static int[] numbers;
}
