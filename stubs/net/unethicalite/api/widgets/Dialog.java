// Stand-in for the scripting API's dialogs.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog
{
    public static boolean canContinue()
    {
        return Static.getClient().dialogContinue;
    }

    public static boolean isViewingOptions()
    {
        return Static.getClient().dialogOptions;
    }

    public static boolean isEnterInputOpen()
    {
        return Static.getClient().enterInput;
    }

    public static void chooseOption(int option)
    {
        // Only records here; the scripting API selects the dialog option.
        Static.getClient().record("choose dialog option " + option);
    }

    public static void enterAmount(int amount)
    {
        Static.getClient().record("enter amount " + amount);
    }
}
