// Stand-in (stubs/) for the server API's player: what it is sent is printed and kept.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    public Location location;
    public boolean op;
    public final Set<String> permissions = new HashSet<>();
    /** Every message, particle and block change this player was sent, one line each. */
    public final List<String> received = new ArrayList<>();

    public Player(String name) {
        this.name = name;
    }

    /** A copy: changing it does not move the player. */
    public Location getLocation() {
        return location.clone();
    }

    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    @Override
    public void sendMessage(String message) {
        receive(message);
    }

    /** Changes only what this player is shown; the world stays as it is. */
    public void sendBlockChange(Location loc, Material material, byte data) {
        receive("block " + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ() + " " + material + " " + data);
    }

    public void receive(String line) {
        received.add(line);
        System.out.println(name + ": " + line);
    }
}
