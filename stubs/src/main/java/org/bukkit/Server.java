// Stand-in for the Bukkit server API and the server itself: one world, the players, the plug-in's commands,
// recipes and tasks, driven by console lines on standard input (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Recipe> recipes = new ArrayList<>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = () -> "console";
	private JavaPlugin plugin;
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
		// Exact name in any case only; Bukkit's getPlayer also matches the start of an online
		// player's name.
		return players.get(name.toLowerCase());
	}

	/**
	 * Everyone who has joined.
	 */
	public OfflinePlayer[] getOfflinePlayers() {
		// Only players joined since this Server was made; Bukkit also lists players known from the
		// world's saved player data.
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
		// No plugin is taken and no task returned; scheduling the same Runnable again replaces its
		// earlier entry, while Bukkit keeps both.
		tasks.put(task, new long[] { tick + delay, period });
	}

	/**
	 * Reads plugin.yml from the classpath, registers its commands, creates its main class and enables it.
	 */
	public void enable() throws ReflectiveOperationException {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(
				new InputStreamReader(getClass().getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
		for (String name : description.getConfigurationSection("commands").getKeys(false))
			commands.put(name, new Command(name, description.getString("commands." + name + ".usage")));
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
		pluginManager.clearPlugins();
		commands.clear();
		recipes.clear();
		tasks.clear();
	}

	/**
	 * Runs one console line.
	 */
	public void run(String line) throws ReflectiveOperationException {
		String[] args = line.trim().split("\\s+");
		Block block;
		switch (args[0]) {
		case "join":
			Player player = players.computeIfAbsent(args[1].toLowerCase(), key -> new Player(args[1]));
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "perm":
			getPlayer(args[1]).addPermission(args[2]);
			break;
		case "give":
			getPlayer(args[1]).getInventory().setItemInMainHand(new ItemStack(Material.valueOf(args[2])));
			break;
		case "craft":
			craft(getPlayer(args[1]), Arrays.copyOfRange(args, 2, args.length));
			break;
		case "place":
			block = block(args, 2);
			block.setType(Material.CROPS);
			if (call(new BlockPlaceEvent(block, getPlayer(args[1]))))
				block.setType(Material.AIR);
			print(block);
			break;
		case "grow":
			block = block(args, 1);
			if (!call(new BlockGrowEvent(block)))
				block.setData((byte) Math.min(7, block.getData() + 1));
			print(block);
			break;
		case "break":
			block = block(args, 2);
			if (!call(new BlockBreakEvent(block)))
				block.setType(Material.AIR);
			print(block);
			break;
		case "click":
			call(new PlayerInteractEvent(getPlayer(args[1]), Action.LEFT_CLICK_BLOCK, block(args, 2)));
			break;
		case "trample":
			block = block(args, 2);
			Block farmland = world.getBlockAt(block.getX(), block.getY() - 1, block.getZ());
			if (!call(new EntityChangeBlockEvent(getPlayer(args[1]), farmland)))
				block.setType(Material.AIR);
			print(block);
			break;
		case "flow":
			block = block(args, 1);
			if (!call(new BlockFromToEvent(block)))
				block.setType(Material.WATER);
			print(block);
			break;
		case "biome":
			block(args, 1).setBiome(Biome.valueOf(args[4]));
			break;
		case "tick":
			for (int i = Integer.parseInt(args[1]); i > 0; i--) {
				tick++;
				for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
					if (tick >= task.getValue()[0]) {
						task.getValue()[0] += task.getValue()[1];
						task.getKey().run();
					}
				}
			}
			break;
		case "cmd":
			CommandSender sender = args[1].equals("console") ? console : getPlayer(args[1]);
			commands.get(args[2]).execute(sender, args[2], Arrays.copyOfRange(args, 3, args.length));
			break;
		case "restart":
			disable();
			enable();
			break;
		case "":
			break;
		default:
			System.out.println("unknown line: " + line);
		}
	}

	private Block block(String[] args, int from) {
		return world.getBlockAt(Integer.parseInt(args[from]), Integer.parseInt(args[from + 1]), Integer.parseInt(args[from + 2]));
	}

	/**
	 * Returns whether the event was cancelled.
	 */
	private boolean call(Event event) {
		pluginManager.callEvent(event);
		return event.isCancelled();
	}

	private void print(Block block) {
		System.out.println("block " + block.getX() + "," + block.getY() + "," + block.getZ() + " " + block.getType() + " age " + block.getData());
	}

	/**
	 * The items match a shapeless recipe in any order, or, when nine are given, a shaped recipe row by row.
	 */
	private void craft(Player player, String[] items) {
		List<Material> grid = new ArrayList<>();
		for (String item : items)
			grid.add(Material.valueOf(item));
		List<Material> given = new ArrayList<>(grid);
		given.removeIf(material -> material == Material.AIR);
		Collections.sort(given);
		for (Recipe recipe : recipes) {
			boolean match = grid.size() == 9;
			if (recipe instanceof ShapelessRecipe) {
				List<Material> needed = new ArrayList<>(((ShapelessRecipe) recipe).getIngredientList());
				Collections.sort(needed);
				match = needed.equals(given);
			} else {
				String[] shape = ((ShapedRecipe) recipe).getShape();
				for (int i = 0; match && i < 9; i++) {
					// The shape must sit at the grid's top left, unmirrored; the game also accepts
					// a smaller shape shifted or mirrored.
					String row = i / 3 < shape.length ? shape[i / 3] : "";
					Material wanted = i % 3 < row.length() ? ((ShapedRecipe) recipe).getIngredientMap().get(row.charAt(i % 3)) : null;
					match = grid.get(i) == (wanted == null ? Material.AIR : wanted);
				}
			}
			if (match) {
				ItemStack result = recipe.getResult();
				player.getInventory().setItemInMainHand(result);
				System.out.println(player.getName() + " crafted "
						+ (result.getItemMeta().hasDisplayName() ? result.getItemMeta().getDisplayName() : result.getType()));
				return;
			}
		}
		System.out.println("no recipe");
	}

	/**
	 * Runs in the server folder until "stop" or the end of input.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				server.run(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.disable();
	}
}
