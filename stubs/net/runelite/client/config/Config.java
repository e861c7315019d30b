// Stand-in for the bot client's config marker interface.
package net.runelite.client.config;

public interface Config
{
}
