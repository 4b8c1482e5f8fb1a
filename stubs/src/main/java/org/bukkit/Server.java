// Stand-in (stubs/) for the game server, the host: loads the plug-in that plugin.yml on the
// classpath names, enables it, and plays the players' actions typed as lines (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {

    /** Two flat worlds: GRASS below y=64, AIR above. */
    public final World world = new World("world");
    public final World nether = new World("world_nether");
    /** Every player who joined; nobody leaves, so all of them are online. */
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final PluginManager pluginManager = new PluginManager();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public final List<String> consoleReceived = new ArrayList<>();
    public final CommandSender console = message -> {
        consoleReceived.add(message);
        System.out.println("console: " + message);
    };
    public final JavaPlugin plugin;
    private long tick;

    /** Loads and enables the plug-in, its data folder being plugins/NAME/ under root. */
    @SuppressWarnings("unchecked")
    public Server(File root) throws ReflectiveOperationException {
        // Each new Server replaces the last one here, where Bukkit.setServer refuses a second
        // server.
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(root, "plugins/" + name), (Map<String, Map<String, Object>>) description.get("commands"));
        plugin.onEnable();
    }

    public Logger getLogger() {
        return Logger.getLogger("Server");
    }

    public long getTick() {
        return tick;
    }

    /** Runs one typed line, e.g. "join alice" or "alice /trail flame". */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        switch (w[0]) {
            case "join":
                Player joined = players.computeIfAbsent(w[1], Player::new);
                // Every join, repeated ones included, sets the player to 0.5 64 0.5 in the
                // overworld and fires a join event. A real server keeps where a returning player
                // was.
                joined.location = new Location(world, 0.5, 64, 0.5);
                pluginManager.callEvent(new PlayerJoinEvent(joined));
                break;
            case "op":
                players.get(w[1]).op = true;
                break;
            case "perm":
                players.get(w[1]).permissions.add(w[2]);
                break;
            case "move":
            case "teleport":
                Player player = players.get(w[1]);
                // A last word after X Y Z [YAW PITCH] names the world, else the player stays in theirs.
                World toWorld = w.length == 6 || w.length == 8 ? Bukkit.getWorld(w[w.length - 1]) : player.getLocation().getWorld();
                Location to = new Location(toWorld, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                if (w.length > 6) {
                    to.setYaw(Float.parseFloat(w[5]));
                    to.setPitch(Float.parseFloat(w[6]));
                }
                pluginManager.callEvent(w[0].equals("move") ? new PlayerMoveEvent(player, player.getLocation(), to)
                        : new PlayerTeleportEvent(player, player.getLocation(), to));
                // The player moves even when a listener cancels the event, unlike a real server,
                // which keeps them where they were.
                player.location = to.clone();
                break;
            case "break":
                // The event names no breaking player, and the block breaks only when no listener
                // cancels it.
                BlockBreakEvent event = new BlockBreakEvent(world.getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])));
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    event.getBlock().breakNaturally();
                }
                break;
            case "tick":
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    tick();
                }
                break;
            default:
                if (w.length < 2 || !w[1].startsWith("/")) {
                    throw new IllegalArgumentException("unknown line: " + line);
                }
                CommandSender sender = w[0].equals("console") ? console : players.get(w[0]);
                String label = w[1].substring(1);
                PluginCommand command = plugin.getCommand(label);
                if (command == null) {
                    sender.sendMessage("Unknown command.");
                } else {
                    command.execute(sender, label, Arrays.copyOfRange(w, 2, w.length));
                }
        }
    }

    /** One server tick (20 a second): runs each task that is due. */
    public void tick() {
        tick++;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (tasks.contains(task)) {
                task.tick(tick);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!line.trim().isEmpty()) {
                    server.run(line);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }
}
