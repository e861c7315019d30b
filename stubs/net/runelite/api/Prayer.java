// Stand-in for the game API's prayers.
package net.runelite.api;

public enum Prayer
{
    PROTECT_FROM_MAGIC,
    STEEL_SKIN,
    ULTIMATE_STRENGTH,
    INCREDIBLE_REFLEXES,
    EAGLE_EYE,
    CHIVALRY,
    PIETY,
    RIGOUR
}
