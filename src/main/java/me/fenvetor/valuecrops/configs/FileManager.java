/*
 * Wraps one YAML file under the plugins folder, loading it in the constructor and creating the
 * file and its folders when absent. Every set writes the in-memory configuration and then saves
 * the whole file at once. The typed getters return the stored value, or else store a default (the
 * one passed, or zero, false, empty, or a fixed location), save, and return it, so reading a key
 * also creates it. String reads go through Utils.color.
 */
package me.fenvetor.valuecrops.configs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.fenvetor.valuecrops.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager
{

	private String path;
	static final String suffix = "";
	private YamlConfiguration config;

	public FileManager(String path)
	{
		this.path = path;
		try
		{
			// If loading fails, the error stops the plugin from enabling.
			this.config = this.loadFile(path);
		}
		catch (IOException | InvalidConfigurationException e)
		{
			throw new IllegalStateException("Cannot load plugins/" + path, e);
		}
	}

	private YamlConfiguration loadFile(String path) throws IOException, InvalidConfigurationException
	{

		// Relative to the server's working directory, so ValueCrops/players.yml becomes
		// plugins/ValueCrops/players.yml.
		File file = new File("plugins/" + path);

		if (!file.exists())
		{
			file.getParentFile().mkdirs();
			file.createNewFile();

			YamlConfiguration config = new YamlConfiguration();
			config.load(file);
			return config;
		}
		else
		{
			YamlConfiguration config = new YamlConfiguration();
			config.load(file);
			return config;
		}
	}

	public void save()
	{
		// Write errors are printed and not thrown, so callers carry on with the in-memory value.
		try
		{
			File file = new File("plugins/" + path);
			config.addDefaults(config);
			config.save(file);
		}
		catch (IOException | NullPointerException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Each call rewrites the whole file, so many sets in a row each cost a disk write.
	 */
	public void set(String s, Object o)
	{
		config.set(s, o);
		save();
	}

	public boolean contains(String path)
	{
		return config.contains(path);
	}

	public String getPath()
	{
		return path;
	}

	/**
	 * Returns only direct child keys; a missing path gives an empty list and, unlike the getters,
	 * is not created.
	 */
	public List<String> getKeys(String path)
	{
		List<String> alist = new ArrayList<>();
		if (config.contains(path))
		{
			alist.addAll(config.getConfigurationSection(path).getKeys(false));
		}
		return alist;
	}

	/**
	 * Example: getInt("a", 5) on a file without a stores a: 5 and returns 5; later calls return
	 * the stored 5 whatever default is passed.
	 */
	public int getInt(String s, int value)
	{
		if (config.contains(s))
		{
			return config.getInt(s);
		}
		else
		{
			config.set(s, value);
			save();
			return value;
		}
	}

	public int getInt(String s)
	{
		int i = 0;

		if (config.contains(s))
		{
			return config.getInt(s);
		}
		else
		{
			config.set(s, i);
			save();
			return i;
		}
	}

	public double getDouble(String s, double value)
	{
		if (config.contains(s))
		{
			return config.getDouble(s);
		}
		else
		{
			config.set(s, value);
			save();
			return value;
		}
	}

	public double getDouble(String s)
	{
		double i = 0.0;
		if (config.contains(s))
		{
			return config.getDouble(s);
		}
		else
		{
			config.set(s, i);
			save();
			return i;
		}
	}

	public boolean getBoolean(String s, Boolean b)
	{
		if (config.contains(s))
		{
			return config.getBoolean(s);
		}
		else
		{
			config.set(s, b);
			save();
			return b;
		}
	}

	public boolean getBoolean(String s)
	{
		if (config.contains(s))
		{
			return config.getBoolean(s);
		}
		else
		{
			config.set(s, false);
			save();
			return false;
		}
	}

	public String getString(String s, String name)
	{
		if (config.contains(s))
		{
			return Utils.color(config.getString(s));
		}
		else
		{
			config.set(s, name);
			save();
			return Utils.color(name);
		}
	}

	/**
	 * A missing message key is stored as an empty string, which puts it in the file where it can
	 * be filled in.
	 */
	public String getString(String s)
	{
		String empty = "";
		if (config.contains(s))
		{
			return Utils.color(config.getString(s));
		}
		else
		{
			config.set(s, empty);
			save();
			return Utils.color(empty);
		}
	}

	/**
	 * Unlike getString, list entries are not passed through Utils.color.
	 */
	public List<String> getStringList(String s, List<String> list)
	{
		if (config.contains(s))
		{
			return config.getStringList(s);
		}
		else
		{
			config.set(s, list);
			save();
			return list;
		}
	}

	public List<String> getStringList(String s)
	{
		List<String> emptyList = new ArrayList<>();

		if (config.contains(s))
		{
			return config.getStringList(s);
		}
		else
		{
			config.set(s, emptyList);
			save();
			return emptyList;
		}
	}

	/**
	 * Locations are kept as text with Utils.LocationToString and read back with
	 * Utils.stringToLocation.
	 */
	public Location getLocation(String s, Location loc)
	{
		if (config.contains(s))
		{
			return Utils.stringToLocation(config.getString(s));
		}
		else
		{
			config.set(s, Utils.LocationToString(loc));
			save();
			return loc;
		}
	}
	
	public Location getLocation(String s)
	{
		// The default is the origin of the world named world; Bukkit.getWorld gives null when no
		// such world is loaded.
		Location loc = new Location(Bukkit.getWorld("world"), 0, 0, 0);
		if (config.contains(s))
		{
			return Utils.stringToLocation(config.getString(s));
		}
		else
		{
			config.set(s, Utils.LocationToString(loc));
			save();
			return loc;
		}
	}

	public Object get(String string) {
		if (config.contains(string)){
			return this.config.get(string);
		}else {
			// Setting null removes a key in Bukkit configurations, so a miss saves the file
			// without adding an entry.
			this.config.set(string, null);
			save();
			return null;
		}
	}
}
