// Paper API stand-in.
package org.bukkit.scheduler;

public class BukkitTask {
    private static int lastId;
    private final int id = ++lastId;
    final Runnable runnable;
    final long period;
    long next;
    boolean cancelled;

    BukkitTask(Runnable runnable, long next, long period) {
        this.runnable = runnable;
        this.next = next;
        this.period = period;
    }

    public int getTaskId() { return id; }
    public void cancel() { cancelled = true; }
}
