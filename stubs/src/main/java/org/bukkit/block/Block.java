// Stand-in (stubs/) for the server API's block: a place in a world whose type the world holds.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Without equals, two Blocks for one place differ; the server's compare by place.
 */
public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return world.getTypeAt(x, y, z);
    }

    /** The flat world's blocks carry no data value. */
    public byte getData() {
        return 0;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    /** Leaves air; the stand-in drops no items. */
    public void breakNaturally() {
        world.setTypeAt(x, y, z, Material.AIR);
    }
}
