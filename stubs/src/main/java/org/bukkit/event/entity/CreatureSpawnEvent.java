// Paper API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class CreatureSpawnEvent extends EntityEvent<LivingEntity> {
    public CreatureSpawnEvent(LivingEntity entity) { super(entity); }
    public EntityType getEntityType() { return getEntity().getType(); }
}
