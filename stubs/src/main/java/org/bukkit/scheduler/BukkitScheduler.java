// Paper API stand-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long now;

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0);
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(task, 1, 0); }

    BukkitTask schedule(Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(runnable, now + Math.max(delay, 1), period);
        tasks.add(task);
        return task;
    }

    public long getCurrentTick() { return now; }

    // The host's part: moves the clock on, 20 ticks to a second.
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            now++;
            for (BukkitTask task : new ArrayList<>(tasks)) {
                if (task.cancelled || task.next > now) continue;
                task.runnable.run();
                if (task.period > 0) task.next += task.period;
                else task.cancelled = true;
            }
            tasks.removeIf(task -> task.cancelled);
        }
    }
}
