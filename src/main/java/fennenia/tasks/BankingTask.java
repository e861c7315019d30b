/*
 * Abstract base for banking steps. Whenever the player stands in one of the configured bank
 * regions, run sets the plugin's running flag from the selected loadout. It then hands off to the
 * subclass's executeBanking only while that flag is set. Region checks go through the injected
 * RegionHelper, and the loadout is read from the config on every call.
 */
package fennenia.tasks;

import com.google.inject.Inject;
import com.openosrs.client.game.WorldLocation;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

@TaskDesc(
		name = "Banking",
		priority = 80,
		blocking = true
)
public abstract class BankingTask extends Task
{
	@Inject
	protected RegionHelper regionHelper;

	protected final Client client;

	private static int[] constants;

	protected final SquireFenneniaPlugin plugin;

	protected final SquireFenneniaConfig config;

	static
	{
		initConstants();
	}

	public abstract boolean executeBanking();

	protected boolean isInBankRegion()
	{
		if (!this.client.isInInstancedRegion())
		{
			// constants[0] evaluates to 0, so outside an instanced region this returns false
			// without looking at map regions.
			return constants[0] != 0;
		}
		int[] mapRegions = client.getMapRegions();
		int length = mapRegions.length;
		int index = constants[0];
		while (isLessThan(index, length))
		{
			int region = mapRegions[index];
			// constants[1] works out to 0x222F, which is 8751. The first loaded map region equal
			// to it returns true, since constants[2] is 1; otherwise the loop ends with false.
			if (isEqual(region, constants[1]))
			{
				return constants[2] != 0;
			}
			++index;
		}
		return constants[0] != 0;
	}

	public int getNotFoundValue()
	{
		// constants[3] is -1.
		return constants[3];
	}

	private static void initConstants()
	{
		constants = new int[4];
		constants[0] = (106 + 22 - 121 + 133 ^ 140 + 13 - 95 + 93) & (30 + 83 - 12 + 58 ^ 112 + 93 - 201 + 128 ^ -" ".length());
		constants[1] = -(~0x822 & 0x49f3) & (~0x800 & 0x6bff);
		constants[2] = " ".length();
		constants[3] = -" ".length();
	}

	protected boolean isAtBankLocation()
	{
		// True when the player's current region ID, as RegionHelper computes it, equals any region
		// ID listed for the configured bank location.
		return config.bankLocation().getRegionIds().stream().anyMatch(integer -> regionHelper.isInRegion(integer));
	}

	private static boolean isLessThan(int n, int n2)
	{
		return n < n2;
	}

	protected boolean isInRestoreArea()
	{
		// Ferox Enclave, where the bank is and the portal restores hit points and prayer.
		return WorldLocation.FEROX_ENCLAVE.getWorldArea().contains(client.getLocalPlayer().getWorldLocation());
	}

	protected BankLoadout getSelectedLoadout()
	{
		return config.bankLoadout().selected(BankLoadout.class);
	}

	@Override
	public boolean run()
	{
		if (this.isAtBankLocation())
		{
			// Outside the bank regions this line is skipped, so the flag keeps whatever value it
			// last had.
			plugin.setRunning(getSelectedLoadout().needsToBank());
		}

		if (!plugin.isRunning())
		{
			return constants[0] != 0;
		}

		return executeBanking();
	}

	private static boolean isEqual(int n, int n2)
	{
		return n == n2;
	}

	protected BankingTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config, Client client)
	{
		this.plugin = plugin;
		this.config = config;
		this.client = client;
	}
}
