/*
 * On each join, writes the player's current name under their UUID in players.yml, which also saves
 * the file.
 */
package me.fenvetor.valuecrops.listeners;

import me.fenvetor.valuecrops.configs.Database;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener
{

	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		
		Database.playerCfg.set(p.getUniqueId() + ".ingame-name", p.getName());
	}
	
}
