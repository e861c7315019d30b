// Stand-in for the game API's widget, with the scripting API's actions on it.
package net.runelite.api.widgets;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Widget
{
    public int group;
    public int child;
    public boolean visible = true;
    public String[] actions = {};
    public Widget[] children;

    public Widget[] getChildren()
    {
        return children;
    }

    public boolean hasAction(String... wanted)
    {
        return Client.matches(actions, wanted);
    }

    public void interact(String action)
    {
        // Only records the action. No menu action is sent.
        Static.getClient().record("interact widget " + group + "." + child + ": " + action);
    }
}
