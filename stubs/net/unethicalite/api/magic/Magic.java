// Stand-in for the scripting API's spell casting.
package net.unethicalite.api.magic;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class Magic
{
    public static void cast(Spell spell, Item item)
    {
        // Only records here; the scripting API really casts the spell.
        Static.getClient().record("cast " + spell + " on item " + item.getId() + " " + item.getName());
    }

    public static void cast(Spell spell, NPC npc)
    {
        Static.getClient().record("cast " + spell + " on NPC " + npc.getId() + " " + npc.getName());
    }
}
