// Stand-in for the scripting API's ground item queries.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
    public static List<TileItem> getAll()
    {
        return getAll(item -> true);
    }

    public static List<TileItem> getAll(Predicate<TileItem> filter)
    {
        return Static.getClient().groundItems.stream().filter(filter).collect(Collectors.toList());
    }

    public static TileItem getNearest(Predicate<TileItem> filter)
    {
        Client client = Static.getClient();
        return getAll(filter).stream()
                .min(Comparator.comparingInt(item -> item.worldLocation.distanceTo(client.getLocalPlayer()))).orElse(null);
    }
}
