// Stand-in for the scripting API's movement: walking sets the destination; a new step is due
// while the player stands still.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
    public static void setDestination(WorldPoint point)
    {
        Static.getClient().destination = point;
        Static.getClient().record("set destination " + point);
    }

    public static void walkTo(WorldPoint point)
    {
        Static.getClient().destination = point;
        Static.getClient().record("walk to " + point);
    }

    public static boolean shouldWalk()
    {
        return !Static.getClient().getLocalPlayer().isMoving();
    }
}
