/*
 * Drives the stub server with console lines and checks what it prints: block states as "block
 * x,y,z TYPE age N", drops, particles and chat as "[name] text". The tests of the class share one
 * server and one players.yml and run in no fixed order, so each joins its own player and works in
 * its own z row (10, 20, up to 110) to keep crops and limits apart.
 */
package me.fenvetor.valuecrops;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.util.Arrays;

import org.junit.Test;

public class ValueCropsTest extends ServerTest
{

	/**
	 * Lines printed by separate println calls are joined by this, so one containsString can check
	 * two consecutive output lines.
	 */
	private static final String NL = System.lineSeparator();

	@Test
	public void enableWritesTheDefaultFiles() throws Exception
	{
		assertThat(read("config.yml"), containsString("default-max-crops: 10"));
		assertThat(read("language.yml"), containsString("no-permission: '&cYou do not have permission to do that.'"));
	}

	@Test
	public void craftingAValuableSeed() throws Exception
	{
		assertThat(run("join Crafter", "craft Crafter SEEDS IRON_INGOT"), containsString("Crafter crafted \u00a77Iron Seeds"));
		assertThat(run("craft Crafter SEEDS SEEDS"), containsString("no recipe"));
	}

	@Test
	public void craftingTheSeedAnalyzer() throws Exception
	{
		assertThat(run("join Maker", "craft Maker " + ANALYZER), containsString("Maker crafted \u00a76\u00a7l\u00a7m]->\u00a7r \u00a73Seed Analyzer"));
		assertThat(run("craft Maker " + ANALYZER.replace("DIAMOND", "COAL")), containsString("no recipe"));
	}

	@Test
	public void plantingTracksValuableSeedsUpToTheLimit() throws Exception
	{
		run("join Planter", "craft Planter COAL SEEDS");
		// Fills the default limit of 10 exactly, so the next plant is the first one over it.
		for (int x = 0; x < 10; x++)
			run("place Planter " + x + " 64 10");
		assertEquals("world,9,64,10", stored("Planter").getStringList("crops.coal").get(9));
		String refused = run("place Planter 10 64 10");
		assertThat(refused, containsString("You have reached your crop limit."));
		// A cancelled place makes the stub server turn the block back to AIR, so AIR here shows
		// the plug-in refused it.
		assertThat(refused, containsString("block 10,64,10 AIR"));
		// Plain seeds are not held to the limit, and the list below stays at 10, so they are not
		// tracked either.
		assertThat(run("give Planter SEEDS", "place Planter 11 64 10"), containsString("block 11,64,10 CROPS"));
		assertEquals(10, stored("Planter").getStringList("crops.coal").size());
	}

	@Test
	public void cropsDoNotGrowOutsideTheirSeedsBiomes() throws Exception
	{
		run("join Grower", "craft Grower GOLD_INGOT SEEDS", "place Grower 0 64 20", "biome 1 64 20 DESERT", "place Grower 1 64 20");
		// Each grow line is one growth event; the gold crop in PLAINS is held at age 0 while the
		// one in DESERT reaches 1.
		assertThat(run("grow 0 64 20", "grow 1 64 20"), containsString("block 0,64,20 CROPS age 0" + NL + "block 1,64,20 CROPS age 1"));
	}

	@Test
	public void harvestDropsTheValuableOnlyFromAGrownCrop() throws Exception
	{
		run("join Farmer", "craft Farmer COAL SEEDS", "place Farmer 0 64 30", "place Farmer 1 64 30");
		assertThat(ripen("0 64 30"), containsString("block 0,64,30 CROPS age 7"));
		assertThat(run("break Farmer 0 64 30"), containsString("drop COAL x"));
		// The crop at x 1 was never grown, so breaking it at age 0 drops nothing.
		assertThat(run("break Farmer 1 64 30"), not(containsString("drop")));
	}

	@Test
	public void tramplingAndWaterUntrackTheCrop() throws Exception
	{
		run("join Walker", "craft Walker COAL SEEDS", "place Walker 0 64 40", "place Walker 1 64 40");
		assertEquals(2, stored("Walker").getStringList("crops.coal").size());
		// Trampling reaches the plug-in as a change to the farmland below the crop, flow as an
		// event on the crop block; both must untrack.
		assertThat(run("trample Walker 0 64 40", "flow 1 64 40"), containsString("block 0,64,40 AIR age 0" + NL + "block 1,64,40 WATER"));
		assertEquals(0, stored("Walker").getStringList("crops.coal").size());
	}

