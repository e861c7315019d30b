// Stand-in for the scripting API's spell book: a spell can be cast from its magic level, and its
// widget is child (its order) of the spell book widget group.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public class SpellBook
{
    private static final int GROUP = 218;

    public enum Standard implements Spell
    {
        CRUMBLE_UNDEAD(39),
        TELEPORT_TO_HOUSE(40),
        HIGH_LEVEL_ALCHEMY(55);

        private final int level;

        Standard(int level)
        {
            this.level = level;
        }

        @Override
        public boolean canCast()
        {
            // Checks only the magic level. The scripting API also checks runes and the spell book.
            return Skills.getBoostedLevel(Skill.MAGIC) >= level;
        }

        @Override
        public int getWidget()
        {
            return GROUP << 16 | ordinal();
        }
    }
}
