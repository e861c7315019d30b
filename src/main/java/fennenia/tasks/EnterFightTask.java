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
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
	name = "Entering fight",
	priority = 100,
	blocking = true
)
public class EnterFightTask extends FenneniaTask
{
	public static final WorldArea fightArea = new WorldPoint(2277, 4034, 0).toWorldArea();

	public static final WorldPoint entryTile = new WorldPoint(2269, 4059, 0);

	private static final WorldPoint walkTarget = new WorldPoint(2272, 4049, 0);
	private static String[] stringConstants;
	private static int[] intConstants2;
	static {EnterFightTask.initIntConstants2(); EnterFightTask.initStringConstants();}

	private final Client client;

	@Inject
	protected EnterFightTask(final Client client, final SquireFenneniaConfig config)
	{
		super(client, config);
		this.client = client;
	}
	
	@Override
	public boolean enterFight()
	{
		if (client.isInInstancedRegion())
			return intConstants2[0] != 0;

		final TileObject rocks = TileObjects.getNearest(EnterFightTask.entryTile, object -> object.hasAction(stringConstants[intConstants2[1]]));
		if (isNull(rocks))
		{
			Movement.walkTo(EnterFightTask.walkTarget);
			return intConstants2[0] != 0;
		}

		rocks.interact(stringConstants[intConstants2[0]]);
		return intConstants2[1] != 0;
	}
	private static boolean isLessThan7(final int n, final int n2) {
		return n < n2;
	}
	private static boolean isNull(final Object o) {
		return o == null;
	}
	private static String decodeXor(String data, final String key) {
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		int n = EnterFightTask.intConstants2[0];
		final char[] charArray = key.toCharArray();
		for (int i = EnterFightTask.intConstants2[0], length = data.toCharArray().length; isLessThan7(i, length); ++i) {
			sb.append((char)(data.toCharArray()[i] ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}
	private static void initStringConstants() {
		EnterFightTask.stringConstants = new String[EnterFightTask.intConstants2[8]];
		EnterFightTask.stringConstants[EnterFightTask.intConstants2[0]] = decryptAes("", "");
		EnterFightTask.stringConstants[EnterFightTask.intConstants2[1]] = decodeXor("", "");
	}
	private static void initIntConstants2() {
		(EnterFightTask.intConstants2 = new int[9])[0] = (0x27 ^ 0xC9) & ~(0x27 ^ 0xC9);
		EnterFightTask.intConstants2[1] = " ".length();
		EnterFightTask.intConstants2[8] = "  ".length();
	}
	private static String decryptAes(final String password, final String input) {
		try {
			final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(input.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance = Cipher.getInstance("");
			instance.init(EnterFightTask.intConstants2[8], secretKey);
			return new String(instance.doFinal(Base64.getDecoder().decode(password.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
