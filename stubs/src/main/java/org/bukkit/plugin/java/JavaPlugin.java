// Stand-in for the Bukkit server API: the base of a plug-in: its name from plugin.yml, its data folder plugins/NAME and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
	private final String name = YamlConfiguration.loadConfiguration(reader("plugin.yml")).getString("name");
	private YamlConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public Command getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	private InputStreamReader reader(String filename) {
		return new InputStreamReader(getResource(filename), StandardCharsets.UTF_8);
	}

	/**
	 * plugins/NAME/config.yml, with the jar's config.yml as defaults.
	 */
	public YamlConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
			config.addDefaults(YamlConfiguration.loadConfiguration(reader("config.yml")));
		}
		return config;
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	/**
	 * Copies the jar's resource into the data folder when the file is absent or replace is true.
	 */
	public void saveResource(String path, boolean replace) {
		File file = new File(getDataFolder(), path);
		if (file.exists() && !replace)
			return;
		file.getParentFile().mkdirs();
		try (InputStream in = getResource(path)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalArgumentException("Could not save " + path, e);
		}
	}
}
