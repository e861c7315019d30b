// Stand-in for the scripting API's NPC queries: the one nearest the local player that matches.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
    public static NPC getNearest(Predicate<NPC> filter)
    {
        Client client = Static.getClient();
        return client.npcs.stream().filter(filter)
                .min(Comparator.comparingInt(npc -> npc.distanceTo(client.getLocalPlayer()))).orElse(null);
    }

    public static NPC getNearest(int... ids)
    {
        return getNearest(npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()));
    }

    public static NPC getNearest(String... names)
    {
        return getNearest(npc -> Client.matches(names, npc.getName()));
    }
}
