/*
 * Inventory utilities. findCheapestMatch picks the lowest-valued stack whose name matches an
 * active option. findItem picks one stack, preferring a fixed item ID and otherwise taking the
 * lowest-valued tradable stack. interactWithItem uses findItem to choose a stack and perform an
 * action on it. Action names and a log message are decoded into a static string table when the
 * class loads, before any method can use them.
 */
package fennenia.tasks;

import com.google.gson.Gson;

import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Item;
import net.runelite.client.config.ConfigManager;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;

import org.jetbrains.annotations.Nullable;

@Singleton
public class InventoryHelper
{
	private static final Gson gson;
	private final ConfigManager configManager;
	private boolean enabled;

	private static int[] constants;
	private static String[] strings;

	static
	{
		initConstants();
		initStrings();
		gson = new Gson();
	}

	@Nullable
	public static Item findCheapestMatch(List<Option> options)
	{
		Item cheapestItem = null;
		// constants[0] is Integer.MAX_VALUE, so the first matching stack priced below it becomes
		// the candidate; with no match the method returns null.
		int cheapestValue = constants[0];

		for (Item item : Inventory.getAll())
		{
			for (Option option : options)
			{
				// Skips the option unless its label equals the item name and the option is active.
				if (!option.getLabel().equals(item.getName()) || !option.getActive())
				{
					continue;
				}

				// Stack value is unit price times quantity; for example, a price of 150 with
				// quantity 4 gives 600.
				int value = Prices.getItemPrice(item.getId()) * item.getQuantity();

				// Strict less-than keeps the earlier inventory item when two stacks have equal
				// value.
				if (isLessThan(value, cheapestValue))
				{
					cheapestValue = value;
					cheapestItem = item;
				}

				// only the first matching option is considered per item
				break;
			}
		}

		return cheapestItem;
	}

	private static boolean isLessThan(int n, int n2)
	{
		return n < n2;
	}

	private static String decodeXor(String input, String key)
	{
		// The input is Base64-decoded first. Each char is then XORed with the key char at the
		// running index modulo the key length, starting at constants[2], which is 0. With a 5-char
		// key, the sixth char reuses key char 0.
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[2];

		for (char c : input.toCharArray())
		{
			output.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			++keyIndex;
		}

		return String.valueOf(output);
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	@Inject
	public InventoryHelper(ConfigManager configManager)
	{
		this.configManager = configManager;
	}

	private static String decryptDes(String encoded, String password)
	{
		try
		{
			byte[] keyHash = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
			// constants[6] is 8, cutting the MD5 digest to an 8-byte DES key. constants[4] is 2,
			// Cipher.DECRYPT_MODE.
			SecretKeySpec rawKeyData = new SecretKeySpec(Arrays.copyOf(keyHash, constants[6]), "DES");
			Cipher encodeCipher = Cipher.getInstance("DES");
			encodeCipher.init(constants[4], rawKeyData);

			return new String(encodeCipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static void initConstants()
	{
		constants = new int[7];
		// -1 masked with 0x7fffffff gives Integer.MAX_VALUE.
		constants[0] = -" ".length() & (~0 & 0x7fffffff);
		constants[1] = " ".length();
		constants[2] = (0xc1 ^ 0x84 ^ (0x5b ^ 0x3b)) & (132 + 71 - 68 + 34 ^ 56 + 84 - 132 + 132 ^ -" ".length());
		// Evaluates to 0x06D7, which is 1751, the item ID that findItem checks before anything
		// else.
		constants[3] = -(~0x12dc & 0x72fd) & (~0x1008 & 0x76ff);
		constants[4] = "  ".length();
		constants[5] = "   ".length();
		constants[6] = 0 ^ 8;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static void initStrings()
	{
		// constants[5] is 3. Slot 0 (constants[2]) holds the DES-decrypted log message. Slot 2
		// (constants[4]) holds the action that interactWithItem searches for, and slot 1
		// (constants[1]) the action it performs.
		strings = new String[constants[5]];
		strings[constants[2]] = decryptDes("2t8DNrFpXXc71iPZyyGueZ1bdTSOwdgZTJuoaRHQDGjotEBsrRlOolf32ST6B7iab/554rQMzlk=", "qmTxN");
		strings[constants[1]] = decodeXor("HicpPg==", "ZUFNG");
		strings[constants[4]] = decodeXor("DQQE", "Heped");
	}

	public void interactWithItem()
	{
		// findItem still returns item 1751 whenever it is present, whether or not that item has
		// this action.
		Item item = this.findItem(candidate -> candidate.hasAction(strings[constants[4]]));

		if (isNull(item))
		{
			// constants[1] is 1, so this predicate always passes. The fallback therefore takes the
			// tradable stack with the lowest total value.
			item = this.findItem(candidate -> isNonZero(constants[1]));

			if (isNull(item))
			{
				// Reached only when the inventory has neither item 1751 nor any tradable stack.
				Log.info(strings[constants[2]]);
				return;
			}
		}

		item.interact(strings[constants[1]]);
	}

	public Item findItem(Predicate<Item> predicate)
	{
		// a specific item is preferred whenever the inventory holds it
		if (Inventory.contains(constants[3]))
		{
			// This early return ignores both the predicate and the tradable check.
			return Inventory.getFirst(constants[3]);
		}

		// Surviving stacks compare by quantity times unit price; if none survive the filters, the
		// result is null.
		return Inventory.getAll().stream()
				.filter(predicate)
				.filter(Item::isTradable)
				.min(Comparator.comparingInt(value -> value.getQuantity() * Prices.getItemPrice(value.getId())))
				.orElse(null);
	}
}
