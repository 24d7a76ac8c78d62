/*
 * Boots the stub server in a temporary folder, drives the plugin with hand-made events and
 * scheduler ticks, then checks entities, helmets, cancelled flags and the tick-stamped log in
 * Bukkit.seen. Each test gets its own world with Steve at 0 64 0 and Alex nine blocks away, and
 * must call start or Example.main before firing any event.
 */
package ru.Zensavio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerAttemptPickupItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HalloweenTest {
    @TempDir
    File server;
    /**
     * A new world for each test, since JUnit 5 creates a fresh instance for every test method.
     */
    World world = new World();
    Player steve = new Player("Steve", new Location(world, 0, 64, 0));
    /**
     * Alex stands nine blocks from Steve on x, and several checks read the sounds and hiding sent
     * to him.
     */
    Player alex = new Player("Alex", new Location(world, 9, 64, 0));

    /**
     * Bukkit.start must run first because it resets the log, builds the event bus and enables the
     * plugin, so the joins below reach its listeners.
     */
    void start() throws Exception {
        Bukkit.start(server);
        Bukkit.join(steve);
        Bukkit.join(alex);
    }

    <T extends Event> T fire(T event) {
        // Dispatch is synchronous, so on return every matching handler has run and the event can
        // be checked for cancellation.
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    LivingEntity spawn(EntityType type) {
        // The cast fails only for ARROW, the one type the World stub builds that is not a
        // LivingEntity.
        return (LivingEntity) world.spawnEntity(steve.getLocation(), type);
    }

    Arrow shoot() {
        Arrow arrow = (Arrow) world.spawnEntity(steve.getLocation(), EntityType.ARROW);
        fire(new EntityShootBowEvent(steve, new ItemStack(Material.BOW), arrow));
        return arrow;
    }

    <T extends Entity> List<T> all(Class<T> type) {
        // The filter uses isInstance, so subclasses count: all(LivingEntity.class) would also
        // return players and armor stands.
        return world.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    void assertSeen(int times, String... parts) {
        // Counts the log lines since the last start that contain each part, and each part must
        // match exactly times lines.
        for (String part : parts) assertEquals(times, Bukkit.seen.stream().filter(line -> line.contains(part)).count(), part);
    }

    @Test
    void startWritesTheConfigAndPutsHatsOnJoin() throws Exception {
        start();
        // The folder name comes from plugin.yml, so this expects the plugin to be named Halloween.
        assertTrue(new File(server, "plugins/Halloween/config.yml").exists());
        assertEquals(Material.CARVED_PUMPKIN, steve.getHelmet().getType());
    }

    @Test
    void placingTheBlockPlaysTheAnimation() throws Exception {
        // Example.main starts its own server, but seen is static, so its log is what the checks
        // below read.
        Example.main(null);
        assertSeen(12, "CLOUD");
        assertSeen(1, "tick 0: Steve gets INVISIBILITY", "tick 0: lightning", "tick 0: Steve hears ENTITY_LIGHTNING", "tick 60: JACK_O_LANTERN broken");
        assertSeen(3, "tick 0: BAT spawned", "tick 60: 50 SMOKE", "tick 60: BAT removed");
    }

    @Test
    void hittingAPumpkinPlaysASound() throws Exception {
        start();
        Block block = world.getBlockAt(0, 64, 1);
        block.setType(Material.PUMPKIN);
        fire(new PlayerInteractEvent(steve, Action.LEFT_CLICK_BLOCK, block));
        // The expected text leaves out who hears the sound, so the 2 counts lines from either
        // player. 0.5 64.5 1.5 is the centre of block 0 64 1.
        assertSeen(2, "ENTITY_SHULKER_HURT at 0.5 64.5 1.5, volume 0.35");
    }

    @Test
    void openingAChestThrowsUpAPumpkin() throws Exception {
        File config = new File(server, "plugins/Halloween/config.yml");
        config.getParentFile().mkdirs();
        // The file is written before start, and the stub saveDefaultConfig leaves an existing
        // config.yml untouched.
        Files.writeString(config.toPath(), "play-animation-on-chest-open: {enabled: true, probability: 100}");
        start();
        Block chest = world.getBlockAt(0, 64, 1);
        chest.setType(Material.CHEST);
        assertTrue(fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, chest)).isCancelled());
        assertEquals(Material.JACK_O_LANTERN, all(ArmorStand.class).get(0).getHelmet().getType());
        Bukkit.getScheduler().tick(65);
        // 0.5 63.5 1.5 is one block below the chest's centre. 65 ticks are run so that the stand's
        // removal at tick 65 is seen.
        assertSeen(1, "tick 0: ARMOR_STAND spawned at 0.5 63.5 1.5", "tick 0: Alex hears ENTITY_WITHER_DEATH", "tick 40: Alex hears ENTITY_ARROW_SHOOT", "tick 65: ARMOR_STAND removed");
    }

    @Test
    void zombiesSpawnWithHats() throws Exception {
        start();
        assertEquals(Material.JACK_O_LANTERN, fire(new CreatureSpawnEvent(spawn(EntityType.ZOMBIE))).getEntity().getHelmet().getType());
        assertNull(fire(new CreatureSpawnEvent(spawn(EntityType.BAT))).getEntity().getHelmet());
    }

    @Test
    void anArrowCarriesAPumpkinThatBursts() throws Exception {
        start();
        Arrow arrow = shoot();
        assertTrue(fire(new PlayerAttemptPickupItemEvent(all(Item.class).get(0))).isCancelled());
        fire(new ProjectileHitEvent(arrow));
        Bukkit.getScheduler().tick(1);
        assertTrue(all(Item.class).isEmpty());
        assertEquals(8, all(FallingBlock.class).size());
        assertSeen(1, "ARROW hidden from Alex", "Alex hears ENTITY_BLAZE_SHOOT", "explosion of power 0.0");
    }

    @Test
    void aFragmentBreaksInsteadOfLanding() throws Exception {
        start();
        fire(new ProjectileHitEvent(shoot()));
        Bukkit.getScheduler().tick(1);
        FallingBlock fragment = all(FallingBlock.class).get(0);
        assertTrue(fire(new EntityChangeBlockEvent(fragment)).isCancelled());
        assertFalse(fragment.isValid());
        assertSeen(1, "3 SMOKE_NORMAL", "Alex hears BLOCK_PUMPKIN_CARVE");
    }

    @Test
    void killingAZombieRainsPumpkins() throws Exception {
        start();
        LivingEntity zombie = spawn(EntityType.ZOMBIE);
        zombie.setKiller(steve);
        fire(new EntityDeathEvent(zombie));
        Bukkit.getScheduler().tick(100);
        assertSeen(1, "Steve hears ENTITY_WITHER_SPAWN");
        assertEquals(20, all(FallingBlock.class).size());
        assertEquals("0.0 64.0 0.0", steve.getLocation().toString());
    }
}
