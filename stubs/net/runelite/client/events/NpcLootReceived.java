// Stand-in for the bot client's NPC loot event.
package net.runelite.client.events;

import java.util.List;

import net.runelite.api.Item;

public class NpcLootReceived
{
    private final List<Item> items;

    public NpcLootReceived(List<Item> items)
    {
        this.items = items;
    }

    public List<Item> getItems()
    {
        return items;
    }
}
