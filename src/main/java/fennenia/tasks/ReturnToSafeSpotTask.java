package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
    name = "Walking to original safe spot",
    priority = 25,
    blocking = true
)
public class ReturnToSafeSpotTask extends FenneniaBaseTask
{
    private static final int npcId = 8058;

    @Inject
    protected ReturnToSafeSpotTask(Client client, TaskContext ctx, SquireFenneniaConfig config)
    {
        super(client, ctx, config);
    }

    @Override
    public boolean executeFight()
    {
        NPC fennenia = NPCs.getNearest(npcId);
        if (fennenia == null)
        {
            return false;
        }
        else
        {
            // the safe spot lies six tiles south of the NPC's centre
            WorldPoint safeSpot = fennenia.getWorldArea().getCenter().dy(-6);
            if (lootService.getPosition().equals(safeSpot))
            {
                return false;
            }
            else
            {
                Movement.setDestination(safeSpot);
                return true;
            }
        }
    }
}
