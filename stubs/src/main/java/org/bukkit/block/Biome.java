// Stand-in for the Bukkit server API: the 1.12 biomes that config.yml names.
package org.bukkit.block;

public enum Biome {
	PLAINS, FOREST, EXTREME_HILLS, DESERT, MESA, JUNGLE, SWAMPLAND
}
