// Stand-in for the scripting API's prayers: a flick turns on these prayers for the tick.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
    public static boolean anyActive()
    {
        return !Static.getClient().prayers.isEmpty();
    }

    public static void disableAll()
    {
        Static.getClient().prayers.clear();
        Static.getClient().record("disable all prayers");
    }

    public static void flick(List<Prayer> prayers)
    {
        Client client = Static.getClient();
        client.prayers.clear();
        client.prayers.addAll(prayers);
        client.record("flick " + prayers);
    }
}
