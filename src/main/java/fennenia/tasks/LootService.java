package fennenia.tasks;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

/**
 * Tells where the local player stands.
 */
@Singleton
public class LootService
{
    @Inject
    private Client client;

    public WorldPoint getPosition()
    {
        return client.getLocalPlayer().getWorldLocation();
    }
}
