// Stand-in (stubs/) for the server API's world: a flat world, GRASS below y=64 and AIR above.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

    private final String name;
    private final Map<List<Integer>, Material> changed = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getTypeAt(int x, int y, int z) {
        return changed.getOrDefault(Arrays.asList(x, y, z), y < 64 ? Material.GRASS : Material.AIR);
    }

    public void setTypeAt(int x, int y, int z, Material type) {
        changed.put(Arrays.asList(x, y, z), type);
    }
}
