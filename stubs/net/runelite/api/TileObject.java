// Stand-in for the scripting API's game object.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject
{
    public int id;
    public String name;
    public String[] actions = {};
    public WorldPoint worldLocation = new WorldPoint(0, 0, 0);

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public boolean hasAction(String... wanted)
    {
        return Client.matches(actions, wanted);
    }

    public void interact(String action)
    {
        Static.getClient().record("interact object " + id + " " + name + ": " + action);
    }
}
