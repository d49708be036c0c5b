// Stand-in for the Bukkit server API: an entity changes a block, as trampling changes farmland.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityChangeBlockEvent extends Event {
	private final LivingEntity entity;
	private final Block block;

	public EntityChangeBlockEvent(LivingEntity entity, Block block) {
		this.entity = entity;
		this.block = block;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public Block getBlock() {
		return block;
	}
}
