package gg.normetro.fennenia;

import gg.normetro.client.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.runelite.api.Client;

/**
 * Starts the plug-in through the launcher on a scenario and ticks it without the 600 ms wait.
 */
final class Run
{
    static final String FIGHT = "instanced: true, mapRegions: [9023], ";
    static final String AWAKE = "{id: 8058, name: 'Fennenia', size: 5, interacting: true, worldLocation: {x: 2273, y: 4034}}";
    static final String ASLEEP = "{id: 8058, name: 'Fennenia', size: 5, worldLocation: {x: 2273, y: 4034}}";
    static final String SAFE_SPOT = "localPlayer: {worldLocation: {x: 2275, y: 4030}}, ";
    static final String FEROX = "localPlayer: {worldLocation: {x: 3135, y: 3630}}, ";

    final Launcher launcher;
    final SquireFenneniaPlugin plugin;
    final Client world;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    Run(String scenario)
    {
        System.setOut(new PrintStream(out, true));
        launcher = new Launcher("{" + scenario.replaceAll(",\\s*$", "") + "}");
        plugin = launcher.plugin;
        world = launcher.client;
    }

    Run ticks(int count)
    {
        for (int i = 0; i < count; i++)
        {
            launcher.tick();
        }
        return this;
    }

    Run running(boolean running)
    {
        plugin.setRunning(running);
        return this;
    }

    /**
     * Whether the named task did something that starts with this text.
     */
    boolean did(String task, String action)
    {
        return world.actions.stream().anyMatch(line -> line.startsWith(task + ": " + action));
    }

    boolean failed(String task)
    {
        return out.toString().contains("[info] " + task + " failed");
    }
}
