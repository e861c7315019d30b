// Stand-in for the bot client's overlay positions.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
    DYNAMIC
}
