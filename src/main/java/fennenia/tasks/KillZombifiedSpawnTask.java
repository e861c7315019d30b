/*
 * A fight task at priority 50 that handles a zombified spawn. When the helper reports a spawn that
 * is alive, or the local player is idle, it uses an inventory item, picked by a fixed id or else
 * by a name match, and then casts Crumble Undead on the spawn. In any other case it resets the
 * walk destination to the player's own tile. Action and name strings come from the static string
 * table, which the static block fills after the int table, because both decoders read
 * intConstants.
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
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Killing zombified spawn", priority = 50)
public class KillZombifiedSpawnTask extends FenneniaBaseTask
{
	@Inject
	protected KillZombifiedSpawnTask(Client client, TaskContext taskContext, SquireFenneniaConfig config)
	{
		super(client, taskContext, config);
	}

	@Override
	public boolean executeFight()
	{
		// Returns false without acting when the helper reports no spawn.
		if (!fenneniaHelper.hasZombifiedSpawn())
		{
			return false;
		}

		NPC spawn = fenneniaHelper.getZombifiedSpawn();
		// Because && binds tighter than ||, this reads as (spawn exists and is not dead) or (local
		// player interacts with nothing). An idle player enters even when the spawn is null.
		if (isNotNull(spawn) && !spawn.isDead() || isNull(Players.getLocal().getInteracting()))
		{
			// Builds a one-slot id array (its length is intConstants[1], which is 1) whose single
			// slot gets the item id from intConstants[2]. The same array is rebuilt below for
			// getFirst.
			int[] itemIds = new int[intConstants[1]];
			itemIds[intConstants[0]] = intConstants[2];
			if (Inventory.contains(itemIds))
			{
				int[] firstItemIds = new int[intConstants[1]];
				firstItemIds[intConstants[0]] = intConstants[2];
				Inventory.getFirst(firstItemIds).interact(stringConstants[intConstants[0]]);
			}
			else
			{
				// Fallback: interacts with inventory items whose lower-cased name contains
				// stringConstants[2], using action stringConstants[1]. The indexes come from
				// intConstants[3] = 2 and intConstants[1] = 1.
				Inventory.interact(item -> item.getName().toLowerCase().contains(stringConstants[intConstants[3]]), stringConstants[intConstants[1]]);
			}

			// With no spawn, the item step alone counts as acting, so the method returns true
			// without casting.
			if (isNull(spawn))
			{
				return true;
			}

			Magic.cast(SpellBook.Standard.CRUMBLE_UNDEAD, spawn);

			return true;
		}

		// Reached only when the spawn is missing or dead while the player is still interacting
		// with something. It sets the destination to the player's current tile and reports no
		// action.
		Movement.setDestination(Players.getLocal().getWorldLocation());

		return false;
	}

	/**
	 * Filled once by the static block. stringConstants has three slots (intConstants[4] = 3),
	 * indexed through intConstants 0, 1 and 3.
	 */
	private static int[] intConstants;
	private static String[] stringConstants;

	static
	{
		initIntConstants();
		initStringConstants();
	}

	private static void initIntConstants()
	{
		intConstants = new int[5];
		intConstants[0] = (142 + 56 - 122 + 133 ^ 114 + 25 - 103 + 98) & ((0x93 ^ 0xa1) & ~(3 ^ 0x31) ^ (0xed ^ 0xba) ^ -" ".length());
		intConstants[1] = " ".length();
		intConstants[2] = ~0x6a84 & 0x7ace;
		intConstants[3] = "  ".length();
		intConstants[4] = "   ".length();
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static boolean isNotNull(Object object)
	{
		return object != null;
	}

	// Key is the digest of the given key text; mode 2 is decryption
	private static String decryptString(String encoded, String key)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			// Any failure, such as a bad key, bad padding or bad Base64 text, is printed and
			// yields null, which leaves that string slot null.
			exception.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the text, then XORs it with the repeating key
	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = intConstants[0];
		// Covers every decoded char and XORs it with key char keyIndex % key length, so the key
		// repeats. For example, a 3-char key applied to 5 chars uses key chars 0, 1, 2, 0, 1.
		while (KillZombifiedSpawnTask.isLessThan(i, length))
		{
			char ch = chars[i];
			stringBuilder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			++keyIndex;
			++i;
			"".length();
			if (("  ".length() & ("  ".length() ^ -" ".length())) >= "   ".length())
			{
				return null;
			}
		}
		return String.valueOf(stringBuilder);
	}

	private static boolean isLessThan(int n, int limit)
	{
		return n < limit;
	}

	private static void initStringConstants()
	{
		// The first and third slots are XOR-decoded and the second comes from decryptString,
		// matching the item action and name lookups above.
		stringConstants = new String[intConstants[4]];
		stringConstants[intConstants[0]] = KillZombifiedSpawnTask.decodeXor("", "");
		stringConstants[intConstants[1]] = KillZombifiedSpawnTask.decryptString("", "");
		stringConstants[intConstants[3]] = KillZombifiedSpawnTask.decodeXor("", "");
	}

}