	@Test
	public void analyzerReportsOnACropOnlyWithPermission() throws Exception
	{
		run("join Analyst", "craft Analyst REDSTONE SEEDS", "place Analyst 0 64 50", "craft Analyst " + ANALYZER);
		assertThat(run("click Analyst 0 64 50"), containsString("You do not have permission to do that."));
		String report = run("perm Analyst crops.use.analyzer", "click Analyst 0 64 50");
		for (String line : Arrays.asList("Crop\u00a7f: \u00a7cRedstone", "Age\u00a7f: \u00a7d0\u00a7f/\u00a7d7", "Yields fruit\u00a7f: \u00a7cfalse",
				"Chance of multiples\u00a7f: \u00a7e50\u00a7e%", "Max. fruit drop\u00a7f: \u00a7e3", "Biomes\u00a7f: \u00a74~\u00a77/\u00a74DESERT\u00a77/\u00a74SWAMPLAND"))
			assertThat(report, containsString(line));
	}

	@Test
	public void cropsCheckCountsOwnCropsAgainstTheLimit() throws Exception
	{
		run("join Counter");
		assertThat(run("cmd Counter crops check"), containsString("You do not have permission to do that."));
		run("perm Counter crops.check", "craft Counter COAL SEEDS", "place Counter 0 64 60");
		// The count carries colour code a while under the limit and code c once it equals the
		// limit, as the full check below shows.
		assertThat(run("cmd Counter crops check"), containsString("Your planted crops: \u00a78[\u00a7a1\u00a76/\u00a7c\u00a7l10\u00a78]"));
		for (int x = 1; x < 10; x++)
			run("place Counter " + x + " 64 60");
		String full = run("cmd Counter crops check");
		assertThat(full, containsString("\u00a78[\u00a7c10\u00a76/\u00a7c\u00a7l10\u00a78]"));
		assertThat(full, containsString("You have reached your crop limit."));
		// The console is refused, then gets the usage from plugin.yml, which the stub Command
		// prints when the executor returns false.
		assertThat(run("cmd console crops check"), containsString("[console] Ingame command only!" + NL + "[console] /crops check [name]"));
	}

	@Test
	public void cropsCheckNameReportsAnOnlinePlayer() throws Exception
	{
		run("join Watcher", "join Watched", "craft Watched COAL SEEDS", "place Watched 0 64 70");
		assertThat(run("cmd Watcher crops check Watched"), containsString("You do not have permission to do that."));
		run("perm Watcher crops.check.others");
		// Asked in lower case yet found, since the server looks players up by lower-cased name;
		// the reply uses the name as joined.
		assertThat(run("cmd Watcher crops check watched"), containsString("Crops planted by Watched: \u00a78[\u00a7a1\u00a76/\u00a7c\u00a7l10\u00a78]"));
		assertThat(run("cmd Watcher crops check Nobody"), containsString("Nobody is not online."));
	}

	@Test
	public void cropsAloneShowsTheHelpPage() throws Exception
	{
		String help = run("join Helped", "cmd Helped crops");
		assertThat(help, containsString("[Helped] \u00a7e/crops check \u00a77- Check your planted crops."));
		assertThat(help, containsString("[Helped] \u00a7e/crops check <name> \u00a77- Check someones planted crops."));
	}

	@Test
	public void joinStoresTheInGameName() throws Exception
	{
		run("join Newcomer");
		// stored derives the same name-based UUID as the stub Player, so this reads the section
		// the join wrote.
		assertEquals("Newcomer", stored("Newcomer").getString("ingame-name"));
	}

	@Test
	public void ticksShowParticlesOverTrackedCrops() throws Exception
	{
		run("join Sparkler", "craft Sparkler COAL SEEDS", "place Sparkler 0 64 90", "craft Sparkler GOLD_INGOT SEEDS", "place Sparkler 1 64 90");
		// Sixty ticks let the plug-in's repeating task run; particles sit 0.5 into the block on
		// each axis, and the gold crop, unable to grow in PLAINS, gets the angry kind.
		String particles = run("tick 60");
		assertThat(particles, containsString("particle VILLAGER_HAPPY x2 at 0.5,64.5,90.5"));
		assertThat(particles, containsString("particle VILLAGER_ANGRY x2 at 1.5,64.5,90.5"));
	}

	@Test
	public void restartKeepsPlantedCropsTracked() throws Exception
	{
		run("join Keeper", "craft Keeper COAL SEEDS", "place Keeper 0 64 100", "restart");
		ripen("0 64 100");
		assertThat(run("break Keeper 0 64 100"), containsString("drop COAL x"));
	}

	@Test
	public void plainSeedsOnAHarvestedBlockStayPlain() throws Exception
	{
		run("join Replanter", "craft Replanter GOLD_INGOT SEEDS", "biome 0 64 110 DESERT", "place Replanter 0 64 110");
		ripen("0 64 110");
		// Back in PLAINS, where a gold crop would be held at age 0, the plain seeds still ripen
		// and drop nothing, so none of the gold tracking remains.
		run("break Replanter 0 64 110", "biome 0 64 110 PLAINS", "give Replanter SEEDS", "place Replanter 0 64 110");
		assertThat(ripen("0 64 110"), containsString("block 0,64,110 CROPS age 7"));
		assertThat(run("break Replanter 0 64 110"), not(containsString("drop")));
	}
}
