package fennenia.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import javax.inject.Inject;

import net.runelite.api.Client;

public abstract class FenneniaTask extends Task
{
	private static int[] intConstants;
	static {FenneniaTask.initIntConstants();}

	private final Client client;

	protected final SquireFenneniaConfig config;

	@Inject
	private SquireFenneniaPlugin plugin;

	@Override
	public boolean run()
	{
		if (this.client.isInInstancedRegion())
			return FenneniaTask.intConstants[0] != 0;

		if (this.plugin.isRunning())
			return FenneniaTask.intConstants[0] != 0;

		int inEntranceRegion = FenneniaTask.intConstants[0];
		final int[] mapRegions = this.client.getMapRegions();
		final int length = mapRegions.length;
		int i = FenneniaTask.intConstants[0];
	
		while (isLessThan(i, length)) {
			if (isEqual(mapRegions[i], FenneniaTask.entranceRegion)) {
				inEntranceRegion = FenneniaTask.intConstants[2];
				break;
			}
			++i;
		}
	
		int doFenneniaTask = FenneniaTask.intConstants[0];
		if (isNonZero(inEntranceRegion)) {
			if (enterFight()) {
				doFenneniaTask = FenneniaTask.intConstants[2];
			}
		}
	
		return doFenneniaTask != 0;
	}
	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}
	public abstract boolean enterFight();
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	private static boolean isEqual(final int n, final int n2) {
		return n == n2;
	}
	private static void initIntConstants() {
		(FenneniaTask.intConstants = new int[3])[0] = (0x56 ^ 0xFFFFFF85) & (~0 >>> 26 & 0xFFFFFFC0) & (~0 >>> 27 ^ 0xFFFFFFC0) & (~0 >>> 27 & 0x80);
		FenneniaTask.intConstants[1] = 9023;
		FenneniaTask.intConstants[2] = " ".length();
	}
	
	private static final int entranceRegion = FenneniaTask.intConstants[1];

	protected FenneniaTask(final Client client, final SquireFenneniaConfig config)
	{
		this.client = client;
		this.config = config;
	}
}
