package gg.normetro.fennenia;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.BankLocation;

@ConfigGroup("squirefennenia")
public interface SquireFenneniaConfig extends Config
{
    @ConfigItem(keyName = "eatAtHP", name = "Eat at HP", description = "Eats at or under these hit points")
    default int eatAtHP()
    {
        return 60;
    }

    @ConfigItem(keyName = "multiple", name = "Supplies per kill", description = "Banks when fewer supplies and loot than this are left")
    default int multiple()
    {
        return 2;
    }

    @ConfigItem(keyName = "alch", name = "Alch", description = "High-alchs the listed drops during the fight")
    default boolean alch()
    {
        return false;
    }

    @ConfigItem(keyName = "ignoreHides", name = "Ignore hides", description = "Leaves dragonhides on the ground")
    default boolean ignoreHides()
    {
        return false;
    }

    @ConfigItem(keyName = "bankLocation", name = "Bank location", description = "Where to bank")
    default BankLocation bankLocation()
    {
        return BankLocation.FEROX_ENCLAVE;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "What to withdraw and wear")
    default BankLoadouts bankLoadout()
    {
        return new BankLoadouts();
    }
}
