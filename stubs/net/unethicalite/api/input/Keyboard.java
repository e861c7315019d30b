// Stand-in for the scripting API's keyboard.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public class Keyboard
{
    public static void type(int number)
    {
        // Only records the call. No key events are sent.
        Static.getClient().record("type " + number);
    }

    public static void type(char key)
    {
        Static.getClient().record("type '" + key + "'");
    }
}
