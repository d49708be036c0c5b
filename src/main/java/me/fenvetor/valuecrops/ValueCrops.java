/*
 * Plugin entry point: on enable it keeps a static handle to itself, makes sure the config and
 * language files exist, registers the listeners and the crops command, calls
 * CropUtils.registerSeeds, and, if display-particles is on, starts a repeating particle task. The
 * particle task reads the seed-block list from CropUtils and the block-to-seed map held by
 * CropListener. CropListener creates that map in its constructor, so registerEvents has to run
 * before the task starts.
 */
package me.fenvetor.valuecrops;

import java.io.File;

import me.fenvetor.valuecrops.command.CropsCommand;
import me.fenvetor.valuecrops.listeners.CropAnalyzer;
import me.fenvetor.valuecrops.listeners.CropListener;
import me.fenvetor.valuecrops.listeners.CropsGrowing;
import me.fenvetor.valuecrops.listeners.PlayerListener;
import me.fenvetor.valuecrops.seeds.Seeds;
import me.fenvetor.valuecrops.utils.CropUtils;

import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ValueCrops extends JavaPlugin
{

	/**
	 * Set in onEnable; getMain returns null until then.
	 */
	private static ValueCrops main;
	private Long particleDelay;
	
	public void onEnable()
	{
		// Read in seconds; startCropSparkling multiplies it by 20 to get the timer period in
		// ticks.
		particleDelay = getConfig().getLong("particle-delay");
		
		main = this;
		saveDefaultConfig();
		// Database creates language.yml empty on first use, so the messages are copied first.
		if (!new File(getDataFolder(), "language.yml").exists())
			saveResource("language.yml", false);
		registerEvents();
		registerCommands();
		CropUtils.registerSeeds();
		if (getConfig().getBoolean("display-particles"))
			startCropSparkling();
		getLogger().info("Plugin successfully enabled!");
	}
	
	private void registerCommands()
	{
		getCommand("crops").setExecutor(new CropsCommand(this));
	}
	
	public void onDisable()
	{
		getLogger().info("Plugin successfully disabled!");
	}

	private void registerEvents()
	{
		getServer().getPluginManager().registerEvents(new CropsGrowing(this), this);
		
		getServer().getPluginManager().registerEvents(new CropListener(this), this);
		getServer().getPluginManager().registerEvents(new CropAnalyzer(this), this);
		getServer().getPluginManager().registerEvents(new PlayerListener(), this);
	}

	public static ValueCrops getMain()
	{
		return main;
	}
	
	/**
	 * Runs with no initial delay and a period of particleDelay*20 ticks, so a particle-delay of 2
	 * gives 40 ticks. For each stored block that is still in the crop map, it spawns two particles
	 * of the seed's normal kind when the block's biome is in the seed's list, and otherwise of its
	 * biome particle.
	 */
	private void startCropSparkling()
	{
		new BukkitRunnable()
		{
			public void run()
			{
				if (CropUtils.getSeedBlocks().isEmpty())
					return;
				
				for (Block bl : CropUtils.getSeedBlocks())
				{
					if (bl == null)
						continue;
					if (CropListener.getCropLocationMap().containsKey(bl))
					{
						for (Seeds seed : Seeds.values())
						{
							if (CropListener.getCropLocationMap().get(bl) == seed)
							{
								Particle part = seed.getParticle();
								if (!seed.getBiomes().contains(bl.getBiome()))
									part = seed.getBiomeParticle();
								// The 0.5 offsets move the spawn point from the block's corner to
								// its centre.
								bl.getWorld().spawnParticle(part, bl.getLocation().add(0.5, 0.5, 0.5), 2);
							}
						}
					}
				}
			}
		}.runTaskTimerAsynchronously(this, 0, particleDelay*20);
	}
	
}
