/*
 * Drives the plugin's commands through the test Server's typed lines and reads what players
 * receive. A received line begins with the particle name, or with block for a block change. Each
 * test builds a fresh server with alice as operator and bob without permissions, so bob shows what
 * onlookers see and where permission checks refuse. It covers trails, teleport animations, disco
 * glass, wings, the /trails list and error replies.
 */
package com.obsatro.litetrails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obsatro.litetrails.configuration.SettingsManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The player jobs, typed into the stand-in server as a player would.
 */
public class TrailsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Server server;
    private Player alice;
    private Player bob;

    @Before
    public void start() throws Exception {
        server = new Server(folder.getRoot());
        run("join alice", "op alice", "join bob");
        alice = server.players.get("alice");
        bob = server.players.get("bob");
    }

    private void run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
    }

    /**
     * Keeps the matching lines in the order received.
     */
    private static List<String> starting(Player player, String prefix) {
        return player.received.stream().filter(line -> line.startsWith(prefix)).collect(Collectors.toList());
    }

    /**
     * Throws an index exception when no line matches.
     */
    private static String last(Player player, String prefix) {
        List<String> lines = starting(player, prefix);
        return lines.get(lines.size() - 1);
    }

    private static String message(String key) {
        return SettingsManager.getInstance().getMessage(key);
    }

    @Test
    public void particleTrailIsDrawnOnMovesUntilNone() {
        run("alice /trail flame", "move alice 2.5 64 0.5");
        // Bob receives exactly one FLAME, at 0.5 64 0.5, the spot alice moved away from.
        assertEquals(Arrays.asList("FLAME 0.50 64.00 0.50"), starting(bob, "FLAME"));
        run("alice /trail none", "move alice 4.5 64 0.5");
        assertTrue(alice.received.contains(message("effectsDisabled")));
        // Alice's count stays at the one from before /trail none, so the second move drew nothing.
        assertEquals(1, starting(alice, "FLAME").size());
    }

    @Test
    public void teleportAnimationsPlayAtFarDestinationsAndToggleOff() {
        // A one-block teleport, from 0.5 to 1.5, must draw no sparks, so short hops are skipped.
        run("alice /trail teleport", "teleport alice 1.5 64 0.5", "tick");
        assertTrue(starting(alice, "FIREWORKS_SPARK").isEmpty());
        run("teleport alice 20.5 64 0.5", "tick");
        List<String> sparks = starting(alice, "FIREWORKS_SPARK");
        assertFalse(sparks.isEmpty());
        for (String line : sparks) {
            // Each spark's x, the second word, must lie within 2 blocks of 20.5, so the animation
            // plays at the destination.
            assertEquals(20.5, Double.parseDouble(line.split(" ")[1]), 2.0);
        }
        assertFalse(starting(alice, "SPELL_WITCH").isEmpty());

        // Seventy ticks let the running animations end. The second /trail teleport turns that
        // trail off, and teleport_smoke is switched on.
        run("tick 70", "alice /trail teleport", "alice /trail teleport_smoke");
        assertTrue(alice.received.contains(message("effectDisabled")));
        alice.received.clear();
        // From 20.5 back to 0.5, smoke is drawn but no sparks.
        run("teleport alice 0.5 64 0.5", "tick");
        assertTrue(starting(alice, "FIREWORKS_SPARK").isEmpty());
        assertFalse(starting(alice, "SMOKE_NORMAL").isEmpty());
        // Thirty ticks outlast the 20-tick smoke ring before the output is cleared.
        run("tick 30");
        alice.received.clear();
        // A teleport into another world must still play the smoke. In the test Server,
        // Location.distanceSquared throws across worlds.
        run("teleport alice 0.5 64 0.5 world_nether", "tick");
        assertFalse(starting(alice, "SMOKE_NORMAL").isEmpty());
        run("tick 30");
        alice.received.clear();
        // Joining again while the trail is on also plays the smoke.
        run("join alice", "tick");
        assertFalse(starting(alice, "SMOKE_NORMAL").isEmpty());
    }

    @Test
    public void discoBlocksShowGlassUnderThePlayerAndRestoreIt() {
        // At y 70 the block below is air, so no block change is sent.
        run("move alice 0.5 70 0.5", "alice /trail disco_blocks", "tick 6");
        assertTrue(starting(alice, "block").isEmpty());
        // Two visits check that a restored block can turn to glass again.
        for (int visit = 0; visit < 2; visit++) {
            run("move alice 0.5 64 0.5", "tick 6");
            // The last change bob saw at 0 63 0, the grass under alice, must be stained glass.
            assertTrue(last(bob, "block 0 63 0").startsWith("block 0 63 0 STAINED_GLASS"));
            run("move alice 5.5 64 5.5", "tick 90");
            // Ninety ticks after alice leaves, the block must be back to GRASS with data 0.
            assertEquals("block 0 63 0 GRASS 0", last(alice, "block 0 63 0"));
        }
    }

    @Test
    public void breakingADiscoBlockIsCancelledAndBreaksItNaturally() {
        run("alice /trail disco_blocks", "tick 6");
        // 0 63 0 is the grass block under the join spot.
        Location block = new Location(server.world, 0, 63, 0);
        assertTrue(TrailsManager.getInstance().getBlocksList().contains(block));
        BlockBreakEvent event = new BlockBreakEvent(block.getBlock());
        // The event goes straight to the plugin manager, bypassing Server.run's break line. So the
        // listener itself must cancel the event, turn the block to AIR and drop it from the list.
        server.pluginManager.callEvent(event);
        assertTrue(event.isCancelled());
        assertEquals(Material.AIR, block.getBlock().getType());
        assertFalse(TrailsManager.getInstance().getBlocksList().contains(block));
    }

    @Test
    public void wingsAreDrawnInTheirColoursUntilTurnedOff() {
        // Each REDSTONE line ends with its colour's toString. With three colours given, all three
        // must appear and no other.
        run("alice /trail wings red blue green", "tick 2");
        List<String> drawn = starting(alice, "REDSTONE");
        assertEquals(new HashSet<>(Arrays.asList(Color.RED.toString(), Color.BLUE.toString(), Color.GREEN.toString())),
                drawn.stream().map(line -> line.substring(line.lastIndexOf(' ') + 1)).collect(Collectors.toSet()));
        run("alice /trail wings", "tick 2");
        // Wings with no colours turns them off, so two more ticks add no REDSTONE line.
        assertEquals(drawn.size(), starting(alice, "REDSTONE").size());
    }

    @Test
    public void trailsListsEachNameGreenWithItsPermissionAndRedWithout() {
        // Bob may use /trails and holds only the wings and flame trail permissions. The first
        // reply lists the teleport-type trails with only wings green; the second line holds the
        // particle trails.
        run("perm bob litetrails.trails", "perm bob litetrails.trail.wings", "perm bob litetrails.trail.flame", "bob /trails");
        assertEquals(SettingsManager.getInstance().getMessageWithoutPrefix("trailsList")
                .replace("{LIST}", "§cteleport§7, §cteleport_smoke§7, §cdisco_blocks§7, §awings"), bob.received.get(0));
        assertTrue(bob.received.get(1).contains("§aflame§7, §cheart"));
    }

    @Test
    public void errorPaths() {
        // Each line trips one error path. The console gets a plain-text refusal, and bob, lacking
        // permission, gets noPermission.
        run("console /trail flame", "bob /trail flame", "alice /trail nothing", "alice /trail wings red nope blue",
                "alice /trail remove abc", "alice /trail stay");
        assertEquals("Sorry, but console is not allowed.", server.consoleReceived.get(0));
        assertEquals(message("noPermission"), bob.received.get(0));
        assertTrue(alice.received.contains(message("notFound")));
        assertTrue(alice.received.contains(message("colorNotFound")));
        assertTrue(alice.received.contains(message("illegalNumber")));
        // Stay with no trail name is answered with this fixed usage text.
        assertTrue(alice.received.contains("§cUsage: /trail stay <Trail>"));
    }
}
