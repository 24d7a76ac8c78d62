// Paper API stand-in, with the host's part.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    public static final List<String> seen = new ArrayList<>();
    private static final List<Player> players = new ArrayList<>();
    private static PluginManager pluginManager;
    private static BukkitScheduler scheduler;
    private static JavaPlugin plugin;

    public static PluginManager getPluginManager() { return pluginManager; }
    public static BukkitScheduler getScheduler() { return scheduler; }
    /**
     * Hands out the live, writable list, while Paper's online-player collection is read-only.
     */
    public static List<Player> getOnlinePlayers() { return players; }

    public static void start(File serverFolder) throws Exception {
        // Each start resets the shared log and player list; real Bukkit has no start method.
        seen.clear();
        players.clear();
        pluginManager = new PluginManager();
        scheduler = new BukkitScheduler();
        Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(description.get("name"), new File(serverFolder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public static void stop() { plugin.onDisable(); }

    public static void join(Player player) {
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public static void show(String line) {
        line = "tick " + scheduler.getCurrentTick() + ": " + line;
        seen.add(line);
        System.out.println(line);
    }
}
