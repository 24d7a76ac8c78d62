/*
 * Starts a repeating task as soon as it is constructed, emitting cloud particles at one location
 * every 5 ticks, and the task cancels itself after its twelfth run; getTask returns its handle.
 */
package ru.Zensavio;

import fr.mrmicky.fastparticles.ParticleType;

import org.bukkit.Location;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class ParticlePlayer {
    BukkitTask task;

    public ParticlePlayer(final Location loc) {
        task = new BukkitRunnable() {
            int c = 0;

            @Override
            public void run() {
                c++;
                ParticleType.of("CLOUD").spawn(loc.getWorld(), loc, 20, 0.1f, 0.2f, 0.1f, 0.1);
                // Twelve runs 5 ticks apart last 60 ticks.
                if (c >= 12) {
                    ParticlePlayer.this.task.cancel();
                }
            }
        }.runTaskTimer(Halloween.instance, 0, 5);
    }

    public BukkitTask getTask() {
        return task;
    }
}
