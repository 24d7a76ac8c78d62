/*
 * Plugin entry point: it loads the YAML configuration, publishes itself through a static field and
 * registers the event listener, which reads settings and shared maps through that field.
 */
package ru.Zensavio;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Halloween extends JavaPlugin {
    public static Halloween instance;
    public FileConfiguration conf;
    public Map<String, Integer> badPlayers = new HashMap<>();
    public Map<Integer, BukkitTask> tasks = new HashMap<>();

    @Override
    public void onEnable() {
        // Set before the listener is registered, so handlers can use it from the first event.
        instance = this;
        loadConfiguration();
        Bukkit.getPluginManager().registerEvents(new EventListener(), this);
        getLogger().info("Enabled.");
    }

    @Override
    public void onDisable() {
        getLogger().info("Disabled.");
    }

    private void loadConfiguration() {
        File file = new File(getDataFolder() + File.separator + "config.yml");
        // Copies the bundled default config.yml only when the file is missing, then loads it into
        // conf.
        if (!file.exists()) saveDefaultConfig();
        conf = YamlConfiguration.loadConfiguration(file);
    }
}
