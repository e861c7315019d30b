package fennenia.tasks;

import gg.normetro.fennenia.SquireFenneniaConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;

/**
 * The fight state that the tasks share: Fennenia, her spawn and projectiles, and the ticks of
 * the last action, meal and hit taken.
 */
@Singleton
public class TaskContext
{
    private static final int FENNENIA_ID = 8058;
    private static final int ZOMBIFIED_SPAWN_ID = 8063;
    private static final int SPAWN_ANIMATION = 7960;
    private static final int FULL_HEALTH = 750;
    private static final int NEVER = Integer.MIN_VALUE / 2;

    private final Client client;
    private final SquireFenneniaConfig config;

    private TrackedProjectile firebomb;
    private int lastActionTick;
    private int lastEatTick;
    private int lastHitTick;

    @Inject
    public TaskContext(Client client, SquireFenneniaConfig config)
    {
        this.client = client;
        this.config = config;
        reset();
    }

    /**
     * The nearest living Fennenia that is fighting someone (awake) or no one (asleep).
     */
    public NPC getFennenia(boolean awake)
    {
        return NPCs.getNearest(npc -> npc.getId() == FENNENIA_ID && !npc.isDead()
                && (npc.getInteracting() != null) == awake);
    }

    public int getFenneniaHealth()
    {
        NPC fennenia = NPCs.getNearest(FENNENIA_ID);
        if (fennenia == null)
        {
            return 0;
        }
        if (fennenia.getHealthRatio() < 0 || fennenia.getHealthScale() <= 0)
        {
            return FULL_HEALTH;
        }
        return fennenia.getHealthRatio() * FULL_HEALTH / fennenia.getHealthScale();
    }

    /**
     * The acid phase: her acid animation, or an acid projectile in flight.
     */
    public boolean isBusy()
    {
        NPC fennenia = NPCs.getNearest(FENNENIA_ID);
        return fennenia != null && fennenia.getAnimation() == FightConstants.ACID_ANIMATION
                || Projectiles.getNearest(FightConstants.ACID_PROJECTILE) != null;
    }

    public NPC getZombifiedSpawn()
    {
        return NPCs.getNearest(npc -> npc.getId() == ZOMBIFIED_SPAWN_ID && !npc.isDead());
    }

    /**
     * A spawn is alive, or she is casting one.
     */
    public boolean hasZombifiedSpawn()
    {
        NPC fennenia = NPCs.getNearest(FENNENIA_ID);
        return getZombifiedSpawn() != null || fennenia != null && fennenia.getAnimation() == SPAWN_ANIMATION;
    }

    public boolean isSpecBlocked()
    {
        return isBusy() || hasZombifiedSpawn();
    }

    /**
     * The tile the firebomb in flight lands on, or null.
     */
    public WorldPoint getTarget()
    {
        Projectile projectile = Projectiles.getNearest(FightConstants.FIREBOMB_PROJECTILE);
        if (projectile == null)
        {
            firebomb = null;
        }
        else if (firebomb == null || firebomb.getProjectile() != projectile)
        {
            firebomb = new TrackedProjectile(projectile, client.getTickCount(), projectile.getTarget());
        }
        return firebomb == null ? null : firebomb.getTarget();
    }

    public boolean canLoot()
    {
        return client.getTickCount() - lastActionTick >= FightConstants.RECENT_TICKS;
    }

    public boolean isTakingDamage()
    {
        return client.getTickCount() - lastHitTick < FightConstants.RECENT_TICKS;
    }

    @Subscribe
    public void onHitsplatApplied(HitsplatApplied event)
    {
        if (event.getActor() == client.getLocalPlayer())
        {
            lastHitTick = client.getTickCount();
        }
    }

    public BankLoadout.EquipmentSetup getGearSetup()
    {
        return config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup();
    }

    public void recordAction(int tick)
    {
        lastActionTick = tick;
    }

    public int getLastActionTick()
    {
        return lastActionTick;
    }

    public void recordHeal(int tick)
    {
        lastEatTick = tick;
    }

    public int getLastEatTick()
    {
        return lastEatTick;
    }

    public void reset()
    {
        firebomb = null;
        lastActionTick = NEVER;
        lastEatTick = NEVER;
        lastHitTick = NEVER;
    }
}
