package gg.normetro.fennenia;

import static gg.normetro.fennenia.Run.AWAKE;
import static gg.normetro.fennenia.Run.FIGHT;
import static gg.normetro.fennenia.Run.SAFE_SPOT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Polygon;
import java.awt.image.BufferedImage;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;

import org.junit.jupiter.api.Test;

class PluginTest
{
    private static boolean blank(BufferedImage image)
    {
        for (int x = 0; x < image.getWidth(); x++)
        {
            for (int y = 0; y < image.getHeight(); y++)
            {
                if (image.getRGB(x, y) != Color.DARK_GRAY.getRGB())
                {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    void startsTicksItsTasksAndStopsWithItsListenersAndOverlays()
    {
        Run run = new Run(FIGHT + SAFE_SPOT + "npcs: [" + AWAKE + "], events: [{tick: 2, type: 'hitsplat'}, {tick: 4, type: 'hitsplat'}]");
        assertTrue(run.plugin.isRunning());
        assertFalse(blank(run.launcher.drawOverlays()));

        run.ticks(2);
        assertTrue(run.did("Pray", "flick"));
        assertTrue(run.plugin.taskContext.isTakingDamage());

        run.plugin.shutDown();
        run.world.actions.clear();
        run.ticks(2);
        assertTrue(run.world.actions.isEmpty());
        assertFalse(run.plugin.taskContext.isTakingDamage());
        assertTrue(blank(run.launcher.drawOverlays()));
    }

    @Test
    void countsChatMessagesAndItsStopTriggerFailsOnItsHiddenText()
    {
        Run run = new Run("events: [{tick: 1, type: 'chat', message: 'Fennenia roars.'}, {tick: 2, type: 'chat', message: 'hi'}]").ticks(2);

        assertEquals(2, run.plugin.getMessageCount());
        assertTrue(run.failed("SquireFenneniaPlugin.onChatMessage"));
        assertFalse(run.plugin.isStopped());
        assertTrue(run.plugin.isActive());
    }

    @Test
    void addsThePriceOfEachLootStack()
    {
        Run run = new Run("items: {1751: {price: 1900}, 1303: {price: 18000}}, "
                + "events: [{tick: 1, type: 'loot', items: [{id: 1751, quantity: 2}, {id: 1303}]}, {tick: 2, type: 'loot', items: [{id: 1303}]}]");

        assertEquals(39800, run.ticks(2).plugin.getLootValue());
    }

    @Test
    void tileOverlayDrawsTheDestinationOnlyInAnInstanceWithDebugOverlays()
    {
        String offTheSpot = FIGHT + "localPlayer: {worldLocation: {x: 2280, y: 4030}}, npcs: [" + AWAKE + "]";
        Run run = new Run(offTheSpot).ticks(1);
        Polygon tile = Perspective.getCanvasTilePoly(run.world, LocalPoint.fromWorld(run.world, run.world.destination));
        assertEquals(Color.CYAN.getRGB(), run.launcher.drawOverlays().getRGB(tile.xpoints[0], tile.ypoints[0]));

        run.world.debugOverlaysDisabled = true;
        assertEquals(Color.DARK_GRAY.getRGB(), run.launcher.drawOverlays().getRGB(tile.xpoints[0], tile.ypoints[0]));
        run.world.debugOverlaysDisabled = false;
        run.world.instanced = false;
        assertEquals(Color.DARK_GRAY.getRGB(), run.launcher.drawOverlays().getRGB(tile.xpoints[0], tile.ypoints[0]));
    }

    @Test
    void infoBoxShowsThePluginsFigures()
    {
        Run run = new Run("items: {1303: {price: 18000}}, events: [{tick: 1, type: 'loot', items: [{id: 1303}]}]");
        BufferedImage before = run.launcher.drawOverlays();
        run.ticks(1);
        BufferedImage after = run.launcher.drawOverlays();

        boolean changed = false;
        for (int y = 30; y < 45; y++)
        {
            for (int x = 0; x < 200; x++)
            {
                changed |= before.getRGB(x, y) != after.getRGB(x, y);
            }
        }
        assertTrue(changed);
    }
}
