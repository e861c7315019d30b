// Stand-in for the scripting API's boosting potions: name, skills and boost at a level.
package net.unethicalite.api.game;

import net.runelite.api.Skill;

public enum BoostingPotion
{
    SUPER_COMBAT_POTION("Super combat potion", 5, 15, Skill.ATTACK, Skill.STRENGTH, Skill.DEFENCE),
    RANGING_POTION("Ranging potion", 4, 10, Skill.RANGED);

    private final String name;
    private final int base;
    private final int percent;
    private final Skill[] skills;

    BoostingPotion(String name, int base, int percent, Skill... skills)
    {
        this.name = name;
        this.base = base;
        this.percent = percent;
        this.skills = skills;
    }

    public String getName()
    {
        return name;
    }

    public Skill[] getSkills()
    {
        return skills;
    }

    public int getBoostAmount(Skill skill)
    {
        return base + Skills.getLevel(skill) * percent / 100;
    }
}
