// Stand-in for the game API's varbit and varp event; a varbit change carries varp -1.
package net.runelite.api.events;

public class VarbitChanged
{
    private final int varpId;

    /**
     * Holds no varbit id or value, unlike RuneLite's event.
     */
    public VarbitChanged(int varpId)
    {
        this.varpId = varpId;
    }

    public int getVarpId()
    {
        return varpId;
    }
}
