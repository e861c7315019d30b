package gg.normetro.fennenia.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import fennenia.tasks.TaskContext;

import net.runelite.api.Client;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Inventory;

/**
 * Wears the selected loadout's gear when the inventory holds any of it, outside the fight
 * instance, where the attack and bolt swaps are left alone.
 */
@TaskDesc(name = "Equipping gear", priority = 81)
public class EquipTask extends Task
{
    private final Client client;
    private final TaskContext taskContext;

    @Inject
    protected EquipTask(Client client, TaskContext taskContext)
    {
        this.client = client;
        this.taskContext = taskContext;
    }

    @Override
    public boolean run()
    {
        if (client.isInInstancedRegion())
        {
            return false;
        }

        int[] ids = taskContext.getGearSetup().getIds();
        if (!Inventory.contains(ids))
        {
            return false;
        }

        Gear.swapTo(ids);
        return true;
    }
}
