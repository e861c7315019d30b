// Stand-in for the scripting API's item prices, taken from the scenario's item definitions.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Prices
{
    public static int getItemPrice(int id)
    {
        return Static.getClient().getItemComposition(id).price;
    }
}
