package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

/**
 * Boards the boat through the nearby NPC. Otherwise walks to the boat.
 */

@TaskDesc(name = "Boarding boat", priority = 105, blocking = true)
public class BoardBoatTask extends RegionCheckTask {

	private final SquireFenneniaPlugin plugin;
	private static String[] strings;
	private static final WorldPoint boatPoint;
	private static int[] constants2;

	@Inject
	protected BoardBoatTask(Client client, SquireFenneniaConfig config, SquireFenneniaPlugin plugin) {
		super(client, config);
		this.plugin = plugin;
	}

	@Override
	public boolean isReady() {
		if (plugin.isStopped()) {
			return constants2[0] != 0;
		}

		var names = new String[constants2[1]];
		names[constants2[0]] = strings[0];
		var nearest = NPCs.getNearest(names);
		if (isNull(nearest)) {
			Movement.walkTo(boatPoint);
			return constants2[1] != 0;
		}

		nearest.interact(strings[1]);
		return constants2[1] != 0;
	}

	private static boolean lessThan(int x, int y) {
		return x < y;
	}

	private static boolean isNull(Object x) {
		return x == null;
	}

	private static void initConstants2() {
		constants2 = new int[5];
		constants2[0] = 1 << 5 & ~(1 << 3 | 1 << 5 | 1 << 1 | 1 << 2);
		constants2[1] = 1 << 0;
		constants2[2] = 1 << 4 | 1 << 6 | 1 << 9 | 1 << 11;
		constants2[3] = 1 << 1 | 1 << 2 | 1 << 3 | 1 << 5 | 1 << 6 | 1 << 9 | 1 << 10 | 1 << 11;
		constants2[4] = 1 << 1;
	}

	private static void initStrings() {
		strings = new String[constants2[4]];
		strings[constants2[0]] = decodeXor("", "");
		strings[constants2[1]] = decodeXor("", "");
	}

	private static String decodeXor(String encrypted, String key) {
		encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIdx = constants2[0];

		char[] chars = encrypted.toCharArray();
		int length = chars.length;

		for (var i = constants2[0]; lessThan(i, length); ++i) {
			char c = chars[i];
			decrypted.append((char)(c ^ keyChars[keyIdx % keyChars.length]));
			++keyIdx;
		}

		return String.valueOf(decrypted);
	}

	static {
		initConstants2();
		initStrings();
		boatPoint = new WorldPoint(constants2[2], constants2[3], constants2[0]);
	}
}
