// Stand-in (stubs/) for the server API's plug-in base class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private String name;
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private boolean enabled;

    /** Called by the stand-in server before onEnable, with what plugin.yml declares. */
    public void init(String name, File dataFolder, Map<String, Map<String, Object>> declared) {
        this.name = name;
        this.dataFolder = dataFolder;
        for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
            commands.put(command.getKey(), new PluginCommand((String) command.getValue().get("usage"), this));
        }
        enabled = true;
    }

    public void onEnable() { }

    /** Null for a command that plugin.yml does not declare. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // Only the flag changes here, unlike Bukkit, where a change of state also calls onEnable
        // or onDisable.
        this.enabled = enabled;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    @Override
    public void saveResource(String path, boolean replace) {
        File out = new File(dataFolder, path);
        if (out.exists() && !replace) {
            // An existing file is kept without a word here, unlike Bukkit, which logs a warning.
            return;
        }
        out.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("The plug-in holds no resource " + path);
            }
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
