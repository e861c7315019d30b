// Stand-in for the Squire framework's bank locations, each with the map regions it covers.
package net.runelite.client.plugins.squire;

import java.util.List;

public enum BankLocation
{
    FEROX_ENCLAVE(List.of(12344, 12600));

    private final List<Integer> regionIds;

    BankLocation(List<Integer> regionIds)
    {
        this.regionIds = regionIds;
    }

    public List<Integer> getRegionIds()
    {
        return regionIds;
    }
}
