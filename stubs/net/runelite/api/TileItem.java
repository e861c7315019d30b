// Stand-in for the scripting API's ground item.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem
{
    public int id;
    public int quantity = 1;
    public WorldPoint worldLocation = new WorldPoint(0, 0, 0);

    public int getId()
    {
        return id;
    }

    public int getQuantity()
    {
        return quantity;
    }

    public String getName()
    {
        return Static.getClient().getItemComposition(id).name;
    }

    public void interact(String action)
    {
        Static.getClient().record("interact ground item " + id + " " + getName() + ": " + action);
    }
}
