/*
 * Builds single-item ItemStacks whose display name, and optionally lore, is colored through
 * Utils.color; the short overloads also set a damage value, and createItemGlow adds a hidden
 * enchantment so the item shows the enchanted glow.
 */
package me.fenvetor.valuecrops.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtils {
	
	/**
	 * Each lore line is colored in order; list must not be null, though an empty list simply gives
	 * empty lore.
	 */
	public static ItemStack createItem(Material m, String name, List<String> list) {
		List<String> lore = new ArrayList<String>();
		ItemStack item = new ItemStack(m);
		ItemMeta meta = item.getItemMeta();
		// Set the item name
		meta.setDisplayName(Utils.color(name));
		// Add lore
		for(String s : list) {
			lore.add(Utils.color(s));
		}
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	public static ItemStack createItem(Material m, String name) {
		ItemStack item = new ItemStack(m);
		ItemMeta meta = item.getItemMeta();
		// Set the item name
		meta.setDisplayName(Utils.color(name));
		item.setItemMeta(meta);
		return item;
	}
	
	public static ItemStack createItem(Material m, String name, short dmgV) {
		ItemStack item = new ItemStack(m, 1, dmgV);
		ItemMeta meta = item.getItemMeta();
		// A damage value of -1 means none: the stack is rebuilt plain, and the meta read from the
		// damaged stack is still applied to it.
		if(dmgV == -1) {
			item = new ItemStack(m);
		}
		// Set item name
		meta.setDisplayName(Utils.color(name));
		// Update item
		item.setItemMeta(meta);
		return item;
	}
	
	public static ItemStack createItemGlow(Material m, String name, short dmgV) {
		ItemStack item = new ItemStack(m, 1, dmgV);
		ItemMeta meta = item.getItemMeta();
		if(dmgV == -1) {
			item = new ItemStack(m);
		}
		// Apply glow enchant & item flags
		meta.addEnchant(Enchantment.DURABILITY, 1, true);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		
		// Set item name
		meta.setDisplayName(Utils.color(name));
		// Update item
		item.setItemMeta(meta);
		return item;
	}

}
