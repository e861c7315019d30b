// Stand-in for the scripting API's rune pouch: the scenario's rune quantities, one per slot.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class RunePouch
{
    public static boolean hasPouch()
    {
        return Static.getClient().runePouch != null;
    }

    public enum RuneSlot
    {
        FIRST,
        SECOND,
        THIRD,
        FOURTH;

        public int getQuantity()
        {
            int[] pouch = Static.getClient().runePouch;
            return pouch == null || ordinal() >= pouch.length ? 0 : pouch[ordinal()];
        }
    }
}
