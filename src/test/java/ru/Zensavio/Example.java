/*
 * Plays one scripted scene on the stub server: Steve joins, a carved pumpkin is placed beside him
 * and announced to the listeners, then 60 ticks (three seconds) pass before the plugin is
 * disabled.
 */
package ru.Zensavio;

import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;

public class Example {
    public static void main(String[] args) throws Exception {
        Bukkit.start(Files.createTempDirectory("server").toFile());
        World world = new World();
        Player steve = new Player("Steve", new Location(world, 0, 64, 0));
        Bukkit.join(steve);
        Block block = world.getBlockAt(1, 64, 0);
        block.setType(Material.CARVED_PUMPKIN);
        Bukkit.getPluginManager().callEvent(new BlockPlaceEvent(block, steve));
        Bukkit.getScheduler().tick(60);
        Bukkit.stop();
    }
}
