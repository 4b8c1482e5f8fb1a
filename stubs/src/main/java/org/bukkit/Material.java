// Stand-in (stubs/) for the server API's block types: the ones the plug-in and its config name.
package org.bukkit;

public enum Material {
    AIR,
    GRASS,
    DIRT,
    STONE,
    SAND,
    STAINED_GLASS
}
