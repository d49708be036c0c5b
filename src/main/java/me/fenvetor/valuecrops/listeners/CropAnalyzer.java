/*
 * Adds a crafting recipe for a named painting, the Seed Analyzer, and handles left clicks on crop
 * blocks made with a painting that has lore. If the player has the analyzer permission and the
 * block is in CropListener's map, the click is cancelled and the player gets a chat report. It
 * gives the crop's name, growth stage, whether it is ripe, the configured chance and maximum of
 * multiple drops, and the biomes it grows in.
 */
package me.fenvetor.valuecrops.listeners;

import java.util.Arrays;

import me.fenvetor.valuecrops.ValueCrops;
import me.fenvetor.valuecrops.configs.Database;
import me.fenvetor.valuecrops.seeds.Seeds;
import me.fenvetor.valuecrops.utils.ItemUtils;
import me.fenvetor.valuecrops.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class CropAnalyzer implements Listener
{

	private ValueCrops main;

	public CropAnalyzer(ValueCrops main)
	{

		// The lore given here is what onCropAnalyzing tests for.
		ItemStack analyzer = ItemUtils.createItem(Material.PAINTING, "&6&l&m]->&r &3Seed Analyzer &6&l&m<-[",
				Arrays.asList("&7Used to analyze seeds."));

		ShapedRecipe analyzerRec = new ShapedRecipe(analyzer);
		// Grid: iron, diamond, iron on top; emerald, painting, emerald in the middle; coal, seeds,
		// coal at the bottom.
		analyzerRec.shape("ABA", "CDC", "EFE");
		analyzerRec.setIngredient('A', Material.IRON_INGOT);
		analyzerRec.setIngredient('B', Material.DIAMOND);
		analyzerRec.setIngredient('C', Material.EMERALD);
		analyzerRec.setIngredient('D', Material.PAINTING);
		analyzerRec.setIngredient('E', Material.COAL);
		analyzerRec.setIngredient('F', Material.SEEDS);
		Bukkit.addRecipe(analyzerRec);

		this.main = main;
	}

	@EventHandler
	public void onCropAnalyzing(PlayerInteractEvent e)
	{
		ItemStack item = e.getPlayer().getInventory().getItemInMainHand();
		Block block = e.getClickedBlock();

		if (item == null)
			return;

		// Clicks on air give a null block, so this action check must come before block.getType is
		// reached.
		if (e.getAction() != Action.LEFT_CLICK_BLOCK)
			return;

		// Only the item type and the presence of lore are tested, so any painting that carries
		// lore works as an analyzer.
		if (item.getType() == Material.PAINTING && item.getItemMeta().hasLore() && block.getType() == Material.CROPS)
		{
			if (e.getPlayer().hasPermission("crops.use.analyzer"))
			{
				// On untracked crops the click is not cancelled and goes ahead as usual.
				if (CropListener.getCropLocationMap().containsKey(block))
				{
					e.setCancelled(true);
					sendAnalyzation(e.getPlayer(), e.getClickedBlock());
				}
			}
			else
				Utils.msg(e.getPlayer(), Database.langCfg.getString("no-permission"));
		}
	}

	private void sendAnalyzation(Player p, Block block)
	{
		Seeds crop = CropListener.getCropLocationMap().get(block);
		// For wheat the data value is the growth stage from 0 to 7, and 7 means fully grown.
		byte age = block.getData();
		// Both values are read as strings from config sections keyed by the seed's name, so a
		// missing entry prints as null.
		String maxDropsChance = main.getConfig().getString("multiple-drops-chance." + crop.getName());
		String maxFruitDrop = main.getConfig().getString("multiple-drops-max." + crop.getName());
		// Keeps only the text before the first space of the display name.
		String cropName = crop.getDisplayName().split(" ")[0];

		String harvest = "&cfalse";
		String biomes = crop.biomesToString();

		// A seed allowed in every Biome value is shown as All instead of a full list.
		if (crop.getBiomes().containsAll(Arrays.asList(Biome.values())))
			biomes = "&aAll";

		if (age == 7)
			harvest = "&atrue";

		// The leading newline puts a blank line before the report.
		Utils.msgNoPref(p, "\n&6&m&l]  <>  [&r &3Analysis &6&m&l]  <>  [");
		Utils.msgNoPref(p, "&5&m--&r &2Crop&f: " + cropName);
		Utils.msgNoPref(p, "&5&m--&r &2Age&f: &d" + block.getData() + "&f/&d7");
		Utils.msgNoPref(p, "&5&m--&r &2Yields fruit&f: " + harvest);

		Utils.msgNoPref(p, "&5&m--&r &2Chance of multiples&f: &e" + maxDropsChance + "&e%");
		Utils.msgNoPref(p, "&5&m--&r &2Max. fruit drop&f: &e" + maxFruitDrop);
		Utils.msgNoPref(p, "&5&m--&r &2Biomes&f: " + biomes);

		Utils.msgNoPref(p, "&6&m&l]  <>  [&r &3Analysis &6&m&l]  <>  [");
	}

}
