// Stand-in for the game API's world tile.
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.Client;

public class WorldPoint
{
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane)
    {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getPlane()
    {
        return plane;
    }

    public int getRegionID()
    {
        return (x >> 6) << 8 | y >> 6;
    }

    public WorldPoint dy(int dy)
    {
        return new WorldPoint(x, y + dy, plane);
    }

    public WorldArea toWorldArea()
    {
        return new WorldArea(x, y, 1, 1, plane);
    }

    // Tiles apart along the longer axis; unreachable across planes.
    public int distanceTo(WorldPoint other)
    {
        // RuneLite's WorldPoint and this stub both return Integer.MAX_VALUE across planes.
        return other.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public int distanceTo(Actor actor)
    {
        return distanceTo(actor.getWorldLocation());
    }

    // The template tile of an instance tile (the client's template offset added), or the tile itself.
    public static WorldPoint fromLocalInstance(Client client, LocalPoint point)
    {
        WorldPoint shift = client.isInInstancedRegion() ? client.templateOffset : new WorldPoint(0, 0, 0);
        return new WorldPoint(point.getX() + shift.x, point.getY() + shift.y, client.getPlane());
    }

    public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint point)
    {
        WorldPoint shift = client.isInInstancedRegion() ? client.templateOffset : new WorldPoint(0, 0, 0);
        // This stub always returns exactly one tile. RuneLite scans the instance chunks, so its
        // result can be empty or hold several tiles.
        return List.of(new WorldPoint(point.x - shift.x, point.y - shift.y, point.plane));
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof WorldPoint && ((WorldPoint) other).x == x && ((WorldPoint) other).y == y
                && ((WorldPoint) other).plane == plane;
    }

    @Override
    public int hashCode()
    {
        return (x * 31 + y) * 31 + plane;
    }

    @Override
    public String toString()
    {
        // Prints "(x, y, plane)". RuneLite's WorldPoint prints "WorldPoint(x=…, y=…, plane=…)".
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}
