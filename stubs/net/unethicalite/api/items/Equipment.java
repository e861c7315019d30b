// Stand-in for the scripting API's worn items.
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment
{
    public static Item fromSlot(EquipmentInventorySlot slot)
    {
        Client client = Static.getClient();
        return client.equipment.stream().filter(item -> client.getItemComposition(item.getId()).slot == slot)
                .findFirst().orElse(null);
    }
}
