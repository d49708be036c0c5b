// Stand-in for the Bukkit server API: the particles that config.yml names.
package org.bukkit;

public enum Particle {
	VILLAGER_HAPPY, VILLAGER_ANGRY
}
