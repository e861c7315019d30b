package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.Iterator;
import java.util.Set;

import lombok.Setter;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class TileOverlay extends Overlay
{
	@Inject
	SquireFenneniaConfig config;

	private final SquireFenneniaPlugin plugin;

	@Setter
	private Set<WorldPoint> greenTiles;

	@Setter
	private Set<WorldPoint> redTiles;

	@Inject
	public TileOverlay(SquireFenneniaConfig config, SquireFenneniaPlugin plugin)
	{
		this.config = config;
		this.plugin = plugin;

		setLayer(OverlayLayer.ABOVE_SCENE);
		setPosition(OverlayPosition.DYNAMIC);
	}

	@Override
	public Dimension render(Graphics2D g)
	{
		if (this.plugin.debugOverlaysDisabled())
			return null;

		if (!Static.getClient().isInInstancedRegion())
			return null;

		final Set<WorldPoint> set;
		if (isNull(this.greenTiles)) {
			set = Set.of();
		}
		else {
			set = this.greenTiles;
		}
		this.renderTiles(set, g, Color.GREEN);
		final Set<WorldPoint> redSet;
		if (isNull(this.redTiles)) {
			redSet = Set.of();
		}
		else {
			redSet = this.redTiles;
		}
		this.renderTiles(redSet, g, Color.RED);
		this.renderDestination(g, Color.CYAN);
		return null;
	}
	private static boolean isNull(final Object o) {
		return o == null;
	}
	public void renderDestination(Graphics2D g, Color color) {
		final LocalPoint localDestinationLocation = Static.getClient().getLocalDestinationLocation();
		if (isNotNull(localDestinationLocation)) {
			final Polygon canvasTilePoly = Perspective.getCanvasTilePoly(Static.getClient(), localDestinationLocation);
			if (isNotNull(canvasTilePoly)) {
				OverlayUtil.renderPolygon(g, canvasTilePoly, color, color, new BasicStroke(1.0f));
			}
		}
	}
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	public void renderTiles(Set<WorldPoint> worldPoints, Graphics2D g, Color color) {
		final Iterator<WorldPoint> iterator = worldPoints.iterator();
		while (iterator.hasNext()) {
			final WorldPoint worldPoint = iterator.next();
			final LocalPoint fromWorld = LocalPoint.fromWorld(Static.getClient(), worldPoint);
			if (isNull(fromWorld)) {
				continue;
			}
			final Polygon canvasTilePoly = Perspective.getCanvasTilePoly(Static.getClient(), fromWorld);
			if (isNotNull(canvasTilePoly)) {
				OverlayUtil.renderPolygon(g, canvasTilePoly, color);
			}
		}
	}
}
