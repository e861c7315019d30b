// Stand-in for the game API's item definition: name, inventory actions, price, tradability and
// equipment slot, as a scenario gives them.
package net.runelite.api;

public class ItemComposition
{
    public String name = "";
    public String[] actions = {};
    public int price;
    public boolean tradable;
    public EquipmentInventorySlot slot;

    public String[] getInventoryActions()
    {
        return actions;
    }
}
