// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.plugin.Plugin;

public class Player extends LivingEntity {
    private final String name;
    private boolean sneaking;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    public String getName() { return name; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public LivingEntity getInventory() { return this; }

    public void playSound(Location loc, Sound sound, float volume, float pitch) {
        Bukkit.show(name + " hears " + sound + " at " + loc + ", volume " + volume + ", pitch " + pitch);
    }

    public void hideEntity(Plugin plugin, Entity entity) { Bukkit.show(entity + " hidden from " + name); }

    @Override
    public String toString() { return name; }
}
