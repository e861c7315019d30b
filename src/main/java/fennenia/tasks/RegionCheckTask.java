package fennenia.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import javax.inject.Inject;

import net.runelite.api.Client;

public abstract class RegionCheckTask extends Task {
    public static final int RELLEKKA_SOUTH_REGION = 10552;

    @Inject
    private SquireFenneniaPlugin plugin;

    private static final int RELLEKKA_REGION = 10553;

    private final Client client;

    protected final SquireFenneniaConfig config;

    public abstract boolean isReady();

    protected RegionCheckTask(Client client, SquireFenneniaConfig config) {
        this.client = client;
        this.config = config;
    }

    // Runs only outside instances while idle, in one of the Rellekka regions, and when the subclass is ready
    @Override
    public boolean run() {
        if (client.isInInstancedRegion()) {
            return false;
        }

        if (plugin.isRunning()) {
            return false;
        }

        int regionCheckResult = 0;
        for (int region : client.getMapRegions()) {
            if (region == RELLEKKA_REGION || region == RELLEKKA_SOUTH_REGION) {
                regionCheckResult = 1;
                break;
            }
        }

        if (regionCheckResult != 0 && isReady()) {
            regionCheckResult = 1;
        } else {
            regionCheckResult = 0;
        }

        return regionCheckResult != 0;
    }
}
