// Stand-in for the Bukkit server API: a player breaks a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockBreakEvent extends BlockEvent {
	public BlockBreakEvent(Block block) {
		super(block);
	}
}
