// Stand-in for the scripting API's combat state and actions.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat
{
    public static boolean isVenomed()
    {
        return Static.getClient().venomed;
    }

    public static boolean isPoisoned()
    {
        return Static.getClient().poisoned;
    }

    public static boolean isAntifired()
    {
        return Static.getClient().antifire;
    }

    public static boolean isSuperAntifired()
    {
        return Static.getClient().superAntifire;
    }

    public static int getSpecEnergy()
    {
        return Static.getClient().specEnergy;
    }

    public static boolean isSpecEnabled()
    {
        return Static.getClient().specEnabled;
    }

    public static void toggleSpec()
    {
        // Flips a flag and records it in this stub; the scripting API clicks the special attack
        // orb.
        Client client = Static.getClient();
        client.specEnabled = !client.specEnabled;
        client.record("toggle special attack " + (client.specEnabled ? "on" : "off"));
    }

    public static int getCurrentHealth()
    {
        return Skills.getBoostedLevel(Skill.HITPOINTS);
    }

    public static int getMissingHealth()
    {
        return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
    }

    // Drinks the first boosting potion held whose boost on one of its skills has fallen under
    // the given percent of its full boost.
    public static boolean drinkBoostingPotion(int percent)
    {
        for (BoostingPotion potion : BoostingPotion.values())
        {
            Item dose = Inventory.getFirst(item -> item.getName().startsWith(potion.getName()));
            for (Skill skill : potion.getSkills())
            {
                int boost = Skills.getBoostedLevel(skill) - Skills.getLevel(skill);
                if (dose != null && boost * 100 < potion.getBoostAmount(skill) * percent)
                {
                    dose.interact("Drink");
                    return true;
                }
            }
        }
        return false;
    }
}
