// Stand-in (stubs/) for the server API's static entry point, backed by the stand-in Server.
package org.bukkit;

import java.util.Collection;
import java.util.Collections;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static Server server;

    private Bukkit() { }

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(server.players.values());
    }

    public static World getWorld(String name) {
        // Only the test Server's two worlds are searched, where Bukkit searches every loaded
        // world.
        for (World world : new World[] {server.world, server.nether}) {
            if (world.getName().equals(name)) {
                return world;
            }
        }
        return null;
    }
}
