/*
 * Checks a start whose config.yml lacks keys. The bad file is set aside under a numbered name, a
 * full default config replaces it, a SEVERE record is logged and the plugin stays disabled, so a
 * trail command draws nothing. The file and the log handler must be in place before the Server is
 * built, because its constructor enables the plugin.
 */
package com.obsatro.litetrails;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Its own JVM: SettingsManager stays disabling once it has been.
 */
public class BadConfigTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aConfigMissingAKeyIsKeptAsideAndDisablesThePlugin() throws Exception {
        File data = new File(folder.getRoot(), "plugins/LiteTrails");
        data.mkdirs();
        String bad = "messages:\n  prefix: '&8[x] '\n";
        Files.write(new File(data, "config.yml").toPath(), bad.getBytes(UTF_8));
        List<LogRecord> logged = new ArrayList<>();
        // The handler records every LogRecord on the LiteTrails logger, so the assertions can
        // check what the plugin logged during enabling.
        Logger logger = Logger.getLogger("LiteTrails");
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                logged.add(record);
            }
            public void flush() { }
            public void close() { }
        });

        Server server = new Server(folder.getRoot());
        // A kept copy is named by digits and .config, such as 123.config, and exactly one must
        // exist.
        File[] kept = data.listFiles((dir, name) -> name.matches("\\d+\\.config"));
        assertEquals(1, kept.length);
        assertEquals(bad, new String(Files.readAllBytes(kept[0].toPath()), UTF_8));
        assertTrue(new String(Files.readAllBytes(new File(data, "config.yml").toPath()), UTF_8).contains("effectsList:"));
        // Only the first record is checked, so the SEVERE entry must be the first thing LiteTrails
        // logs.
        assertEquals(Level.SEVERE, logged.get(0).getLevel());
        assertFalse(server.plugin.isEnabled());

        // The command still reaches the disabled plugin's command object, which answers with a
        // message. So the move after /trail flame must yield no FLAME line.
        server.run("join alice");
        server.run("op alice");
        server.run("alice /trail flame");
        server.run("move alice 1.5 64 0.5");
        Player alice = server.players.get("alice");
        assertFalse(alice.received.stream().anyMatch(line -> line.startsWith("FLAME")));
    }
}
