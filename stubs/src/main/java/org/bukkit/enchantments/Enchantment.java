// Stand-in for the Bukkit server API: the enchantments that the plug-in names.
package org.bukkit.enchantments;

public enum Enchantment {
	DURABILITY
}
