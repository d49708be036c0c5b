package me.fenvetor.valuecrops;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.BeforeClass;

/**
 * Starts the stand-in server with the plug-in, from an empty server folder, once for each test
 * class. Each test class runs in a JVM of its own, as the plug-in keeps static state.
 */
public abstract class ServerTest
{

	protected static final String ANALYZER = "IRON_INGOT DIAMOND IRON_INGOT EMERALD PAINTING EMERALD COAL SEEDS COAL";
	private static Server server;

	@BeforeClass
	public static void start() throws Exception
	{
		File[] files = new File("plugins/ValueCrops").listFiles();
		if (files != null)
			for (File file : files)
				file.delete();
		server = new Server();
		server.enable();
	}

	/**
	 * Runs console lines and returns what the server printed.
	 */
	protected static String run(String... lines) throws Exception
	{
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try
		{
			for (String line : lines)
				server.run(line);
		}
		finally
		{
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	protected static String ripen(String at) throws Exception
	{
		String out = "";
		for (int i = 0; i < 7; i++)
			out = run("grow " + at);
		return out;
	}

	protected static String read(String file) throws IOException
	{
		return new String(Files.readAllBytes(new File("plugins/ValueCrops", file).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * What players.yml holds under the player's UUID.
	 */
	protected static YamlConfiguration stored(String player)
	{
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes(StandardCharsets.UTF_8));
		return YamlConfiguration.loadConfiguration(new File("plugins/ValueCrops/players.yml")).getConfigurationSection(uuid.toString());
	}
}
