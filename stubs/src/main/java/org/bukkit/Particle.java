// Paper API stand-in.
package org.bukkit;

public enum Particle { CLOUD, CRIT, EXPLOSION_NORMAL, SMOKE_NORMAL }
