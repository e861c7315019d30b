// Stand-in for the bot client's overlay.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay
{
    private OverlayLayer layer;
    private OverlayPosition position;

    public abstract Dimension render(Graphics2D graphics);

    public void setLayer(OverlayLayer layer)
    {
        // Stored but never read, while RuneLite positions overlays by these values.
        this.layer = layer;
    }

    public void setPosition(OverlayPosition position)
    {
        this.position = position;
    }
}
