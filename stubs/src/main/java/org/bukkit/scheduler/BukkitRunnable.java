// Stand-in (stubs/) for the server API's repeating task, run by the stand-in server's ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {

    private Plugin owner;
    private long next;
    private long period;

    /** Runs first after delay ticks (the next tick for 0), then every period ticks. */
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        // A second call schedules the task again, unlike Bukkit, which throws once a task is
        // scheduled.
        owner = plugin;
        this.period = Math.max(1, period);
        next = Bukkit.getServer().getTick() + Math.max(1, delay);
        Bukkit.getServer().tasks.add(this);
        return this;
    }

    @Override
    public void cancel() {
        Bukkit.getServer().tasks.remove(this);
    }

    public Plugin getOwner() {
        return owner;
    }

    /** Called by the stand-in server at each tick. */
    public void tick(long tick) {
        if (tick >= next) {
            next = tick + period;
            run();
        }
    }
}
