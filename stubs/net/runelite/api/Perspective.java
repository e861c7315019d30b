// Stand-in for the game API's projection: a plain top-down view centred on the local player.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class Perspective
{
    public static final int CANVAS = 512;
    private static final int TILE = 16;

    public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
    {
        WorldPoint centre = client.getLocalPlayer().getWorldLocation();
        int x = CANVAS / 2 + (point.getX() - centre.getX()) * TILE;
        int y = CANVAS / 2 - (point.getY() - centre.getY() + 1) * TILE;
        return new Polygon(new int[] {x, x + TILE, x + TILE, x}, new int[] {y, y, y + TILE, y + TILE}, 4);
    }
}
