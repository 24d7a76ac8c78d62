// Paper API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class EntityDeathEvent extends EntityEvent<LivingEntity> {
    public EntityDeathEvent(LivingEntity entity) { super(entity); }
}
