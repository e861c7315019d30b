// Stand-in for the Squire framework's saved bank loadouts and its withdrawal helper.
package net.runelite.client.plugins.squire;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts
{
    public List<BankLoadout> loadouts = new ArrayList<>();
    public int selected;

    public <T> T selected(Class<T> type)
    {
        return type.cast(loadouts.isEmpty() ? new BankLoadout() : loadouts.get(selected));
    }

    // Withdraws, one attempt, what the loadout misses from the open bank; false when the bank is
    // closed or lacks an item.
    public static boolean withdrawWithRetries(BankLoadout loadout, int retries)
    {
        Client client = Static.getClient();
        if (!client.bankOpen)
        {
            return false;
        }
        for (int id : loadout.missing())
        {
            Item stack = client.bank.stream().filter(item -> item.getId() == id && item.getQuantity() > 0).findFirst().orElse(null);
            if (stack == null)
            {
                return false;
            }
            stack.quantity--;
            client.inventory.add(new Item(id, 1));
            client.record("withdraw item " + id + " " + stack.getName());
        }
        return true;
    }
}
