// Stand-in for the scripting API's gear swap: wears the held items with these ids; one worn in
// the same slot goes back to the inventory.
package net.unethicalite.api.game;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Gear
{
    public static void swapTo(int... ids)
    {
        Client client = Static.getClient();
        for (Item item : client.inventory.toArray(new Item[0]))
        {
            if (Arrays.stream(ids).anyMatch(id -> id == item.getId()))
            {
                EquipmentInventorySlot slot = client.getItemComposition(item.getId()).slot;
                client.equipment.stream().filter(worn -> slot != null && client.getItemComposition(worn.getId()).slot == slot)
                        .findFirst().ifPresent(worn ->
                        {
                            client.equipment.remove(worn);
                            client.inventory.add(worn);
                        });
                client.inventory.remove(item);
                client.equipment.add(item);
                client.record("wear item " + item.getId() + " " + item.getName());
            }
        }
    }
}
