package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.BoostingPotion;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

/**
 * Task that picks up loot and frees inventory space when needed.
 */
@TaskDesc(name = "Loot", priority = 2000, blocking = true)
public class LootTask extends FenneniaBaseTask {

	private static final int threshold;
	private static String[] strings;
	private static int[] ints;

	@Inject
	InventoryHelper selector;

	@Inject
	protected LootTask(Client client, TaskContext ctx, SquireFenneniaConfig config) {
		super(client, ctx, config);
	}


	@Override
	public boolean executeFight() {
		if (nonNull(fenneniaHelper.getFennenia(ints[1] != 0))) {
			// During the fight, only grab nearby loot when not busy.
			return fenneniaHelper.isBusy() == (ints[0] != 0) && lootNearest();
		}

		if (TileItems.getAll().isEmpty()) {
			sleep(ints[5]);
			return ints[1] != 0;
		}

		TileItem tileItem = TileItems.getAll()
				.stream()
				.filter(item -> isEqual(item.getId(), ints[12]) ? !config.ignoreHides() : ints[1] != 0)
				.max(Comparator.comparingInt(item -> Prices.getItemPrice(item.getId()) * item.getQuantity())).orElse(null);

		if (isNull(tileItem)) {
			return ints[0] != 0;
		}

		var price = Prices.getItemPrice(tileItem.getId()) * tileItem.getQuantity();
		if (Inventory.isFull() && lessThan(price, threshold)) {
			var lowHitpointsBoost = lessThan(Skills.getBoostedLevel(Skill.HITPOINTS) - Skills.getLevel(Skill.HITPOINTS), ints[7]);
			if (lowHitpointsBoost) {
				if (!config.ignoreHides()) {
				}
				return ints[0] != 0;
			}
		} else if (Inventory.isFull()) {
			// we can boost here
			BoostingPotion toRefill = null;
			for (BoostingPotion potion : BoostingPotion.values()) {
				var present = Inventory.contains(item ->
						item.getName().contains(strings[ints[11]])
								&& item.getName().equals(potion.getName()));

				if (present) {
					toRefill = potion;
				}
			}

			if (nonNull(toRefill)) {
				var refill = toRefill;
				var skill = toRefill.getSkills()[0];
				var boost = (int) (0.95 * refill.getBoostAmount(skill));
				if (Skills.getLevel(skill) + boost >= Skills.getBoostedLevel(skill)) {
					var container = Inventory.getFirst(item -> item.getName().startsWith(refill.getName()));

					if (container != null) {
						container.interact(strings[ints[8]]);
						return ints[1] != 0;
					}
				}
			}
		}

		return lootItem(tileItem);
	}

	private boolean lootItem(TileItem tileItem) {
		if (isNull(tileItem)) {
			return ints[0] != 0;
		}

		if (!Inventory.isFull()) {
			pickUp(tileItem);
			return ints[1] != 0;
		}

		var freeVengBox = Inventory.getFirst(item -> item.hasAction(strings[ints[13]]));

		if (nonNull(freeVengBox) && applyBoost(tileItem, freeVengBox)) {
			return ints[1] != 0;
		}

		return ints[0] != 0;
	}

	private boolean applyBoost(TileItem tileItem, Item freeVengBox) {
		var drinkBoost = client.getBoostedSkillLevel(Skill.HITPOINTS) - client.getRealSkillLevel(Skill.HITPOINTS) > ints[2];
		if (drinkBoost) {
			freeVengBox.interact(strings[1]);
		} else {
			freeVengBox.interact(strings[ints[3]]);
		}

		pickUp(tileItem);
		return ints[0] != 0;
	}

	private boolean lootNearest() {
		var projectile = Projectiles.getNearest(ints[9]);
		if (nonNull(projectile)) {
			return ints[0] != 0;
		}

		if (lessOrEqual(Inventory.getFreeSlots(), ints[1])) {
			return ints[0] != 0;
		}

		var nearestLoot = TileItems.getNearest(this::hasPickupAction);

		if (!fenneniaHelper.canLoot()) {
			return ints[0] != 0;
		}

		if (Inventory.contains(item -> item.hasAction(strings[ints[10]]))) {
			return ints[0] != 0;
		}

		if (isNull(nearestLoot)) {
			return ints[0] != 0;
		}

		nearestLoot.interact(strings[5]);
		return ints[1] != 0;
	}

