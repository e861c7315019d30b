// Stand-in for the game API's equipment slots.
package net.runelite.api;

public enum EquipmentInventorySlot
{
    WEAPON
}
