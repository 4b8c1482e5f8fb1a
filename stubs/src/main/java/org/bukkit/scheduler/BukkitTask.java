// Stand-in (stubs/) for the server API's scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {

    void cancel();
}
