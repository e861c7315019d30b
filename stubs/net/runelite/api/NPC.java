// Stand-in for the game API's NPC, with the scripting API's actions on it.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
    public int id;
    public String name = "";
    public int size = 1;
    public int healthRatio = -1;
    public int healthScale = -1;
    public String[] actions = {};

    public int getId()
    {
        return id;
    }

    @Override
    public String getName()
    {
        return name;
    }

    public int getHealthRatio()
    {
        return healthRatio;
    }

    public int getHealthScale()
    {
        return healthScale;
    }

    public WorldArea getWorldArea()
    {
        return new WorldArea(worldLocation.getX(), worldLocation.getY(), size, size, worldLocation.getPlane());
    }

    public boolean hasAction(String... wanted)
    {
        return Client.matches(actions, wanted);
    }

    public void interact(String action)
    {
        Static.getClient().record("interact NPC " + id + " " + name + ": " + action);
    }
}