	private Item pickBest(List<Option> potions, TileItem x) {
		Item item = InventoryHelper.findCheapestMatch(potions);

		if (nonNull(item)) {
			var itemPrice = Prices.getItemPrice(item.getId());
			var tileItemPrice = Prices.getItemPrice(x.getId());
			if (lessThan(itemPrice, tileItemPrice)) {
				return item;
			}
		}

		return null;
	}

	private Option findByName(List<Option> options, TileItem tileItem) {
		return options.stream()
				.filter(x -> x.getLabel().equals(tileItem.getName()))
				.findFirst()
				.orElse(null);
	}

	private void interactAndPickUp(Item item, TileItem tileItem) {
		takeItem(item);
		pickUp(tileItem);
	}

	private void pickUp(TileItem tileItem) {
		tileItem.interact(strings[ints[4]]);
	}

	// -------------------------------------------
	// simple utility and helper methods
	// -------------------------------------------


	private void takeItem(Item item) {
		item.interact(strings[0]);
	}

	private static boolean isEqual(int id, int id1) {
		return id == id1;
	}

	private static boolean greaterOrEqual(int itemPrice, int amount) {
		return itemPrice >= amount;
	}

	private static boolean lessOrEqual(int freeSlots, int i) {
		return freeSlots <= i;
	}

	private static boolean greaterThan(int itemPrice, int tileItemPrice) {
		return itemPrice > tileItemPrice;
	}

	private static boolean lessThan(int itemPrice, int amount) {
		return itemPrice < amount;
	}

	private static boolean isNull(Object tileItem) {
		return tileItem == null;
	}

	private static boolean nonNull(Object y) {
		return !isNull(y);
	}

	// Lookups etc
	private static void initStrings() {
		strings = new String[ints[14]];
		strings[ints[0]] = decodeXor("", "");
		strings[ints[1]] = decryptDes7("", "");
		strings[ints[3]] = decryptCipher("", "");
		strings[ints[4]] = decodeXor("", "");
		strings[ints[8]] = decodeXor("", "");
		strings[ints[5]] = decryptCipher("", "");
		strings[ints[10]] = decryptCipher("", "");
		strings[ints[11]] = decryptDes7("", "");
		strings[ints[13]] = decryptCipher("", "");
	}

	private static void initConstants() {
		ints = new int[15];
		ints[0] = 1 << 1 & ~(1 << 3 | 1 << 1);
		ints[1] = 1 << 0;
		ints[2] = 1 << 1 | 1 << 3;
		ints[3] = 1 << 1;
		ints[4] = 1 << 0 | 1 << 1;
		ints[5] = 1 << 0 | 1 << 2;
		ints[6] = 1 << 2 | 1 << 6 | 1 << 7 | 1 << 8 | 1 << 11;
		ints[7] = 47 ^ 32;
		ints[8] = (1 << 3 | 1 << 2) ^ (1 << 3);
		ints[9] = 4045 & ~(1 << 2 | 1 << 9 | 1 << 11);
		ints[10] = 1 << 1 | 1 << 2;
		ints[11] = 1 << 0 | 1 << 1 | 1 << 2;
		ints[12] = 1 << 0 | 1 << 1 | 1 << 2 | 1 << 4 | 1 << 6 | 1 << 7 | 1 << 9 | 1 << 10;
		ints[13] = 1 << 3;
		ints[14] = 1 << 3 | 1 << 0;
	}

	static {
		initConstants();
		initStrings();

		threshold = ints[6];
	}

	private static String decryptDes7(String pw, String f) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] k = md.digest(f.getBytes(StandardCharsets.UTF_8));
			k = Arrays.copyOf(k, ints[13]);
			SecretKeySpec ks = new SecretKeySpec(k, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[3], ks);
			byte[] decBytes = cipher.doFinal(Base64.getDecoder().decode(pw.getBytes(StandardCharsets.UTF_8)));
			return new String(decBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptCipher(String pw, String f) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] k = md.digest(f.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec ks = new SecretKeySpec(k, "");
			Cipher c = Cipher.getInstance("");
			c.init(ints[3], ks);
			byte[] bytes = c.doFinal(Base64.getDecoder().decode(pw.getBytes(StandardCharsets.UTF_8)));
			return new String(bytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeXor(String encrypted, String key) {
		encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIdx = ints[0];

		char[] chars = encrypted.toCharArray();
		int length = chars.length;

		for (var i = ints[0]; lessThan(i, length); ++i) {
			char c = chars[i];
			decrypted.append((char) (c ^ keyChars[keyIdx % keyChars.length]));
			++keyIdx;
		}

		return String.valueOf(decrypted);
	}
}
