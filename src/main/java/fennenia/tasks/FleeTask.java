package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Flee", priority = 108, register = true)
public class FleeTask extends FenneniaBaseTask
{

    public static final int DEFAULT_TICKS = 0x47
            ^ 0x67;
    public static final int RETRY_TICKS = 0x73 ^ 0x77;
    private int lastHitTick;

    // Builds the constant tables and decodes the task's strings
    static
    {
        initIntTable3();
        initStringTable3();
    }

    @Inject
    protected FleeTask(Client client, TaskContext ctx, SquireFenneniaConfig config)
    {
        super(client, ctx, config);
    }

    @Override
    public boolean executeFight()
    {
        boolean handled = false;
        if (!hasHealingItem())
        {
            Log.info(stringTable3[1]);
            handled = true;
        }

        if (!hasPrayerLeft())
        {
            Log.info(stringTable3[2]);
            handled = true;
        }

        if (!canHandleVenom())
        {
            Log.info(stringTable3[3]);
            handled = true;
        }

        if (isInDanger())
        {
            Log.info(stringTable3[4]);
            handled = true;
        }

        if (!handled)
        {
            return false;
        }

        useHouseTeleport();
        plugin.setRunning(true);
        return (1 ^ 0) > 0;
    }

    private boolean canHandleVenom()
    {
        int venomDelay = 10;
        return 32
                + (Combat.isVenomed() ? 1 : 0) * venomDelay <
                Combat.getCurrentHealth() ||
                hasHealingItem() ||
                !Combat.isVenomed() ||
                Inventory.contains(item -> item.getName().startsWith(stringTable3[5]));
    }

    private boolean hasPrayerLeft()
    {
        return client.getBoostedSkillLevel(Skill.PRAYER)
                > 10 ||
                Inventory.contains(item -> item.getName().startsWith(stringTable3[6]));
    }

    private boolean isInDanger()
    {
        return (client.getBoostedSkillLevel(Skill.HITPOINTS) <=
                32
        ) && (client.getTickCount() - fenneniaHelper.getLastActionTick() <=
                4) && wasHitRecently();
    }

    private boolean wasHitRecently()
    {
        return (client.getTickCount() - lastHitTick <=
                5);
    }

    private boolean hasHealingItem()
    {
        return (Combat.getCurrentHealth() > config.eatAtHP()) || Inventory.getCount(true, item -> item.hasAction(stringTable3[7])) > 0;
    }

    private static void useHouseTeleport()
    {
        if (TeleportLoader.canEnterHouse())
        {
            TeleportLoader.enterHouse();
        }
        else if (Inventory.contains(13132))
        {
            Inventory.getFirst(13132).interact(stringTable3[0]);
        }
    }

    @Subscribe
    public void onHitsplat(HitsplatApplied event)
    {
        if (event.getActor() == Players.getLocal())
        {
            lastHitTick = client.getTickCount();
        }
    }

    private static String decryptAes(String encrypted, String key)
    {
        try
        {
            MessageDigest sha = MessageDigest.getInstance(
                    "");
            SecretKeySpec secret = new SecretKeySpec(sha.digest(
                    key
                            .getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, secret);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted
                            .getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String input, String key)
    {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int k = 0;
        for (char ch : input.toCharArray())
        {
            out.append((char) (ch ^ keyChars[k % keyChars.length]));
            k++;
        }
        return String.valueOf(out);
    }

    private static String decryptDes9(String encData, String secret)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("");
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(md.digest(secret.getBytes(StandardCharsets.UTF_8)), 8), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, secretKey);

            byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(encData.getBytes(StandardCharsets.UTF_8)));
            return new String(plainText, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static void initIntTable3()
    {
        intConstants = new int[12];
        intConstants[0] = " ".length();
        intConstants[1] = 0;
        intConstants[2] = 13132;
        intConstants[3] = "  ".length();
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 10;
        intConstants[7] = 32;
        intConstants[8] = 5;
        intConstants[9] = 6;
        intConstants[10] = 7;
        intConstants[11] = 8;
    }

    private static void initStringTable3()
    {
        stringTable3 = new String[intConstants[11]];
        stringTable3[intConstants[1]] = decryptAes(
                "",
                
                "");
        stringTable3[intConstants[0]] = decryptDes9(
                "",
                
                ""
                );
        stringTable3[intConstants[3]] = decryptAes(
                "",
                
                "");
        stringTable3[intConstants[4]] = decryptDes9(
                "",
                
                "");
        stringTable3[intConstants[5]] = decodeXor(
                "",
                
                ""
                );
        stringTable3[intConstants[8]] = decryptDes9(
                "",
                
                "");
        stringTable3[intConstants[9]] = decryptDes9(
                "",
                
                "");
        stringTable3[intConstants[10]] = decryptDes9(
                "",
                
                "");
    }

    private static int[] intConstants;
    private static String[] stringTable3;
}
