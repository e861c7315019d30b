// Stand-in for the scripting API's ground item: an item on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem extends Item
{
    public WorldPoint worldLocation = new WorldPoint(0, 0, 0);

    @Override
    public void interact(String action)
    {
        Static.getClient().record("interact ground item " + id + " " + getName() + ": " + action);
    }
}
