// Stand-in for the Bukkit server API: a player who has joined once.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	UUID getUniqueId();
}
