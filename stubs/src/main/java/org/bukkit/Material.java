// Stand-in for the Bukkit server API: the 1.12 materials that the plug-in and the stand-in server name.
package org.bukkit;

public enum Material {
	AIR, WATER, SEEDS, CROPS, PAINTING, COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, REDSTONE
}
