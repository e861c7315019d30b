package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
    name = "Swapping bolts",
    priority = 50
)
public class BoltSwapTask extends FenneniaBaseTask
{
    private static String[] strings;
    private static final int SWAP_HEALTH_PERCENT = 35;

    static
    {
        initStrings();
    }

    @Inject
    protected BoltSwapTask(Client client, TaskContext ctx, SquireFenneniaConfig config)
    {
        super(client, ctx, config);
    }

    @Override
    public boolean executeFight()
    {
        NPC fennenia = this.fenneniaHelper.getFennenia(true);
        if (fennenia == null)
        {
            return false;
        }
        else
        {
            int healthScale = fennenia.getHealthScale();
            int healthRatio = fennenia.getHealthRatio();

            boolean highHealth =
                (double) healthRatio / (double) healthScale * 100.0D > SWAP_HEALTH_PERCENT;

            Item bolt;

            if (highHealth)
            {
                bolt = Inventory.getFirst((item) -> (item.getName().contains(strings[4])
                    && item.getName().toLowerCase().contains(strings[5])));
            }
            else
            {
                bolt = Inventory.getFirst((item) -> (item.getName().contains(strings[2])
                    && item.getName().toLowerCase().contains(strings[3])));
            }

            if (bolt == null)
            {
                return false;
            }
            else if (!bolt.hasAction(strings[0]))
            {
                return false;
            }
            else
            {
                bolt.interact(strings[1]);
                return true;
            }
        }
    }

    private static void initStrings()
    {
        strings = new String[6];
        strings[0] = decryptBlowfish("", "HUfol");
        strings[1] = decryptDes("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptBlowfish("", "");
        strings[4] = decryptBlowfish("", "buron");
        strings[5] = decryptDes("", "");
    }

    private static String decryptDes(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }
}
