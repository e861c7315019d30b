// Stand-in for the scripting API's inventory queries and actions.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
    public static List<Item> getAll()
    {
        // Returns the client's own list, so any change to it changes the simulated inventory. The
        // scripting API builds a new list on each call.
        return Static.getClient().inventory;
    }

    public static Item getFirst(Predicate<Item> filter)
    {
        return getAll().stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(int... ids)
    {
        return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
    }

    public static boolean contains(Predicate<Item> filter)
    {
        return getFirst(filter) != null;
    }

    public static boolean contains(int... ids)
    {
        return getFirst(ids) != null;
    }

    public static boolean contains(String... names)
    {
        return contains(item -> Client.matches(names, item.getName()));
    }

    public static int getCount(Predicate<Item> filter)
    {
        return getCount(false, filter);
    }

    // Items matching; with stacks, a stack counts its quantity.
    public static int getCount(boolean stacks, Predicate<Item> filter)
    {
        return getAll().stream().filter(filter).mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
    }

    public static boolean isFull()
    {
        return getFreeSlots() == 0;
    }

    public static int getFreeSlots()
    {
        return Math.max(0, 28 - getAll().size());
    }

    public static void interact(Predicate<Item> filter, String action)
    {
        Item item = getFirst(filter);
        if (item != null)
        {
            item.interact(action);
        }
    }
}
