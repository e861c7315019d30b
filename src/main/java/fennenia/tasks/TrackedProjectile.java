/*
 * Holds a Projectile together with a tick count and a target WorldPoint, all set by the
 * constructor and read through getters. The fields are package-private and not final, so classes
 * in the same package can change them.
 */
package fennenia.tasks;

import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;

public class TrackedProjectile {
    Projectile projectile;
    int ticks;
    WorldPoint target;

    public WorldPoint getTarget() {
        return target;
    }

    public int getTicks() {
        return ticks;
    }

    public Projectile getProjectile() {
        return projectile;
    }

    public TrackedProjectile(Projectile projectile, int ticks, WorldPoint target) {
        this.projectile = projectile;
        this.ticks = ticks;
        this.target = target;
    }
}
