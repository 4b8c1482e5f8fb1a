// Stand-in (stubs/) for the server API's listener: a class holding @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
