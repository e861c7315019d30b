// Stand-in for the game API's actor: tile, animation, death and whom it interacts with.
package net.runelite.api;

import java.util.Comparator;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Actor
{
    public WorldPoint worldLocation = new WorldPoint(0, 0, 0);
    public int animation = -1;
    public boolean dead;
    // An NPC that interacts does so with the local player; the player interacts with the nearest
    // living NPC.
    public boolean interacting;

    public abstract String getName();

    public WorldPoint getWorldLocation()
    {
        return worldLocation;
    }

    public LocalPoint getLocalLocation()
    {
        return new LocalPoint(worldLocation.getX(), worldLocation.getY());
    }

    public int getAnimation()
    {
        return animation;
    }

    public boolean isDead()
    {
        return dead;
    }

    public Actor getInteracting()
    {
        if (!interacting)
        {
            return null;
        }
        Client client = Static.getClient();
        if (this instanceof NPC)
        {
            return client.getLocalPlayer();
        }
        return client.npcs.stream().filter(npc -> !npc.isDead())
                .min(Comparator.comparingInt(npc -> npc.distanceTo(this))).orElse(null);
    }

    public int distanceTo(Actor other)
    {
        return worldLocation.distanceTo(other.getWorldLocation());
    }
}
