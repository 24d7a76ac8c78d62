// Paper API stand-in.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
    private final Location location;
    private Material type = Material.AIR;

    public Block(Location location) { this.location = location; }
    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location.clone(); }

    /**
     * Drops nothing, unlike Bukkit, which drops the block's items.
     */
    public void breakNaturally() {
        Bukkit.show(type + " broken at " + location);
        type = Material.AIR;
    }
}
