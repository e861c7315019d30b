// Stand-in for the game API's projectile: its id, the tile it is on and the tile it lands on.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Projectile
{
    public int id;
    public WorldPoint worldLocation = new WorldPoint(0, 0, 0);
    public WorldPoint target;

    public int getId()
    {
        return id;
    }

    public WorldPoint getTarget()
    {
        return target;
    }
}
