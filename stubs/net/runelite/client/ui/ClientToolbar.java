// Stand-in for the bot client's toolbar, which the plug-in is handed and does not use.
package net.runelite.client.ui;

public class ClientToolbar
{
}
