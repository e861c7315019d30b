// Stand-in for the scripting API's game object queries: the one nearest a tile that matches.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects
{
    public static TileObject getNearest(WorldPoint from, Predicate<TileObject> filter)
    {
        return Static.getClient().objects.stream().filter(filter)
                .min(Comparator.comparingInt(object -> object.worldLocation.distanceTo(from))).orElse(null);
    }

    public static TileObject getNearest(Predicate<TileObject> filter)
    {
        return getNearest(Static.getClient().getLocalPlayer().getWorldLocation(), filter);
    }

    public static TileObject getNearest(int... ids)
    {
        return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
    }
}
