package fennenia.tasks;

import com.google.inject.Inject;
import com.openosrs.client.game.WorldLocation;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.House;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Traversing to Rel", priority = 100)
public class RellekkaTravelTask extends Task {
    private static final int RELLEKKA_REGION = 10553;

    private static final WorldPoint destination = new WorldPoint(2200, 3056, 0);

    private final Client client;
    private final SquireFenneniaPlugin plugin;
    private final SquireFenneniaConfig config;

    @Inject
    protected RellekkaTravelTask(
            SquireFenneniaConfig config,
            SquireFenneniaPlugin plugin,
            Client client
    ) {
        this.config = config;
        this.client = client;
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        WorldPoint p;
        if (Arrays.stream(client.getMapRegions()).anyMatch((i) -> i == 13130)) {
            travelToRellekka();
            return true;
        } else if (!client.isInInstancedRegion()) {
            if (!Arrays.stream(client.getMapRegions()).anyMatch((i) -> i == 9023)) {
                if (destination.distanceTo(p = Players.getLocal().getWorldLocation()) <= 16 &&
                        p.getX() >= destination.getX()) {
                    return false;
                }

                if (!config.bankLoadout().selected(BankLoadout.class).needsToBank()
                        && Combat.getMissingHealth() <= 0
                        && Skills.getBoostedLevel(Skill.PRAYER) >= Skills.getLevel(Skill.PRAYER)) {

                    plugin.setRunning(false);
                    travelToRellekka();
                    return true;
                }

                if (config.bankLoadout().selected(BankLoadout.class).needsToBank()) return false;

                TileObject nearest = TileObjects.getNearest(26645);
                if (nearest == null) {
                    if (p.getRegionID() != RELLEKKA_REGION && p.getRegionID() != RegionCheckTask.RELLEKKA_SOUTH_REGION)
                        return travelToRellekka();
                    else if (!plugin.isRunning())
                        return travelToRellekka();

                    return false;
                }

                nearest.interact(strings[0]);
                sleep(4);
                return true;
            }
        }

        return false;
    }

    private boolean travelToRellekka() {
        if (!Movement.shouldWalk()) return true;

        if (Inventory.getFirst(13132) != null) {
            Inventory.getFirst(13132).interact(strings[1]);
            return true;
        }

        Item item = Inventory.getFirst(9789, 9790);
        if (item != null) {
            item.interact(strings[2]);
            Keyboard.type(6);
            return true;
        }

        if (House.getHouseLocation() == WorldLocation.RELLEKKA_POH_PORTAL) {
            item = Inventory.getFirst(8013);
            if (item != null) {
                item.interact(strings[3]);
                return true;
            }

            Widget widget = Widgets.get(SpellBook.Standard.TELEPORT_TO_HOUSE.getWidget());
            if (widget != null) {
                widget.interact(strings[4]);
                return true;
            }
        }

        Movement.walkTo(destination);
        return true;
    }

    private static String[] strings;

    static {
        initStrings();
    }
    private static void initStrings() {
        strings = new String[5];
        strings[0] = xorDecode("", "");
        strings[1] = xorDecode("", "");
        strings[2] = decryptString("", "");
        strings[3] = xorDecode("", "");
        strings[4] = xorDecode("", "");
    }

    private static boolean isLessThan(int value, int limit) {
        return value < limit;
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;

        for(int i = 0; isLessThan(i, encoded.toCharArray().length); ++i) {
            char c = encoded.toCharArray()[i];
            decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(decoded);
    }

    private static String decryptString(String encoded, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec keySpec = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
