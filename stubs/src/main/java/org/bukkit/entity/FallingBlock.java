// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

// Nothing lands here, so dropItem is not kept.
public class FallingBlock extends Entity {
    public FallingBlock(Location location) { super(EntityType.FALLING_BLOCK, location); }
    public void setDropItem(boolean dropItem) { }
}
