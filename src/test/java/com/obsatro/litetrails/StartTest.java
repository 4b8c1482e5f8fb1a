/*
 * Starts once with a data folder holding a saved HEART effect and no config.yml. It checks that a
 * default config is written, that the saved effect is drawn within two ticks, and that /trail none
 * and /trails answer alice.
 */
package com.obsatro.litetrails;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;

import com.obsatro.litetrails.configuration.SettingsManager;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Its own JVM: a start whose data folder holds no config.yml but an effects.yml.
 */
public class StartTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void firstStartWritesTheConfigDrawsSavedEffectsAndRunsCommands() throws Exception {
        File data = new File(folder.getRoot(), "plugins/LiteTrails");
        data.mkdirs();
        // The saved effect sits at 3.5 64.0 3.5 in the world named world, which is the name of the
        // test Server's overworld.
        Files.write(new File(data, "effects.yml").toPath(),
                "effects:\n  1:\n    type: HEART\n    world: world\n    x: 3.5\n    y: 64.0\n    z: 3.5\n".getBytes(UTF_8));

        Server server = new Server(folder.getRoot());
        assertTrue(new String(Files.readAllBytes(new File(data, "config.yml").toPath()), UTF_8).contains("effectsList:"));
        server.run("join alice");
        server.run("op alice");
        // Two ticks give the effect-drawing task time to run. A drawn particle reaches alice as
        // TYPE X Y Z with two decimals.
        server.run("tick 2");
        server.run("alice /trail none");
        server.run("alice /trails");
        Player alice = server.players.get("alice");
        assertTrue(alice.received.contains("HEART 3.50 64.00 3.50"));
        assertTrue(alice.received.contains(SettingsManager.getInstance().getMessage("effectsDisabled")));
        // §7 and §a are the game's grey and green codes, so teleport must be the first trail
        // listed, and green, for an operator.
        assertTrue(alice.received.stream().anyMatch(line -> line.startsWith("§7Trails: §ateleport")));
    }
}
