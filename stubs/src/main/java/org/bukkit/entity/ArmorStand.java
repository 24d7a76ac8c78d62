// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

// Nothing is drawn here, so looks are not kept.
public class ArmorStand extends LivingEntity {
    public ArmorStand(Location location) { super(EntityType.ARMOR_STAND, location); }
    public void setVisible(boolean visible) { }
    public void setBasePlate(boolean basePlate) { }
}
