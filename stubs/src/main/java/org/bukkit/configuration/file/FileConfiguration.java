// Stand-in (stubs/) for the server API's file configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

    protected FileConfiguration() {
        super(new LinkedHashMap<>());
    }

    /** Writes the configuration, creating the parent folders. */
    public abstract void save(File file) throws IOException;
}
