// Stand-in for the Bukkit server API: a world of blocks; what it spawns and drops is printed.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(this, x, y, z));
	}

	public void spawnParticle(Particle particle, Location location, int count) {
		System.out.println("particle " + particle + " x" + count + " at " + location);
	}

	/**
	 * Only prints; Bukkit spawns the item in the world and returns it.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		System.out.println("drop " + item.getType() + " x" + item.getAmount() + " at " + location);
	}
}
