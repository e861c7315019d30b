package fennenia.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.ItemComposition;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

public abstract class FenneniaBaseTask extends Task {
    private static String[] stringPool;
    private static int[] intPool;
  
    static {
        initConstants();
        initStrings();
    }

    @Inject
    protected SquireFenneniaPlugin plugin;

    protected final TaskContext fenneniaHelper;
    @Inject
    protected InventoryHelper itemService;
    @Inject
    protected LootService lootService;

    protected final Client client;
    protected final SquireFenneniaConfig config;

    private static void initConstants() {
        intPool = new int[5];
        intPool[0] = (0xF3 ^ 0xC0) & ~(0x75 ^ 0x46);
        intPool[1] = ~0x1040 & 0x337F;
        intPool[2] = " ".length();
        intPool[3] = "  ".length();
        intPool[4] = (0xB ^ 0x3);
    }

    private static void initStrings() {
        stringPool = new String[intPool[3]];
        stringPool[intPool[0]] = decodeXorString("", "");
        stringPool[intPool[2]] = decryptDes("", "");
    }

    @Inject
    protected FenneniaBaseTask(Client client, TaskContext fenneniaHelper, SquireFenneniaConfig config) {
        this.client = client;
        this.config = config;
        this.fenneniaHelper = fenneniaHelper;
    }

    protected boolean hasRoomForLoot() {
        if (isLessThan(Inventory.getCount(item -> item.hasAction(new String[] {stringPool[intPool[2]]}))
                + TileItems.getAll(this::hasPickupAction).size(), this.config.multiple())) {
            return intPool[0] != 0;
        }
        return intPool[2] != 0;
    }

    public boolean run() {
        if (!client.isInInstancedRegion()) {
            return intPool[0] != 0;
        }

        boolean inside = intPool[0] != 0;

        int[] regions = client.getMapRegions();
        int length = regions.length;
        int i = intPool[0];
        while (isLessThan(i, length)) {
            if (isEqual(regions[i], intPool[1])) {
                inside = true;
                break;
            }
            i++;
        }
        return inside && executeFight();
    }

    private static boolean isLessThan(int i, int from) {
        return i < from;
    }

    private static boolean isEqual(int i, int from) {
        return i == from;
    }

    public abstract boolean executeFight();

    public boolean hasPickupAction(TileItem item) {
        ItemComposition composition = client.getItemComposition(item.getId());
        if (isNull(composition)) {
            return intPool[0] != 0;
        }
        if (isNull(composition.getInventoryActions())) {
            return intPool[0] != 0;
        }
        for (String action : composition.getInventoryActions()) {
            if (stringPool[intPool[0]].equals(action)) {
                return intPool[2] != 0;
            }
        }
        return intPool[0] != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        for (int keyIndex = intPool[0],
             length = encoded.toCharArray().length,
             i = intPool[0];
             i < length;
             i++, keyIndex++) {
            result.append((char) (encoded.toCharArray()[i]
                ^ keyChars[keyIndex % keyChars.length]));
        }
        return String.valueOf(result);
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec init = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
              .digest(key.getBytes(StandardCharsets.UTF_8)), intPool[4]), "DES");

            Cipher decrypt = Cipher.getInstance("DES");

            decrypt.init(intPool[3], init);

            return new String(decrypt.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }
}
