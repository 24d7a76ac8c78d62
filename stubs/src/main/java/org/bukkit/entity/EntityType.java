// Paper API stand-in.
package org.bukkit.entity;

public enum EntityType { ARMOR_STAND, ARROW, BAT, FALLING_BLOCK, ITEM, PLAYER, SKELETON, ZOMBIE }
