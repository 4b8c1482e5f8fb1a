// Stand-in (stubs/) for the server API's block break event: a cancelled break leaves the block.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Unlike Bukkit's, this event names no player who broke the block.
 */
public class BlockBreakEvent {

    private final Block block;
    private boolean cancelled;

    public BlockBreakEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
