// Stand-in for the game client (the game itself is not here): one world state, filled from a
// scenario file, that the host stand-ins read; what the plug-in does to it is recorded here.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.openosrs.client.game.WorldLocation;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

public class Client
{
    public int tickCount;
    public boolean instanced;
    public int[] mapRegions = {};
    // Added to an instance tile to give its template tile.
    public WorldPoint templateOffset = new WorldPoint(0, 0, 0);
    public GameState gameState = GameState.LOGGED_IN;
    public Player localPlayer = new Player();
    public Map<Skill, Integer> skills = new EnumMap<>(Skill.class);
    public Map<Skill, Integer> boosted = new EnumMap<>(Skill.class);
    public Map<Integer, ItemComposition> items = new HashMap<>();
    public List<Item> inventory = new ArrayList<>();
    public List<Item> equipment = new ArrayList<>();
    public List<Item> bank = new ArrayList<>();
    public boolean bankOpen;
    public boolean bankPinOpen;
    public List<NPC> npcs = new ArrayList<>();
    public List<TileItem> groundItems = new ArrayList<>();
    public List<TileObject> objects = new ArrayList<>();
    public List<Projectile> projectiles = new ArrayList<>();
    public List<Widget> widgets = new ArrayList<>();
    public boolean dialogContinue;
    public boolean dialogOptions;
    public boolean enterInput;
    public Map<Integer, Integer> varbits = new HashMap<>();
    public Map<Integer, Integer> varps = new HashMap<>();
    public boolean venomed;
    public boolean poisoned;
    public boolean antifire;
    public boolean superAntifire;
    public int specEnergy = 100;
    public boolean specEnabled;
    public Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
    public int[] runePouch;
    public boolean inHouse;
    public boolean poolDrinkUseful;
    public TileObject jewelryBox;
    public WorldLocation houseLocation;
    public boolean debugOverlaysDisabled;
    public WorldPoint destination;

    public final transient List<String> actions = new ArrayList<>();
    public transient String task = "client";

    // Records and prints one thing the plug-in did to the game, with the tick and the task.
    public void record(String action)
    {
        actions.add(task + ": " + action);
        System.out.println("tick " + tickCount + " [" + task + "] " + action);
    }

    // True when one of the wanted actions or names is among those given; a null or empty one
    // matches nothing, as in the client.
    public static boolean matches(String[] given, String... wanted)
    {
        for (String want : wanted)
        {
            if (want != null && !want.isEmpty() && given != null && Arrays.asList(given).contains(want))
            {
                return true;
            }
        }
        return false;
    }

    public boolean isInInstancedRegion()
    {
        return instanced;
    }

    public int[] getMapRegions()
    {
        return mapRegions;
    }

    public int getTickCount()
    {
        return tickCount;
    }

    public int getPlane()
    {
        return localPlayer.getWorldLocation().getPlane();
    }

    public GameState getGameState()
    {
        return gameState;
    }

    public Player getLocalPlayer()
    {
        return localPlayer;
    }

    public int getRealSkillLevel(Skill skill)
    {
        return skills.getOrDefault(skill, 99);
    }

    public int getBoostedSkillLevel(Skill skill)
    {
        return boosted.getOrDefault(skill, getRealSkillLevel(skill));
    }

    public ItemComposition getItemComposition(int id)
    {
        return items.computeIfAbsent(id, key -> new ItemComposition());
    }

    public LocalPoint getLocalDestinationLocation()
    {
        return LocalPoint.fromWorld(this, destination);
    }
}
