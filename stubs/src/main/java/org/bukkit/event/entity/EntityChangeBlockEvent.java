// Paper API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityChangeBlockEvent extends EntityEvent<Entity> {
    public EntityChangeBlockEvent(Entity entity) { super(entity); }
}
