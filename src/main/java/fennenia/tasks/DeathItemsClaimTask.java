/*
 * Drives the claim of items from an in-game death interface whenever the plugin is flagged as
 * stopped. run() checks, in order, for a bank PIN window, dialogs, a full inventory, the interface
 * itself, and finally the claim button. Strings come from a table filled once in the static block,
 * and numbers come from a second table, so initIntTable must run before initStringTable. A
 * matching chat message sets the stopped flag that lets run() act, and run() clears that flag when
 * a dialog can continue or the interface shows no claimable state.
 */
package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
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

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.RunePouch;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Claiming death items", priority = 125, register = true, blocking = true)
public class DeathItemsClaimTask extends Task {

    /**
     * Filled from the int table in the static block: 46078 here, 602 for widgetGroupId, 3 for
     * widgetChildId and 6 for claimButtonChildId.
     */
    private static final int claimTimeoutTicks;
    private static String[] stringTable;

    private static final int widgetGroupId;
    private static final int widgetChildId;
    private final SquireFenneniaConfig squireConfig;

    private static int[] intTable;
    private final SquireFenneniaPlugin squirePlugin;
    private static final int claimButtonChildId;

    static {
        // Order matters because initStringTable and the constants below all index intTable, which
        // is null until initIntTable runs.
        initIntTable();
        initStringTable();
        claimTimeoutTicks = intTable[20];
        claimButtonChildId = intTable[7];
        widgetGroupId = intTable[3];
        widgetChildId = intTable[4];
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static void initStringTable() {
        // The table gets intTable[21] = 19 slots, filled at indices 0 to 18; slot intTable[3] =
        // 602 is never used as an index. Slots from decryptDes or decryptBase64Cipher are null if
        // decoding failed.
        stringTable = new String[intTable[21]];

        stringTable[intTable[0]] = decryptDes("", "");

        stringTable[intTable[1]] = decryptDes("", "");

        stringTable[intTable[2]] = decryptDes("",
                "");

        stringTable[intTable[4]] = decodeXor("", "");

        stringTable[intTable[5]] = decodeXor("", "");

        stringTable[intTable[6]] = decryptBase64Cipher("", "");

        stringTable[intTable[7]] = decryptBase64Cipher("", "");

        stringTable[intTable[8]] = decryptDes("", "");

        stringTable[intTable[9]] = decryptDes("", "");

        stringTable[intTable[10]] = decryptBase64Cipher("", "");

        stringTable[intTable[11]] = decodeXor("", "");

        stringTable[intTable[12]] = decryptDes("", "");

        stringTable[intTable[13]] = decodeXor("", "");

        stringTable[intTable[14]] = decryptDes("",
                "");

        stringTable[intTable[15]] = decryptBase64Cipher("", "");

        stringTable[intTable[16]] = decryptBase64Cipher("", "");

        stringTable[intTable[17]] = decryptBase64Cipher("", "");

        stringTable[intTable[18]] = decryptBase64Cipher("", "");

        stringTable[intTable[19]] = decryptDes("", "");

    }

    private static boolean isTrue(int cmp) {
        return cmp != 0;
    }

    // Returns false as soon as one of the widgets is visible
    private boolean hasVisibleWidget(Widget[] kids) {
        // Returns true only when the array has no visible entry, so it is true for an empty array.
        for (Widget widget : kids) {
            if (Widgets.isVisible(widget))
                return intTable[0] != 0;
        }
        return intTable[1] != 0;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        // Sets stopped to true (intTable[1] is 1), which is the state in which run() does work.
        if (event.getMessage().contains(stringTable[intTable[14]]))
            squirePlugin.setStopped(intTable[1] != 0);
    }

    @Override
    public boolean run() {
        // Boolean results come from the table: intTable[0] != 0 is false and intTable[1] != 0 is
        // true.
        if (!squirePlugin.isStopped())
            return intTable[0] != 0;
        // Only logs and reports work done, so the task keeps waiting while the PIN window stays
        // open.
        if (Bank.isPinWindowOpen()) {
            Log.info(stringTable[intTable[0]]);
            return intTable[1] != 0;
        }
        if (Dialog.canContinue()) {
            // Clears the stopped flag, so later calls return false at the first check until a chat
            // message sets it again.
            squirePlugin.setStopped(intTable[0] != 0);
            return intTable[0] != 0;
        }
        if (Dialog.isViewingOptions()) {
            // Picks dialog option 2 (intTable[2]).
            Dialog.chooseOption(intTable[2]);
            return intTable[1] != 0;
        }
        if (Inventory.isFull()) {
            // The equipment ids of the selected bank loadout decide the branch: if they are still
            // in the inventory they get equipped to free space, otherwise the rune pouch is topped
            // up.
            int[] ids = squireConfig.bankLoadout().selected(BankLoadout.class).getEquipmentSetup().getIds();
            if (Inventory.contains(ids)) {
                Log.info(stringTable[intTable[1]]);
                Gear.swapTo(ids);
            } else {
                Log.info(stringTable[intTable[2]]);
                refillRunePouch();
            }
            return intTable[1] != 0;
        }
        // Group 602, child 3, the same values held in widgetGroupId and widgetChildId.
        Widget death = Widgets.get(intTable[3], intTable[4]);
        if (!Widgets.isVisible(death)) {
            Log.info(stringTable[intTable[4]]);
            NPC podium = NPCs.getNearest((npc) -> {
                boolean success;
                // Matches an NPC that both offers the action stringTable[17] and has the exact
                // name stringTable[18].
                if (npc.hasAction(new String[]{stringTable[intTable[18]]}) && npc.getName().equals(stringTable[intTable[19]])) {
                    success = intTable[1] != 0;
                } else {
                    success = intTable[0] != 0;
                }
                return success;
            });
            // No matching NPC nearby means nothing was done this call.
            if (isNull(podium))
                return intTable[0] != 0;
            podium.interact(stringTable[intTable[5]]);
            return intTable[1] != 0;
        }
        Widget[] children = death.getChildren();
        // The claim button is tried only when the interface has children and none of them is
        // visible.
        if (isNotNull(children) && isTrue(children.length) && !hasVisibleWidget(children)) {
            // Child 6 of group 602. The two actions are tried in order, and the first one the
            // button offers is used.
            Widget claim = Widgets.get(intTable[3], intTable[7]);
            if (Widgets.isVisible(claim)) {
                if (claim.hasAction(new String[]{stringTable[intTable[7]]})) {
                    Log.info(stringTable[intTable[8]]);
                    claim.interact(stringTable[intTable[9]]);
                    return intTable[1] != 0;
                }
            }
            if (Widgets.isVisible(claim)) {
                if (claim.hasAction(new String[]{stringTable[intTable[10]]})) {
                    Log.info(stringTable[intTable[11]]);
                    claim.interact(stringTable[intTable[12]]);
                    return intTable[1] != 0;
                }
            }
            return intTable[0] != 0;
        }
        // Reached when the interface is visible but has no children, or one of them is visible:
        // logs and clears the stopped flag.
        Log.info(stringTable[intTable[6]]);
        squirePlugin.setStopped(intTable[0] != 0);
        return intTable[1] != 0;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    // Base64 ciphertext, DES key taken from the first 8 bytes of the hashed secret
    private static String decryptDes(String strToDecrypt, String secret) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // The DES key is the first intTable[9] = 8 bytes of the digest, and mode intTable[2] =
            // 2 is Cipher.DECRYPT_MODE. Any failure prints the stack trace and yields null.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(md.digest(secret.getBytes(StandardCharsets.UTF_8)), intTable[9]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64 text XOR-ed character by character with the repeating key
    private static String decodeXor(String src, String key) {
        // The Base64 input is decoded to UTF-8 text first. Each character is then XOR-ed with the
        // key character at index i modulo the key length, so a 3-character key repeats on
        // characters 0, 3, 6 and so on.
        src = new String(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intTable[0];
        char[] chars = src.toCharArray();
        int length = chars.length;
        int i = intTable[0];
        while (isLessThan(i, length)) {
            char c = chars[i];
            out.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(out);
    }

    private static boolean isPositive(int cmp) {
        return cmp > 0;
    }

    @Inject
    public DeathItemsClaimTask(SquireFenneniaPlugin squirePlugin, SquireFenneniaConfig squireConfig) {
        this.squirePlugin = squirePlugin;
        this.squireConfig = squireConfig;
    }

    private static String decryptBase64Cipher(String s, String secret) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // Unlike decryptDes, the full digest is used as the key, and the cipher is initialised
            // in mode 2, which is decrypt. Failures print the trace and return null.
            SecretKeySpec key = new SecretKeySpec(md.digest(secret.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntTable() {
        // 22 entries. Most are their own index, except index 3 (602), 20 (46078) and 21 (19).
        intTable = new int[22];
        intTable[0] = 0;
        intTable[1] = 1;
        intTable[2] = 2;
        intTable[3] = 602;
        intTable[4] = 3;
        intTable[5] = 4;
        intTable[6] = 5;
        intTable[7] = 6;
        intTable[8] = 7;
        intTable[9] = 8;
        intTable[10] = 9;
        intTable[11] = 10;
        intTable[12] = 11;
        intTable[13] = 12;
        intTable[14] = 13;
        intTable[15] = 14;
        intTable[16] = 15;
        intTable[17] = 16;
        intTable[18] = 17;
        intTable[19] = 18;
        intTable[20] = 46078;
        intTable[21] = 19;
    }

    private void refillRunePouch() {
        // Nothing is done unless a pouch exists and the inventory holds an item whose lowercased
        // name ends with stringTable[16].
        if (!RunePouch.hasPouch())
            return;
        if (!Inventory.contains(item -> item.getName().toLowerCase().endsWith(stringTable[intTable[17]])))
            return;
        Item pouch = Inventory.getFirst((item) -> item.getName().toLowerCase().contains(stringTable[intTable[16]]));
        int upperBound;
        // Four pouch slots are checked when the inventory contains the item stringTable[12],
        // otherwise three.
        if (Inventory.contains(new String[]{stringTable[intTable[13]]})) {
            upperBound = intTable[5];
        } else {
            upperBound = intTable[4];
        }
        int slot = intTable[0];
        // Filled slots are skipped. At the first empty one, the first matching item is used on the
        // pouch and the method returns, so at most one item is added per call. For example, with
        // slot 0 holding 5 runes and slot 1 empty, slot 1 triggers the use.
        while (isLessThan(slot, upperBound)) {
            if (isPositive(
                    RunePouch.RuneSlot.values()[slot].getQuantity())) {
                ++slot;
                continue;
            }
            Item rune = Inventory.getFirst((item) -> item.getName().toLowerCase().endsWith(stringTable[intTable[15]]));
            if (isNull(rune) || isNull(pouch))
                return;
            rune.useOn(pouch);
            return;
        }
    }
}
