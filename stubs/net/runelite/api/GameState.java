// Stand-in for the game API's game states.
package net.runelite.api;

public enum GameState
{
    LOADING,
    LOGGED_IN
}
