/*
 * Tracks which blocks hold plugin seeds and who planted them. Planting a named seed puts the block
 * in the static cropLocationMap, in CropUtils' seed-block list and under the planter's UUID in
 * players.yml, within the default-max-crops limit. Breaking it, trampling the farmland below, or
 * liquid flowing into it removes the crop from all three, and breaking a ripe crop also drops the
 * seed's valuable item. CropAnalyzer, CropsGrowing and the particle task read the map.
 */
package me.fenvetor.valuecrops.listeners;

import java.util.HashMap;
import java.util.List;

import me.fenvetor.valuecrops.ValueCrops;
import me.fenvetor.valuecrops.configs.Database;
import me.fenvetor.valuecrops.seeds.Seeds;
import me.fenvetor.valuecrops.utils.CropUtils;
import me.fenvetor.valuecrops.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.inventory.ItemStack;

public class CropListener implements Listener
{

	/**
	 * Created anew by the constructor and static so other classes reach it through
	 * getCropLocationMap.
	 */
	private static HashMap<Block, Seeds> cropLocationMap;

	private ValueCrops main;

	public CropListener(ValueCrops main)
	{
		cropLocationMap = new HashMap<>();
		this.main = main;
	}

	@EventHandler
	public void onCropTrample(EntityChangeBlockEvent e)
	{
		if (e.getBlock() == null)
			return;

		// Trampling changes the farmland, so the crop to untrack sits one block above the changed
		// block.
		Block seedBlock = e.getBlock().getRelative(BlockFace.UP);

		// Only living entities count; other block changes, such as by falling blocks, are ignored.
		if (e.getEntity() instanceof LivingEntity)
		{
			if (seedBlock.getType() == Material.CROPS && cropLocationMap.containsKey(seedBlock))
			{
				removeSeedFromConfig(seedBlock.getLocation(), cropLocationMap.get(seedBlock));
			}
		}
	}

	@EventHandler
	public void onLiquid(BlockFromToEvent e)
	{
		// The block the liquid flows into is checked, since flowing water or lava breaks the crop
		// there.
		Block seedBlock = e.getToBlock();
		if (seedBlock.getType() == Material.CROPS)
		{
			if (cropLocationMap.containsKey(seedBlock))
			{
				removeSeedFromConfig(seedBlock.getLocation(), cropLocationMap.get(seedBlock));
			}
		}
	}

	@EventHandler
	public void onCropPlanting(BlockPlaceEvent e)
	{

		ItemStack item = e.getPlayer().getInventory().getItemInMainHand();
		Block b = e.getBlock();

		// Only seeds whose display name equals a Seeds item's display name are tracked; plain
		// seeds are planted without tracking.
		if (item.getType() == Material.SEEDS)
		{
			for (Seeds seed : Seeds.values())
			{
				String seedName = seed.getSeedItem().getItemMeta().getDisplayName();

				if (item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().equals(seedName))
				{
					// Counts crops before this one: with a limit of 10, a player at 9 may plant
					// and reaches 10, and a player at 10 is cancelled.
					if (CropUtils.getPlantedCropAmount(e.getPlayer()) < main.getConfig().getInt("default-max-crops"))
					{
						cropLocationMap.put(b, seed);
						addSeedtoConfig(b.getLocation(), seed, e.getPlayer());
						
						if (!seed.getBiomes().contains(b.getBiome()))
						{
							seed.setNormalSpark(false);
							break;
						}
							
						seed.setNormalSpark(true);
					}

					else
					{
						e.setCancelled(true);
						Utils.msg(e.getPlayer(), Database.langCfg.getString("max-crops-reached"));
					}

				}
			}
		}
	}

	@EventHandler
	public void onCropBreaking(BlockBreakEvent e)
	{
		Block b = e.getBlock();
		Location loc = b.getLocation();

		// Only tracked wheat is handled here; the block's normal drops are not changed.
		if (b.getType() == Material.CROPS)
		{
			if (cropLocationMap.containsKey(b))
			{
				Seeds seed = cropLocationMap.get(b);
				removeSeedFromConfig(loc, seed);

				// Drops

				if (b.getData() == 7)
				{
					// Only when the crop is at stage 7 and default-drops-amount is above zero is
					// one valuable item dropped.
					if (main.getConfig().getInt("default-drops-amount") > 0)
					{
						e.getBlock().getWorld().dropItemNaturally(b.getLocation(), seed.getValuable());
					}
				}
			}
		}

	}

	private void addSeedtoConfig(Location loc, Seeds seed, Player p)
	{
		// The contains check keeps the shared list free of duplicates.
		if (!CropUtils.getSeedBlocks().contains(loc.getBlock()))
			CropUtils.getSeedBlocks().add(loc.getBlock());

		String section = seed.getName();
		// Entries live under <uuid>.crops.<seed name> as location strings; a missing path is first
		// created as an empty list by getStringList.
		List<String> list = Database.playerCfg
				.getStringList(p.getUniqueId().toString() + ".crops." + section);
		list.add(Utils.LocationToString(loc));

		Database.playerCfg.set(p.getUniqueId().toString() + ".crops." + section, list);
	}

	private void removeSeedFromConfig(Location loc, Seeds seed)
	{
		if (CropUtils.getSeedBlocks().contains(loc.getBlock()))
			CropUtils.getSeedBlocks().remove(loc.getBlock());
		cropLocationMap.remove(loc.getBlock());

		// The planter is not kept with the block, so every player the server knows with an entry
		// in players.yml is searched until one list holds the location.
		for (OfflinePlayer player : Bukkit.getServer().getOfflinePlayers())
		{
			if (Database.playerCfg.contains(player.getUniqueId().toString()))
			{
				String section = seed.getName();
				List<String> list = Database.playerCfg
						.getStringList(player.getUniqueId().toString() + ".crops." + section);

				// Only the player who planted the crop has its location listed
				if (list.remove(Utils.LocationToString(loc)))
				{
					Database.playerCfg.set(player.getUniqueId().toString() + ".crops." + section, list);
					break;
				}
			}
		}
	}

	public static HashMap<Block, Seeds> getCropLocationMap()
	{
		return cropLocationMap;
	}
}
