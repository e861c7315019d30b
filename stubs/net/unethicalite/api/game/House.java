// Stand-in for the scripting API's player-owned house state.
package net.unethicalite.api.game;

import com.openosrs.client.game.WorldLocation;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class House
{
    public static boolean isInside()
    {
        return Static.getClient().inHouse;
    }

    public static TileObject getJewelryBox()
    {
        return Static.getClient().jewelryBox;
    }

    public static boolean isPoolDrinkUseful()
    {
        return Static.getClient().poolDrinkUseful;
    }

    public static boolean drinkFromPool()
    {
        Static.getClient().record("drink from pool");
        return true;
    }

    public static WorldLocation getHouseLocation()
    {
        return Static.getClient().houseLocation;
    }
}
