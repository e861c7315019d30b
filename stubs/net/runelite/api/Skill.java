// Stand-in for the game API's skills.
package net.runelite.api;

public enum Skill
{
    ATTACK,
    DEFENCE,
    STRENGTH,
    HITPOINTS,
    RANGED,
    PRAYER,
    MAGIC
}
