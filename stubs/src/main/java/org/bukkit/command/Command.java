// Stand-in for the Bukkit server API: a command declared in plugin.yml, run by its executor.
package org.bukkit.command;

public class Command {
	private final String name, usage;
	private CommandExecutor executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * When the executor returns false, the sender gets the usage.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean done = executor.onCommand(sender, this, label, args);
		if (!done)
			sender.sendMessage(usage);
		return done;
	}
}
