// Paper API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public List<Entity> getEntities() { return entities; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(new Location(this, x, y, z)));
    }

    public Entity spawnEntity(Location loc, EntityType type) {
        return spawned(switch (type) {
            case ARMOR_STAND -> new ArmorStand(loc);
            case ARROW -> new Arrow(loc);
            default -> new LivingEntity(type, loc);
        });
    }

    /**
     * The ItemStack is ignored, unlike Bukkit, where the dropped item carries it.
     */
    public Item dropItem(Location loc, ItemStack item) { return spawned(new Item(loc)); }

    /**
     * Material and data are ignored; in Bukkit the falling block takes that block type.
     */
    public FallingBlock spawnFallingBlock(Location loc, Material material, byte data) {
        return spawned(new FallingBlock(loc));
    }

    private <T extends Entity> T spawned(T entity) {
        Bukkit.show(entity + " spawned at " + entity.getLocation());
        return entity;
    }

    public void createExplosion(Location loc, float power, boolean setFire, boolean breakBlocks) {
        Bukkit.show("explosion of power " + power + " at " + loc);
    }

    public void strikeLightningEffect(Location loc) { Bukkit.show("lightning at " + loc); }

    public void spawnParticle(Particle particle, Location loc, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        Bukkit.show(count + " " + particle + " particles at " + loc);
    }
}
