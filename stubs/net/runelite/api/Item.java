// Stand-in for the scripting API's item: an id and quantity whose name, actions, price and
// tradability come from the scenario's item definitions.
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item
{
    public int id;
    public int quantity = 1;

    public Item()
    {
    }

    public Item(int id, int quantity)
    {
        this.id = id;
        this.quantity = quantity;
    }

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

    public boolean isTradable()
    {
        return Static.getClient().getItemComposition(id).tradable;
    }

    public boolean hasAction(String... wanted)
    {
        return Client.matches(Static.getClient().getItemComposition(id).actions, wanted);
    }

    public boolean hasAction(Predicate<String> wanted)
    {
        return Arrays.stream(Static.getClient().getItemComposition(id).actions).anyMatch(wanted);
    }

    public void interact(String action)
    {
        Static.getClient().record("interact item " + id + " " + getName() + ": " + action);
    }

    public void useOn(Item target)
    {
        Static.getClient().record("use item " + id + " on item " + target.getId());
    }
}
