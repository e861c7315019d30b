/*
 * Concrete banking step. Once the player is in a configured bank region, it either closes the bank
 * when the selected loadout needs nothing, or withdraws the loadout through BankLoadouts with a
 * retry count. Its result is true only when that withdrawal succeeds. The inherited run method
 * calls it only while the plugin's running flag is set.
 */
package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(
		name = "Using Bankloadout",
		priority = 80,
		blocking = true
)
public class BankLoadoutTask extends BankingTask
{
	private static int[] constants;
	private static String[] strings;

	static
	{
		initConstants();
		initStrings();
	}

	@Inject
	protected BankLoadoutTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config, Client client)
	{
		super(plugin, config, client);
	}

	private static void initStrings()
	{
		// The arithmetic gives constants[2] = 1 and constants[0] = 0, so the table holds one
		// string, a log message at index 0.
		strings = new String[constants[2]];
		strings[constants[0]] = decryptDes("kY6P4eb//UpSVaRBInZcQ8nFJ73zUzrJ0bcXmJKD0yDajjx9dENUPTtmIfEmZkAW", "eadvy");
	}

	@Override
	public boolean executeBanking()
	{
		if (!this.isAtBankLocation())
		{
			// constants[0] evaluates to 0, so this exit and the other early exits return false;
			// only the success path returns true, since constants[2] is 1.
			return constants[0] != 0;
		}

		if (!this.getSelectedLoadout().needsToBank())
		{
			Bank.close();

			return constants[0] != 0;
		}

		// constants[1] is 8 ^ 13 = 5, the retry count passed to the withdrawal.
		if (!BankLoadouts.withdrawWithRetries(this.getSelectedLoadout(), constants[1]))
		{
			Log.info(strings[constants[0]]);
			return constants[0] != 0;
		}

		return constants[2] != 0;
	}

	private static void initConstants()
	{
		constants = new int[5];
		constants[0] = (86 + 8 - 49 + 122 ^ 1 + 100 - -34 + 12) & ((0x34 ^ 0x16) & ~(0xb8 ^ 0x9a) ^ (0x4f ^ 0x7b) ^ -" ".length());
		constants[1] = 8 ^ 0xd;
		constants[2] = " ".length();
		constants[3] = 0xf ^ 0x4a ^ (0xfe ^ 0xb3);
		constants[4] = "  ".length();
	}

	private static String decryptDes(String encoded, String password)
	{
		try
		{
			byte[] keyHash = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
			// constants[3] evaluates to 8, so the 16-byte MD5 digest is cut to the 8 bytes a DES
			// key takes.
			SecretKeySpec rawKeyData = new SecretKeySpec(Arrays.copyOf(keyHash, constants[3]), "DES");
			Cipher encodeCipher = Cipher.getInstance("DES");
			// constants[4] is 2, which is Cipher.DECRYPT_MODE.
			encodeCipher.init(constants[4], rawKeyData);

			return new String(encodeCipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			// On any failure the result is null, and strings[0] then holds null.
			exception.printStackTrace();
			return null;
		}
	}

}
