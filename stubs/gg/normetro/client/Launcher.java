// Stand-in for the bot client's start-up, in place of the client: builds the game world from a
// scenario file, starts the plug-in as the client does, ticks it, then draws its overlays to a PNG.
package gg.normetro.client;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.openosrs.client.util.WeaponMap;
import com.openosrs.client.util.WeaponStyle;

import gg.normetro.fennenia.SquireFenneniaPlugin;
import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Perspective;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.ui.ClientToolbar;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

public class Launcher
{
    public final Client client;
    public final SquireFenneniaPlugin plugin = new SquireFenneniaPlugin();
    private final EventBus eventBus = new EventBus();
    private final OverlayManager overlayManager = new OverlayManager();
    private final List<Event> events;

    // A timed event: chat (message), hitsplat (on npc, else the player), animation (npc, else the
    // player, to value), varbit or varp (id to value), or loot (items).
    private static class Event
    {
        int tick;
        String type;
        String message;
        Integer npc;
        int id;
        int value;
        List<Item> items;
    }

    public Launcher(String scenario)
    {
        Gson gson = new Gson();
        JsonObject world = JsonParser.parseString(scenario).getAsJsonObject();
        Map<String, JsonElement> config = gson.fromJson(world.remove("config"), new TypeToken<Map<String, JsonElement>>() { }.getType());
        events = gson.fromJson(world.remove("events"), new TypeToken<List<Event>>() { }.getType());
        Map<Integer, WeaponStyle> styles = gson.fromJson(world.remove("weaponStyles"), new TypeToken<Map<Integer, WeaponStyle>>() { }.getType());
        WeaponMap.StyleMap.clear();
        if (styles != null)
        {
            WeaponMap.StyleMap.putAll(styles);
        }
        client = gson.fromJson(world, Client.class);
        Static.setClient(client);

        Injector injector = Guice.createInjector(binder ->
        {
            binder.bind(Client.class).toInstance(client);
            binder.bind(ConfigManager.class).toInstance(new ConfigManager(config == null ? Map.of() : config));
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
            binder.bind(ClientToolbar.class).toInstance(new ClientToolbar());
        });
        injector.createChildInjector(binder ->
        {
            binder.bind(SquireFenneniaPlugin.class).toInstance(plugin);
            binder.install(plugin);
        });
        eventBus.register(plugin);
        plugin.startUp();
    }

    // One game tick: the tick count advances, that tick's events are posted, the tasks run.
    public void tick()
    {
        client.tickCount++;
        client.task = "event";
        for (Event event : events == null ? List.<Event>of() : events)
        {
            if (event.tick == client.tickCount)
            {
                post(event);
            }
        }
        plugin.tick();
    }

    private void post(Event event)
    {
        Actor actor = event.npc == null ? client.getLocalPlayer() : NPCs.getNearest(event.npc);
        switch (event.type)
        {
            case "chat":
                eventBus.post(new ChatMessage(event.message));
                break;
            case "hitsplat":
                eventBus.post(new HitsplatApplied(actor));
                break;
            case "animation":
                actor.animation = event.value;
                eventBus.post(new AnimationChanged(actor));
                break;
            case "varbit":
                client.varbits.put(event.id, event.value);
                eventBus.post(new VarbitChanged(-1));
                break;
            case "varp":
                client.varps.put(event.id, event.value);
                eventBus.post(new VarbitChanged(event.id));
                break;
            case "loot":
                eventBus.post(new NpcLootReceived(event.items));
                break;
            default:
                throw new IllegalArgumentException("unknown event type " + event.type);
        }
    }

    // Draws every overlay the plug-in added onto one image.
    public BufferedImage drawOverlays()
    {
        BufferedImage image = new BufferedImage(Perspective.CANVAS, Perspective.CANVAS, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.DARK_GRAY);
        graphics.fillRect(0, 0, Perspective.CANVAS, Perspective.CANVAS);
        for (Overlay overlay : overlayManager.getOverlays())
        {
            overlay.render(graphics);
        }
        graphics.dispose();
        return image;
    }

    public static void main(String[] args) throws IOException, InterruptedException
    {
        System.setProperty("java.awt.headless", "true");
        Launcher launcher = new Launcher(Files.readString(Path.of(args[0])));
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 10;
        for (int i = 0; i < ticks && launcher.plugin.isActive(); i++)
        {
            launcher.tick();
            Thread.sleep(600);
        }
        File png = new File(args.length > 2 ? args[2] : "target/overlays.png");
        png.getAbsoluteFile().getParentFile().mkdirs();
        ImageIO.write(launcher.drawOverlays(), "png", png);
        System.out.println("overlays drawn to " + png.getAbsolutePath());
        launcher.plugin.shutDown();
    }
}
