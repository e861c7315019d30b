package gg.normetro.fennenia;

import static gg.normetro.fennenia.Run.ASLEEP;
import static gg.normetro.fennenia.Run.AWAKE;
import static gg.normetro.fennenia.Run.FIGHT;
import static gg.normetro.fennenia.Run.SAFE_SPOT;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fennenia.tasks.TaskContext;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class TaskContextTest
{
    private static TaskContext context(String scenario)
    {
        return new Run(FIGHT + SAFE_SPOT + scenario).plugin.taskContext;
    }

    @Test
    void findsHerAwakeOrAsleepButNeverDead()
    {
        Run run = new Run(FIGHT + SAFE_SPOT + "npcs: [" + AWAKE + ", " + ASLEEP.replace("2273", "2290") + "]");
        NPC awake = run.plugin.taskContext.getFennenia(true);
        NPC asleep = run.plugin.taskContext.getFennenia(false);
        assertSame(run.world.npcs.get(0), awake);
        assertSame(run.world.npcs.get(1), asleep);

        awake.dead = true;
        assertNull(run.plugin.taskContext.getFennenia(true));
    }

    @Test
    void readsHerHealthFromTheHealthBar()
    {
        assertEquals(250, context("npcs: [" + AWAKE.replace("interacting: true", "healthRatio: 10, healthScale: 30") + "]").getFenneniaHealth());
        assertEquals(750, context("npcs: [" + AWAKE + "]").getFenneniaHealth());
        assertEquals(0, context("").getFenneniaHealth());
    }

    @Test
    void acidAnimationOrAcidInFlightIsBusyAndBlocksTheSpecialAttack()
    {
        TaskContext acid = context("npcs: [" + AWAKE.replace("interacting: true", "interacting: true, animation: 7957") + "]");
        assertTrue(acid.isBusy());
        assertTrue(acid.isSpecBlocked());
        assertTrue(context("npcs: [" + AWAKE + "], projectiles: [{id: 1483}]").isBusy());

        TaskContext calm = context("npcs: [" + AWAKE + "], projectiles: [{id: 1481}]");
        assertFalse(calm.isBusy());
        assertFalse(calm.isSpecBlocked());
    }

    @Test
    void aLivingSpawnOrTheSpawnCastMeansASpawn()
    {
        String spawn = "{id: 8063, worldLocation: {x: 2276, y: 4031}}";
        Run run = new Run(FIGHT + SAFE_SPOT + "npcs: [" + AWAKE + ", " + spawn + "]");
        assertSame(run.world.npcs.get(1), run.plugin.taskContext.getZombifiedSpawn());
        assertTrue(run.plugin.taskContext.isSpecBlocked());

        run.world.npcs.get(1).dead = true;
        assertNull(run.plugin.taskContext.getZombifiedSpawn());
        assertFalse(run.plugin.taskContext.hasZombifiedSpawn());

        run.world.npcs.get(0).animation = 7960;
        assertTrue(run.plugin.taskContext.hasZombifiedSpawn());
        assertTrue(run.plugin.taskContext.isSpecBlocked());
    }

    @Test
    void tracksWhereTheFirebombLandsWhileItFlies()
    {
        Run run = new Run(FIGHT + SAFE_SPOT + "projectiles: [{id: 1481, target: {x: 2275, y: 4030}}, {id: 1483, target: {x: 1, y: 1}}]");
        assertEquals(new WorldPoint(2275, 4030, 0), run.plugin.taskContext.getTarget());

        run.world.projectiles.remove(0);
        assertNull(run.plugin.taskContext.getTarget());
    }

    @Test
    void lootWaitsTwoTicksAfterAnActionAndHitsCountForTwoTicks()
    {
        Run run = new Run(FIGHT + SAFE_SPOT + "events: [{tick: 1, type: 'hitsplat'}, {tick: 2, type: 'hitsplat', npc: 8058}], projectiles: [{id: 1481}], npcs: [" + ASLEEP + "]").ticks(1);
        TaskContext context = run.plugin.taskContext;
        assertTrue(context.canLoot());
        assertTrue(context.isTakingDamage());

        context.recordAction(1);
        assertFalse(context.canLoot());
        run.ticks(1);
        assertFalse(context.canLoot());
        assertTrue(context.isTakingDamage());
        run.ticks(1);
        assertTrue(context.canLoot());
        assertFalse(context.isTakingDamage());

        context.recordHeal(3);
        context.reset();
        assertTrue(context.getLastEatTick() < -1000);
        assertTrue(context.getLastActionTick() < -1000);
    }

    @Test
    void gearSetupIsTheSelectedLoadoutsEquipment()
    {
        TaskContext context = context("config: {bankLoadout: {selected: 1, loadouts: [{equipment: [1]}, {equipment: [4170, 11785]}]}}");
        assertArrayEquals(new int[] {4170, 11785}, context.getGearSetup().getIds());
    }
}
