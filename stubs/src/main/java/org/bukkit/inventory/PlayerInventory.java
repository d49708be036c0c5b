// Stand-in for the Bukkit server API: a player's inventory, of which the main hand is kept.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private ItemStack itemInMainHand = new ItemStack(Material.AIR);

	public ItemStack getItemInMainHand() {
		return itemInMainHand;
	}

	public void setItemInMainHand(ItemStack item) {
		itemInMainHand = item;
	}
}
