// Stand-in for the Bukkit server API: the server's world, players, commands, recipes and tasks.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Recipe> recipes = new ArrayList<>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private long tick;

	public Server() {
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	/**
	 * An online player, by name in any case.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/**
	 * Everyone who has joined.
	 */
	public OfflinePlayer[] getOfflinePlayers() {
		return players.values().toArray(new OfflinePlayer[0]);
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	/**
	 * Runs the task after delay ticks, then every period ticks.
	 */
	public void runTaskTimer(Runnable task, long delay, long period) {
		tasks.put(task, new long[] { tick + delay, period });
	}
}
