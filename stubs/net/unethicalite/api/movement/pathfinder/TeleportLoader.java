// Stand-in for the scripting API's house teleport: possible while a house teleport tab is held.
package net.unethicalite.api.movement.pathfinder;

import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class TeleportLoader
{
    private static final int HOUSE_TAB = 8013;

    public static boolean canEnterHouse()
    {
        return Inventory.contains(HOUSE_TAB);
    }

    public static void enterHouse()
    {
        Static.getClient().record("enter house");
    }
}
