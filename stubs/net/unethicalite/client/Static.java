// Stand-in for the scripting API's static access to the client, set by the launcher.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static
{
    private static Client client;

    public static Client getClient()
    {
        return client;
    }

    public static void setClient(Client client)
    {
        Static.client = client;
    }
}
