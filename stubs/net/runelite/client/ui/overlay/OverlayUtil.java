// Stand-in for the bot client's overlay drawing helpers.
package net.runelite.client.ui.overlay;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;

public class OverlayUtil
{
    public static void renderPolygon(Graphics2D graphics, Polygon polygon, Color color)
    {
        renderPolygon(graphics, polygon, color, color, new BasicStroke(2));
    }

    public static void renderPolygon(Graphics2D graphics, Polygon polygon, Color color, Color fill, Stroke stroke)
    {
        // Forces fill alpha 50. RuneLite fills with the colour exactly as given.
        graphics.setColor(new Color(fill.getRed(), fill.getGreen(), fill.getBlue(), 50));
        graphics.fillPolygon(polygon);
        graphics.setColor(color);
        graphics.setStroke(stroke);
        graphics.drawPolygon(polygon);
    }
}
