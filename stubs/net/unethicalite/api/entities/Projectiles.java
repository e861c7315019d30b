// Stand-in for the scripting API's projectile queries.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.Client;
import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles
{
    public static Projectile getNearest(int... ids)
    {
        Client client = Static.getClient();
        return client.projectiles.stream().filter(projectile -> Arrays.stream(ids).anyMatch(id -> id == projectile.getId()))
                .min(Comparator.comparingInt(projectile -> projectile.worldLocation.distanceTo(client.getLocalPlayer())))
                .orElse(null);
    }
}
