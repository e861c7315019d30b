// Stand-in for the scripting API's spell.
package net.unethicalite.api.magic;

public interface Spell
{
    boolean canCast();

    int getWidget();
}
