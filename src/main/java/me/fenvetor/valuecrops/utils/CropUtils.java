package me.fenvetor.valuecrops.utils;

import java.util.ArrayList;
import java.util.List;

import me.fenvetor.valuecrops.configs.Database;
import me.fenvetor.valuecrops.listeners.CropListener;
import me.fenvetor.valuecrops.seeds.Seeds;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class CropUtils {
	
	private static ArrayList<Block> seedBlocks = new ArrayList<Block>();
	
	public static ArrayList<Block> getSeedBlocks() {
		return seedBlocks;
	}
	
	/**
	 * Sums the stored locations across every seed type; a player with no crops section counts 0.
	 */
	public static int getPlantedCropAmount(Player p) {
		int cropAmount = 0;
		// No crops registered for this player
		if(!Database.playerCfg.contains(p.getUniqueId().toString() + ".crops")) return cropAmount;
		// Count all crops registered
		for(String key : Database.playerCfg.getKeys(p.getUniqueId().toString() + ".crops")) {
			// Get the locations of the saved crops
			List<String> list =  Database.playerCfg.getStringList(p.getUniqueId().toString() + ".crops." + key);
			// Append the amount of seeds
			cropAmount += list.size();
		} return cropAmount;
	}
	
	public static void registerSeeds() {
		// Cleared first so repeated registration does not add the same blocks twice.
		seedBlocks.clear();
		for(Seeds seed : Seeds.values()) {
			Bukkit.addRecipe(seed.getRecipe());
		}
		for(OfflinePlayer player : Bukkit.getOfflinePlayers()) {
			if(Database.playerCfg.contains(player.getUniqueId().toString())) {
				for(String key : Database.playerCfg.getKeys(player.getUniqueId().toString() + ".crops")) {
					List<String> list = Database.playerCfg.getStringList(player.getUniqueId().toString() + ".crops." + key);
					if(list.isEmpty()) continue;
					for(String locString : list) {
						Location loc = Utils.stringToLocation(locString);
						for(Seeds seed : Seeds.values()) {
							// If cropID (which is the seed's name) contains a seed from "Seeds"
							if(seed.name().contains(key.toUpperCase())) { // Registers every crop
								// A block already mapped keeps its first seed, which also keeps
								// seedBlocks free of duplicates.
								if(!CropListener.getCropLocationMap().containsKey(loc.getBlock())) {
									// The locations will only be registered if it isn't on the map
									CropListener.getCropLocationMap().put(loc.getBlock(), seed);
									seedBlocks.add(loc.getBlock());
								}
							}
						}
					}
				}
			}
		}
	}
}
