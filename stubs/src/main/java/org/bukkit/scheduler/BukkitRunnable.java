// Stand-in for the Bukkit server API: a task that the server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	public void runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
		plugin.getServer().runTaskTimer(this, delay, period);
	}
}
