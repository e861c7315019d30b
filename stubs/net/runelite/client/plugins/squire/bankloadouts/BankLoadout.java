// Stand-in for the Squire framework's bank loadout: the items to carry (an id once per item) and
// the gear to wear.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class BankLoadout
{
    public int[] inventory = {};
    public int[] equipment = {};

    public EquipmentSetup getEquipmentSetup()
    {
        return new EquipmentSetup(equipment);
    }

    public boolean needsToBank()
    {
        return !missing().isEmpty();
    }

    // The loadout's item ids that the player does not hold, in the inventory or worn, once per item.
    public List<Integer> missing()
    {
        List<Item> held = new ArrayList<>();
        Static.getClient().inventory.forEach(item -> held.add(new Item(item.getId(), item.getQuantity())));
        Static.getClient().equipment.forEach(item -> held.add(new Item(item.getId(), item.getQuantity())));
        List<Integer> missing = new ArrayList<>();
        for (int[] ids : new int[][] {inventory, equipment})
        {
            for (int id : ids)
            {
                Item item = held.stream().filter(candidate -> candidate.id == id && candidate.quantity > 0).findFirst().orElse(null);
                if (item == null)
                {
                    missing.add(id);
                }
                else
                {
                    item.quantity--;
                }
            }
        }
        return missing;
    }

    public static class EquipmentSetup
    {
        private final int[] ids;

        public EquipmentSetup(int[] ids)
        {
            this.ids = ids;
        }

        public int[] getIds()
        {
            return ids;
        }
    }
}
