// Paper API stand-in.
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration;

    /**
     * Drops the amplifier, which Bukkit keeps.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
    }

    @Override
    public String toString() { return type + " for " + duration + " ticks"; }
}
