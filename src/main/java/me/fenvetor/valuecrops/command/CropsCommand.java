/*
 * Handles the crops command, which reports how many crops a player has planted against the
 * default-max-crops limit. The limit and message texts are read once in the constructor from the
 * plugin config and Database.langCfg, so later edits show only in a new instance. "check" shows
 * the sender's own count and "check <name>" an online player's count, while no arguments or more
 * than two show the help page.
 */
package me.fenvetor.valuecrops.command;

import me.fenvetor.valuecrops.ValueCrops;
import me.fenvetor.valuecrops.configs.Database;
import me.fenvetor.valuecrops.utils.CropUtils;
import me.fenvetor.valuecrops.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CropsCommand implements CommandExecutor
{

	private int maxCrops;
	private String noPerms;
	private String cropsCheck;
	private String maxCropsReached;
	private String playerCropsCheck;
	
	public CropsCommand(ValueCrops main)
	{
		this.maxCrops = main.getConfig().getInt("default-max-crops");
		
		this.noPerms = Database.langCfg.getString("no-permission");
		this.cropsCheck = Database.langCfg.getString("crops-check");
		this.maxCropsReached = Database.langCfg.getString("max-crops-reached");
		this.playerCropsCheck = Database.langCfg.getString("player-crops-check");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (!(sender instanceof Player))
		{
			sender.sendMessage("Ingame command only!");
			// Returning false also makes Bukkit send the command's usage text.
			return false;
		}
		
		Player p = (Player) sender;
		
		if (cmd.getName().equalsIgnoreCase("crops"))
		{
			if (args.length > 2 || args.length == 0)
			{
				p.sendMessage(helpPage);
				return true;
			}
			
			// This branch does not return after the green count or the no-permission message, but
			// the two-argument test below cannot match a one-argument call.
			if ((args.length == 1) && (args[0].equalsIgnoreCase("check")))
			{
				if (p.hasPermission("crops.check"))
				{
					int currentCrops = CropUtils.getPlantedCropAmount(p);
					// A count at or above the limit gets the red display and the limit message.
					if (currentCrops >= maxCrops)
					{
						// Example: 5 planted with a limit of 5 shows [5/5] in red plus the limit
						// message, while 3 of 5 falls to the else branch and shows in green.
						Utils.msg(p, cropsCheck + " &8[&c" + currentCrops + "&6/&c&l" + maxCrops + "&8]");
						Utils.msg(p, maxCropsReached);
						return true;
					}
					else
						Utils.msg(p, cropsCheck + " &8[&a" + currentCrops + "&6/&c&l" + maxCrops + "&8]");
				}
				else
					Utils.msg(p, noPerms);
			}
			if ((args.length == 2) && (args[0].equalsIgnoreCase("check")))
			{
				if (p.hasPermission("crops.check.others"))
				{
					// getPlayer looks only at online players, so an offline name ends in the
					// player-not-online message.
					Player target = Bukkit.getServer().getPlayer(args[1]);

					if (target == null)
					{
						Utils.msg(p, Database.langCfg.getString("player-not-online").replace("%player%", args[1]));
						return true;
					}

					final int currentCrops = CropUtils.getPlantedCropAmount(target);
					
					// Another player's count is always shown green, with no limit-reached message,
					// even at or above the limit.
					Utils.msg(p, playerCropsCheck.replaceAll("%player%", target.getName()) + "&8[&a" + currentCrops + "&6/&c&l" + maxCrops + "&8]");
				}
				else
					Utils.msg(p, noPerms);
			}
		}
		return true;
	}
	
	/**
	 * Field initializers run before the constructor body, so the help page is built before
	 * onCommand can be called.
	 */
	private final String[] helpPage = 
		Utils.helpPage("crops", "check", "Check your planted crops.", "check <name>", "Check someones planted crops.");
}
