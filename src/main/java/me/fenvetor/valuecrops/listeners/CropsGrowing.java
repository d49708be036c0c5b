/*
 * Stops a tracked crop from growing while its block's biome is outside its seed's biome list;
 * untracked blocks and other block types grow normally.
 */
package me.fenvetor.valuecrops.listeners;

import me.fenvetor.valuecrops.ValueCrops;
import me.fenvetor.valuecrops.seeds.Seeds;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockGrowEvent;

public class CropsGrowing implements Listener
{

	private ValueCrops main;
	
	public CropsGrowing(ValueCrops main)
	{
		this.main = main;
	}
	
	@EventHandler
	public void onGrowing(BlockGrowEvent e)
	{
		Block bl = e.getBlock();
		Seeds seed;
		
		if (bl.getType() == Material.CROPS)
		{
			if (CropListener.getCropLocationMap().containsKey(bl))
			{
				seed = CropListener.getCropLocationMap().get(bl);
				if (!seed.getBiomes().contains(bl.getBiome()))
				{
					// Cancelling the event keeps the crop at its current stage.
					e.setCancelled(true);
					return;
				}
			}
		}
	}
	
}
