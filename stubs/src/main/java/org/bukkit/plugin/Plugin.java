// Stand-in (stubs/) for the server API's plug-in.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

public interface Plugin {

    File getDataFolder();

    /** Copies a file of the plug-in's jar into its data folder, unless it exists and replace is false. */
    void saveResource(String path, boolean replace);

    Logger getLogger();
}
