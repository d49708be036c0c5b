package me.fenvetor.valuecrops.utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Utils {
	
	private static final String prefix = "&8[&6ValueCrops&8] &r";
	
	/**
	 * Turns &-codes into colour codes.
	 */
	public static String color(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}
	
	public static void msg(Player p, String s) {
		p.sendMessage(color(prefix + s));
	}
	
	public static void msgNoPref(Player p, String s) {
		p.sendMessage(color(s));
	}
	
	/**
	 * A header, then one line per usage and description pair: "/crops check - Check your planted crops."
	 */
	public static String[] helpPage(String command, String... usageThenDescription) {
		String[] page = new String[usageThenDescription.length / 2 + 1];
		page[0] = color("&6&m----&r &3/" + command + " help &6&m----");
		for(int i = 1; i < page.length; i++) {
			page[i] = color("&e/" + command + " " + usageThenDescription[2 * i - 2] + " &7- " + usageThenDescription[2 * i - 1]);
		} return page;
	}
	
	/**
	 * The block position with its world's name: "world,1,64,-3".
	 */
	public static String LocationToString(Location loc) {
		return loc.getWorld().getName() + "," + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ();
	}
	
	public static Location stringToLocation(String s) {
		String[] parts = s.split(",");
		return new Location(Bukkit.getWorld(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
	}
}
