// Paper API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class Entity {
    private final EntityType type;
    private final Location location;
    private final Set<String> metadata = new HashSet<>();
    private Vector velocity = new Vector(0, 0, 0);
    private boolean valid = true;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
        getWorld().getEntities().add(this);
    }

    public EntityType getType() { return type; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location.clone(); }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>(getWorld().getEntities());
        nearby.removeIf(other -> other == this || Math.abs(other.location.getX() - location.getX()) > x
                || Math.abs(other.location.getY() - location.getY()) > y || Math.abs(other.location.getZ() - location.getZ()) > z);
        return nearby;
    }

    public void remove() {
        if (!valid) return;
        valid = false;
        getWorld().getEntities().remove(this);
        Bukkit.show(this + " removed");
    }

    public boolean isValid() { return valid; }
    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    public boolean hasMetadata(String key) { return metadata.contains(key); }
    /**
     * Only the key is kept; Bukkit stores the value per owning plugin.
     */
    public void setMetadata(String key, FixedMetadataValue value) { metadata.add(key); }

    @Override
    public String toString() { return type.name(); }
}
