package gg.normetro.fennenia;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.client.util.Log;
import gg.normetro.fennenia.ui.FenneniaInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.ClientToolbar;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Prices;

import fennenia.tasks.PrayerFlickTask;
import fennenia.tasks.SpecialAttackTask;
import fennenia.tasks.BoltSwapTask;
import fennenia.tasks.ReturnToSafeSpotTask;
import fennenia.tasks.AntifirePotionTask;
import fennenia.tasks.CombatPotionTask;
import fennenia.tasks.EatTask;
import fennenia.tasks.PrayerPotionTask;
import fennenia.tasks.TickEatTask;
import fennenia.tasks.VenomTask;
import fennenia.tasks.AlchItemTask;
import fennenia.tasks.LootTask;
import fennenia.tasks.BoardBoatTask;
import fennenia.tasks.RellekkaTravelTask;
import fennenia.tasks.EnterFightTask;
import fennenia.tasks.TileOverlay;
import fennenia.tasks.DeathItemsClaimTask;
import fennenia.tasks.LootService;
import fennenia.tasks.TaskContext;
import fennenia.tasks.BankLoadoutTask;
import fennenia.tasks.EnterPortalTask;
import fennenia.tasks.WalkToBankTask;
import fennenia.tasks.HouseTask;
import fennenia.tasks.OpenBankTask;
import fennenia.tasks.TeleportRellekaTask;
import fennenia.tasks.AttackTask;
import gg.normetro.fennenia.tasks.EquipTask;
import fennenia.tasks.FleeTask;
import fennenia.tasks.KillZombifiedSpawnTask;
import fennenia.tasks.PokeTask;

/**
 * Fennenia plugin. Registers its overlays and event listeners, tracks chat
 * triggers and loot value, and supplies the task classes to run.
 */
@PluginDescriptor(name = "Paladin Fennenia", description = "Kills the big blue dragon", tags = {"fennenia", "prayer", "bones"}, enabledByDefault = false)
@SquireUtil
public class SquireFenneniaPlugin extends SquirePlugin
{
    @Inject
    TileOverlay overlay;
    private boolean running;
    private static int[] constantTable;

    public int getCount()
    {
        return count;
    }

    @Provides
    SquireFenneniaConfig provideConfig(ConfigManager manager)
    {
        return manager.getConfig(SquireFenneniaConfig.class);
    }

    @Inject
    OverlayManager overlayManager;
    private boolean stopped;
    @Inject
    private FenneniaInfoBox infoBox;
    @Inject
    ClientToolbar toolbar;
    @Inject
    LootService tracker;
    private int count = constantTable[0];
    private static String[] stringConstants;
    @Inject
    private EventBus eventBus;
    @Inject
    TaskContext taskContext;
    private int messageCount = constantTable[0];
    private int lootValue;

    static
    {
        initConstants();
        initStrings();
    }

