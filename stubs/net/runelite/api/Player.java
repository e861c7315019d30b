// Stand-in for the game API's local player.
package net.runelite.api;

public class Player extends Actor
{
    public boolean moving;

    @Override
    public String getName()
    {
        return "Player";
    }

    public boolean isMoving()
    {
        return moving;
    }

    public boolean isIdle()
    {
        return !moving && animation == -1;
    }
}
