/*
 * Effect helpers: a named or random sound for one player, the centre point of a block, and a
 * lightning flash that does no damage.
 */
package ru.Zensavio;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class Utils {
    public static Random r = new Random();

    // RANDOM plays any sound; a name that Sound does not hold plays nothing.
    public static void sendSound(Player p, Location loc, String name, float volume, float pitch) {
        Sound[] sounds = Sound.values();
        Sound sound;
        try {
            // A null name throws NullPointerException, which is not caught here.
            sound = name.equals("RANDOM") ? sounds[r.nextInt(sounds.length)] : Sound.valueOf(name);
        } catch (IllegalArgumentException e) {
            return;
        }
        p.playSound(loc, sound, volume, pitch);
    }

    public static Location getCenter(Location loc) {
        // Block coordinates are floored first, so x -0.3 gives block -1 and a centre of -0.5.
        return new Location(loc.getWorld(), loc.getBlockX() + 0.5, loc.getBlockY() + 0.5, loc.getBlockZ() + 0.5);
    }

    public static void strikeLightningEffect(Location loc) {
        loc.getWorld().strikeLightningEffect(loc);
    }
}
