// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {
    public Projectile(EntityType type, Location location) { super(type, location); }
}
