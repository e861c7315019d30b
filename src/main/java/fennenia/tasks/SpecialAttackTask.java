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
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
    name = "Spec",
    priority = 11
)
public class SpecialAttackTask extends FenneniaBaseTask
{
    private static String[] strings;

    static
    {
        initStrings();
    }

    @Inject
    protected SpecialAttackTask(Client client, TaskContext ctx, SquireFenneniaConfig config)
    {
        super(client, ctx, config);
    }

    @Override
    public boolean executeFight()
    {
        if (this.fenneniaHelper.getFennenia(true) == null)
        {
            return false;
        }
        // hold the spec while this projectile is around
        else if (Projectiles.getNearest(new int[] {FightConstants.FIREBOMB_PROJECTILE}) != null)
        {
            return false;
        }
        else if (this.fenneniaHelper.isSpecBlocked())
        {
            return false;
        }
        else if (!Combat.isSpecEnabled() && Combat.getSpecEnergy() >= 50)
        {
            if (this.fenneniaHelper.getFenneniaHealth() < 375)
            {
                return false;
            }
            else
            {
                Item specWeapon = Inventory.getFirst(new int[] {11804, 20370});
                if (specWeapon != null)
                {
                    if (Inventory.isFull())
                    {
                        this.itemService.interactWithItem();
                        return true;
                    }

                    specWeapon.interact(strings[0]);
                }

                Combat.toggleSpec();
                return true;
            }
        }
        else
        {
            return false;
        }
    }

    private static void initStrings()
    {
        strings = new String[1];
        strings[0] = decrypt("yAXqZTRI36M=", "jbBFK");
    }

    private static String decrypt(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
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
}
