/*
 * Checks that /trail stay heart saves an effect as ID 1 in effects.yml and draws it at alice's
 * spot. It then checks that /trail remove 1 both stops the drawing and deletes it from the file.
 */
package com.obsatro.litetrails;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * Its own JVM: ParticlesManager keeps its effects and its task flag across starts.
 */
public class StayTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void stayKeepsAnEffectInEffectsYmlUntilRemoved() throws Exception {
        Server server = new Server(folder.getRoot());
        server.run("join alice");
        server.run("op alice");
        Player alice = server.players.get("alice");
        File effects = new File(folder.getRoot(), "plugins/LiteTrails/effects.yml");

        server.run("alice /trail stay heart");
        // The reply must be alice's very first line, with {ID} replaced by 1, so the new effect
        // gets the first ID.
        assertEquals(SettingsManager.getInstance().getMessage("stayEffectActivated").replace("{ID}", "1"), alice.received.get(0));
        assertTrue(new String(Files.readAllBytes(effects.toPath()), UTF_8).contains("type: HEART"));
        server.run("tick 4");
        // Exactly two draws in four ticks fixes the effect's period. The point 0.50 64.00 0.50 is
        // where join puts a player.
        assertEquals(2, alice.received.stream().filter("HEART 0.50 64.00 0.50"::equals).count());

        // Clearing first makes index 0 the reply to remove.
        alice.received.clear();
        server.run("alice /trail remove 1");
        server.run("tick 4");
        assertEquals(SettingsManager.getInstance().getMessage("effectRemoved"), alice.received.get(0));
        assertFalse(alice.received.contains("HEART 0.50 64.00 0.50"));
        assertFalse(new String(Files.readAllBytes(effects.toPath()), UTF_8).contains("HEART"));
    }
}
