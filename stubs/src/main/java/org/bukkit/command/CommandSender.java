// Stand-in for the Bukkit server API: whoever sends a command; a message to it is printed as "[NAME] TEXT".
package org.bukkit.command;

public interface CommandSender {
	String getName();

	default void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}

	default void sendMessage(String[] messages) {
		for (String message : messages)
			sendMessage(message);
	}
}
