/*
 * A blocking fight task at priority 250. It takes the NPC returned by
 * fenneniaHelper.getFennenia(false) and, when that NPC exists, loot space remains and the player
 * stands still, interacts with it using the action held in stringConstants and reports that it
 * acted. When loot space runs out, it sets the plugin's running flag and yields. The static block
 * fills intConstants first because decryption reads its index and mode from that array.
 */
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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Poke", priority = 250, blocking = true)
public class PokeTask extends FenneniaBaseTask
{
	@Inject
	protected PokeTask(Client client, TaskContext taskContext, SquireFenneniaConfig config)
	{
		super(client, taskContext, config);
	}

	@Override
	public boolean executeFight()
	{
		var fennenia = fenneniaHelper.getFennenia(false);
		if (isNull(fennenia))
		{
			return false;
		}

		// This check comes before the movement check, so the running flag is set even while the
		// player walks.
		if (!hasRoomForLoot())
		{
			plugin.setRunning(true);

			return false;
		}

		// Returns false while moving, so the interaction is sent only from a standstill.
		if (Players.getLocal().isMoving())
		{
			return false;
		}

		fennenia.interact(stringConstants[intConstants[0]]);
		return true;
	}

	private static int[] intConstants;
	private static String[] stringConstants;

	static
	{
		PokeTask.initIntConstants();
		PokeTask.initStringConstants();
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static void initIntConstants()
	{
		intConstants = new int[3];
		intConstants[0] = (97 + 87 - 33 + 21 ^ 164 + 25 - 116 + 107) & (0xd9 ^ 0xa3 ^ (0x56 ^ 0x34) ^ -" ".length());
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
	}

	// Key is the digest of the given key text; mode 2 is decryption
	private static String decryptBlowfish(String encoded, String key)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			// intConstants[2] is 2, the decryption mode, and the Blowfish key is the digest of the
			// key text.
			cipher.init(intConstants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			// On any failure the result is null, which leaves the single action slot null.
			exception.printStackTrace();
			return null;
		}
	}

	private static void initStringConstants()
	{
		// One slot (intConstants[1] = 1), read at index intConstants[0] in executeFight.
		stringConstants = new String[intConstants[1]];
		stringConstants[intConstants[0]] = PokeTask.decryptBlowfish("", "");
	}
}
