// Stand-in for the scripting API's bank: open or not, and the pin window.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank
{
    public static boolean isOpen()
    {
        return Static.getClient().bankOpen;
    }

    public static boolean isPinWindowOpen()
    {
        return Static.getClient().bankPinOpen;
    }

    public static void open()
    {
        Static.getClient().bankOpen = true;
        Static.getClient().record("open bank");
    }

    public static void close()
    {
        Static.getClient().bankOpen = false;
        Static.getClient().record("close bank");
    }
}
