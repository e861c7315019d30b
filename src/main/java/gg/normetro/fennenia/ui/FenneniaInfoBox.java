package gg.normetro.fennenia.ui;

import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import javax.inject.Inject;

import net.runelite.client.ui.overlay.Overlay;

/**
 * Shows the plugin's figures as lines of text.
 */
public class FenneniaInfoBox extends Overlay
{
    private static final int LINE_HEIGHT = 15;

    private final SquireFenneniaPlugin plugin;

    @Inject
    public FenneniaInfoBox(SquireFenneniaPlugin plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public Dimension render(Graphics2D g)
    {
        String[] lines = {
            "Kills: " + plugin.getCount(),
            "Messages: " + plugin.getMessageCount(),
            "Loot value: " + plugin.getLootValue(),
            "Banking trip: " + plugin.isRunning(),
            "Stopped: " + plugin.isStopped()
        };
        g.setColor(Color.WHITE);
        for (int i = 0; i < lines.length; i++)
        {
            g.drawString(lines[i], 10, LINE_HEIGHT * (i + 1));
        }
        return new Dimension(150, LINE_HEIGHT * lines.length);
    }
}