    /**
     * Base64-decodes the input and XORs it with the repeating key.
     */
    private static String xorDecode(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constantTable[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = constantTable[0];
        while (isLess(i, length))
        {
            char c = chars[i];
            decoded.append((char) (c
                    ^ keyChars[keyIndex
                    % keyChars.length]));
            "".length();
            keyIndex++;
            i++;
            "".length();
            if (((152 + 122 - 235 + 124 ^ 48 + 54 - 34 + 101) & (0x5e ^ 0x22
                    ^ (0x41 ^ 0x37) ^ -" ".length())) > "  ".length()) return null;
        }
        return String.valueOf(decoded);
    }

    private static void initConstants()
    {
        constantTable = new int[28];
        constantTable[0] = (158 + 127 - 49 + 2 ^ 118 + 108 - 142 + 86
        ) & (9 ^ 0xf ^ (7 ^ 0x45) ^ -" ".length());
        constantTable[1] = 0xb1 ^ 0xaa;
        constantTable[2] = " ".length();
        constantTable[3] = "  ".length();
        constantTable[4] = "   ".length();
        constantTable[5] = 0x24 ^ 0x20;
        constantTable[6] = 0x49 ^ 0x4c;
        constantTable[7] = 0x8e ^ 0x94 ^ (0x87 ^ 0x9b);
        constantTable[8] = 0x2b ^ 0x3e ^ (0x36 ^ 0x24);
        constantTable[9] = 0xf5 ^ 0x9c ^ (0xc9 ^ 0xa8);
        constantTable[10] = 3 ^ 0x71 ^ (0x7b ^ 0);
        constantTable[11] = 0x2e ^ 0x1d ^ (4 ^ 0x3d);
        constantTable[12] = 113 + 10 - 78 + 106 ^ 94 + 25 - 79 + 116;
        constantTable[13] = 0x24 ^ 0x28;
        constantTable[14] = 0xf ^ 0x3a ^ (0xa ^ 0x32);
        constantTable[15] = 0x3d ^ 0x33;
        constantTable[16] = 42 + 41 - 53 + 117 ^ 52 + 146 - 102 + 60;
        constantTable[17] = 0x4e ^ 1 ^ (0x51 ^ 0xe);
        constantTable[18] = 0x4d ^ 0x5c;
        constantTable[19] = 0xb0 ^ 0xa2;
        constantTable[20] = 0x1c ^ 0x7e ^ (5 ^ 0x74);
        constantTable[21] = 0x34 ^ 0x20;
        constantTable[22] = 0xf0 ^ 0xa9 ^ (0x29 ^ 0x65);
        constantTable[23] = 0x29 ^ 0x52 ^ (0x7a ^ 0x17);
        constantTable[24] = 0x13 ^ 0x2f ^ (0x13 ^ 0x38);
        constantTable[25] = 0x24 ^ 0x56 ^ (0x71 ^ 0x1b);
        constantTable[26] = 21 + 76 - 76 + 120 ^ 87 + 20 - 75 + 116;
        constantTable[27] = 0xbb ^ 0xa1;
    }

    private static boolean isLess(int index, int limit)
    {
        return index < limit;
    }

    public void setRunning(boolean running)
    {
        this.running = running;
    }

    /**
     * Counts messages containing the first trigger text and force-stops the
     * plugin when the second trigger text appears.
     */
    @Subscribe
    public void onChatMessage(ChatMessage message)
    {
        if (message.getMessage().contains(stringConstants[constantTable[0]]))
        {
            messageCount += constantTable[2];
        }
        if (message.getMessage().contains(stringConstants[constantTable[2]]))
        {
            stopped = constantTable[2] != 0;
            Log.info(stringConstants[constantTable[3]]);
            forceStop();
        }
    }

    public SquireFenneniaPlugin()
    {
        this.stopped = constantTable[0] != 0;
        this.lootValue = constantTable[0];
    }

    /**
     * Decrypts a Base64 DES ciphertext with a key derived from the digest of the given key.
     */
    private static String decryptDes(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constantTable[9]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constantTable[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isRunning()
    {
        return running;
    }

    public void setStopped(boolean stopped)
    {
        this.stopped = stopped;
    }

    public TileOverlay getOverlay()
    {
        return overlay;
    }

    private static void initStrings()
    {
        stringConstants = new String[constantTable[4]];
        stringConstants[constantTable[0]] = xorDecode("",
                "");
        stringConstants[constantTable[2]] = decryptDes("",
                "");

        stringConstants[constantTable[3]] = xorDecode("",
                "");
    }

    /**
     * Adds the price of each received loot stack to the total loot value.
     */
    @Subscribe
    public void onNpcLootReceived(NpcLootReceived received)
    {
        int sum = received.getItems()
                .stream()
                .mapToInt(stack -> Prices.getItemPrice(stack.getId()) * stack.getQuantity())
                .sum();
        this.lootValue += sum;
    }

    /**
     * Removes the overlays and unregisters the event listeners.
     */
    protected void onStop()
    {
        overlayManager.remove(overlay);
        overlayManager.remove(infoBox);
        eventBus.unregister(tracker);
        eventBus.unregister(taskContext);
    }

    public boolean isStopped()
    {
        return stopped;
    }

    /**
     * Resets all internal state.
     */
    private void resetState()
    {
        this.messageCount = constantTable[0];
        this.running = constantTable[0] != 0;
        this.count = constantTable[0];
        this.stopped = constantTable[0] != 0;
        this.lootValue = constantTable[0];
    }

    public int getMessageCount()
    {
        return messageCount;
    }

    public int getLootValue()
    {
        return lootValue;
    }

    /**
     * Resets state, adds the overlays and registers the event listeners.
     */
    protected void onStart()
    {
        this.resetState();
        this.overlayManager.add(this.overlay);
        this.overlayManager.add(this.infoBox);
        this.taskContext.reset();
        this.eventBus.register(this.tracker);
        this.eventBus.register(this.taskContext);
        this.running = (constantTable[2] != 0);
    }

    protected Class<?>[] tasks()
    {
        Class[] cs = new Class[constantTable[1]];
        cs[constantTable[0]] = FleeTask.class;
        cs[constantTable[2]] = PrayerFlickTask.class;
        cs[constantTable[3]] = TickEatTask.class;
        cs[constantTable[4]] = EatTask.class;
        cs[constantTable[5]] = AntifirePotionTask.class;
        cs[constantTable[6]] = PrayerPotionTask.class;
        cs[constantTable[7]] = VenomTask.class;
        cs[constantTable[8]] = CombatPotionTask.class;
        cs[constantTable[9]] = EquipTask.class;
        cs[constantTable[10]] = SpecialAttackTask.class;
        cs[constantTable[11]] = AttackTask.class;
        cs[constantTable[12]] = LootTask.class;
        cs[constantTable[13]] = PokeTask.class;
        cs[constantTable[14]] = KillZombifiedSpawnTask.class;
        cs[constantTable[15]] = ReturnToSafeSpotTask.class;
        cs[constantTable[16]] = BoltSwapTask.class;
        cs[constantTable[17]] = AlchItemTask.class;
        cs[constantTable[18]] = EnterFightTask.class;
        cs[constantTable[19]] = BoardBoatTask.class;
        cs[constantTable[20]] = DeathItemsClaimTask.class;
        cs[constantTable[21]] = RellekkaTravelTask.class;
        cs[constantTable[22]] = BankLoadoutTask.class;
        cs[constantTable[23]] = OpenBankTask.class;
        cs[constantTable[24]] = TeleportRellekaTask.class;
        cs[constantTable[25]] = EnterPortalTask.class;
        cs[constantTable[26]] = WalkToBankTask.class;
        cs[constantTable[27]] = HouseTask.class;
        return cs;
    }
}
