package me.fenvetor.valuecrops.seeds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.fenvetor.valuecrops.ValueCrops;
import me.fenvetor.valuecrops.utils.ItemUtils;
import me.fenvetor.valuecrops.utils.Utils;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Biome;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

/**
 * Each constant reads its settings under a key derived from getName(), so the constant names must
 * keep the "<name>_SEEDS" form.
 */
public enum Seeds {
	
	COAL_SEEDS("&8Coal Seeds", Material.COAL),
	IRON_SEEDS("&7Iron Seeds", Material.IRON_INGOT),
	GOLD_SEEDS("&6Gold Seeds", Material.GOLD_INGOT),
	DIAMOND_SEEDS("&bDiamond Seeds", Material.DIAMOND),
	EMERALD_SEEDS("&aEmerald Seeds", Material.EMERALD),
	REDSTONE_SEEDS("&cRedstone Seeds", Material.REDSTONE);
	
	// Variables
	private ValueCrops main = ValueCrops.getMain();
	private ItemStack seedItem;
	private ShapelessRecipe recipe;
	private Material mat;
	private Random r = new Random();
	private Particle particle, biomeParticle;
	private String displayName;
	private int multipleDropChance, multipleDropAmount, defaultDropAmount = main.getConfig().getInt("default-drops-amount");
	private boolean normalSpark;
	
	/**
	 * The config is read while the enum initializes: a missing or unknown particle name makes
	 * Particle.valueOf throw, and the first use of Seeds then fails.
	 */
	Seeds(String name, Material mat) {
		// Get particle & biome particle used
		this.particle = Particle.valueOf(main.getConfig().getString("default-particle." + this.getName()));
		this.biomeParticle = Particle.valueOf(main.getConfig().getString("wrong-biome-particle." + this.getName()));
		// Set variables & define material
		this.displayName = name;
		this.mat = mat;
		this.normalSpark = true;
		// Get the drop chance and max amount of valuables dropped
		this.multipleDropChance = main.getConfig().getInt("multiple-drops-chance." + this.getName());
		this.multipleDropAmount = main.getConfig().getInt("multiple-drops-max." + this.getName());
		// Create seed item
		this.seedItem = ItemUtils.createItem(Material.SEEDS, name);
		// make a recipe for the seed
		this.recipe = new ShapelessRecipe(seedItem);
		// One valuable plus one plain seed, in any arrangement, crafts the named seed, e.g. coal
		// plus seeds gives Coal Seeds.
		this.recipe.addIngredient(mat);
		this.recipe.addIngredient(Material.SEEDS);
	}
	
	/**
	 * An empty list for this seed, or "all-biomes", yields every biome; an unknown biome name
	 * makes Biome.valueOf throw.
	 */
	public ArrayList<Biome> getBiomes() {
		// A list to store all the biomes in
		ArrayList<Biome> biomes = new ArrayList<Biome>();
		List<String> configList = main.getConfig().getStringList("biomes." + this.getName());
		// Stores every biome when none are configured or all biomes are allowed
		if(configList.isEmpty() || main.getConfig().getBoolean("all-biomes")) {
			for(Biome bio : Biome.values()) {
				biomes.add(bio);
			} return biomes;
		}
		// Stores all available biomes (based on the config.yml)
		for(String s : configList) {
			Biome bio = Biome.valueOf(s);
			biomes.add(bio);
		} return biomes;
	}
	
	public String biomesToString() {
		// Variable used to store the biomes for later
		String biomes = Utils.color("&4~/");
		// List for biomes
		List<String> configList = main.getConfig().getStringList("biomes." + this.getName());
		// Loops through all the biomes, and adds each element to the seperated list
		for(String s : configList) {
			biomes += s + "/";
		}
		// Checks if every biome is available
		if(main.getConfig().getBoolean("all-biomes")) {
			return Utils.color("&aAnywhere");
		}
		// Return a string
		return Utils.color((biomes + "~").replaceAll("/", "&7/&4"));
	}
	
	public ShapelessRecipe getRecipe() {
		return recipe;
	}
	
	public void setNormalSpark(boolean bool) {
		this.normalSpark = bool;
	}
	
	public void setParticle(Particle part) {
		this.particle = part;
	}
	
	public Particle getParticle() {
		return this.particle;
	}
	
	public boolean hasNormalSpark() {
		return this.normalSpark;
	}
	
	public Particle getBiomeParticle() {
		return this.biomeParticle;
	}
	
	public ItemStack getSeedItem() {
		return seedItem;
	}

	public int getMultipleDropChance() {
		return this.multipleDropChance;
	}
	
	public String getDisplayName() {
		return this.displayName;
	}
	
	/**
	 * COAL_SEEDS gives "coal", the suffix for every config key and the crop key in player data.
	 */
	public String getName() {
		return this.toString().toLowerCase().split("_")[0];
	}
	
	/**
	 * Rolls 0-99 against the configured percent chance; amount spans defaultDropAmount to
	 * defaultDropAmount + multipleDropAmount, e.g. default 1 and max 2 give 1 to 3.
	 */
	public ItemStack getValuable() {
		int chance = r.nextInt(100);
		// multiple-drops-max must be 0 or more, because nextInt rejects a bound below 1.
		int amount = r.nextInt(multipleDropAmount + 1) + defaultDropAmount; // Plus one so the max amount can be reached, nextInt's bound is exclusive.
		if(chance < multipleDropChance) {
			return new ItemStack(mat, amount);
		}
		return new ItemStack(mat, defaultDropAmount);
	}
	
}
