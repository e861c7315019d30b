// Stand-in for the game API's scene tile; here it keeps the world coordinates of the tile.
package net.runelite.api.coords;

import net.runelite.api.Client;

public class LocalPoint
{
    private final int x;
    private final int y;

    public LocalPoint(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public static LocalPoint fromWorld(Client client, WorldPoint point)
    {
        return point == null || point.getPlane() != client.getPlane() ? null : new LocalPoint(point.getX(), point.getY());
    }
}
