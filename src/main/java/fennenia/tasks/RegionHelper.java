package fennenia.tasks;

import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

/**
 * This class is used for various region-related utility methods.
 */
@Singleton
public class RegionHelper
{
	@Inject
	private Client client;

	/**
	 * Holds 0 and 1, used as the false and true results and as the scan start; the static block
	 * fills it when the class loads, before any method can run.
	 */
	private static int[] constants;

	static
	{
		initConstants();

	}

	/**
	 * Checks whether a specified region is one of the currently loaded map regions.
	 *
	 * @param regionId the ID of the region to check
	 * @return true if the region is among the loaded map regions, false otherwise
	 */
	public boolean isInMapRegion(int regionId)
	{
		// Linear scan of the loaded region ids; an empty array falls through to false, and only an
		// exact id match returns true.
		int[] mapRegions = client.getMapRegions();
		int length = mapRegions.length;
		int index = constants[0];
		while (isLessThan(index, length))
		{
			if (isEqual(mapRegions[index], regionId))
			{
				return constants[1] != 0;
			}
			index++;
		}
		return constants[0] != 0;
	}

	/**
	 * Checks whether the current region ID matches a specified region ID.
	 *
	 * @param regionId The region ID to check against the current region ID.
	 * @return true if the current region ID matches the specified region ID, false otherwise.
	 */
	public boolean isInRegion(int regionId)
	{
		// True only when the player's current region, mapped back out of any instance, equals
		// regionId.
		return isNonZero(isEqual(getCurrentRegionId(), regionId) ? constants[1] : constants[0]);
	}

	/**
	 * Converts a {@link RegionPoint} to a {@link WorldPoint} that is both on the current plane and the local instance.
	 * If multiple world points are available, the method will return the one closest to the local player.
	 *
	 * @param point the {@link RegionPoint} to convert
	 * @return the {@link WorldPoint} that is on the current plane and local instance, and closest to the local player;
	 * null if no such point exists
	 */
	public WorldPoint nearestWorldPoint(RegionPoint point)
	{
		Client client = Static.getClient();

		// Inside an instance one template point can map to several copies; only copies on the
		// client's plane are kept, and the one nearest the local player wins. No copy on this
		// plane gives null.
		return WorldPoint.toLocalInstance(client, point.toWorld())
				.stream().filter(worldPoint -> isEqual(worldPoint.getPlane(), client.getPlane()))
				.min(Comparator.comparingInt(worldpoint -> worldpoint.distanceTo(Players.getLocal())))
				.orElse(null);
	}

	private static boolean isLessThan(int i, int length)
	{
		return i < length;
	}

	/**
	 * Retrieves the current region ID of the player. Handles both instanced and non-instanced regions.
	 * In instanced regions, it retrieves the world point from the local instance.
	 * For non-instanced regions, it directly retrieves the player's world location region ID.
	 *
	 * @return The current region ID of the player, either instanced or non-instanced.
	 */
	public int getCurrentRegionId()
	{
		WorldPoint worldPoint = client.getLocalPlayer().getWorldLocation();
		LocalPoint localPoint = client.getLocalPlayer().getLocalLocation();

		// In an instance the player's world location is in instance space, so the local point is
		// mapped back to its template to get a region id comparable with fixed ids.
		if (client.isInInstancedRegion())
		{
			WorldPoint properPoint = WorldPoint.fromLocalInstance(client, localPoint);

			return properPoint.getRegionID();
		}

		return worldPoint.getRegionID();
	}

	private static void initConstants()
	{
		constants = new int[2];
		// Both XOR terms equal 0x48, so this is 0x48 & ~0x48 = 0.
		constants[0] = (0xcb ^ 0x83) & ~(0xf6 ^ 0xbe);
		constants[1] = " ".length();
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	private static boolean isEqual(int n, int n2)
	{
		return n == n2;
	}
}
