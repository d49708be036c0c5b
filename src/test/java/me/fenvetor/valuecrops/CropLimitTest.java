/*
 * Checks that crops planted under the default limit stay counted after default-max-crops is
 * lowered to 1, and that /crops check reports 2 of 1 as reached.
 */
package me.fenvetor.valuecrops;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class CropLimitTest extends ServerTest
{

	@Test
	public void aCountAboveALoweredLimitIsShownAsReached() throws Exception
	{
		run("join Hoarder", "perm Hoarder crops.check", "craft Hoarder COAL SEEDS", "place Hoarder 0 64 0", "place Hoarder 1 64 0");
		// Changed after planting so neither plant was refused; only the restart loads the new
		// limit.
		String config = read("config.yml").replace("default-max-crops: 10", "default-max-crops: 1");
		Files.write(new File("plugins/ValueCrops/config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
		String check = run("restart", "cmd Hoarder crops check");
		assertThat(check, containsString("\u00a78[\u00a7c2\u00a76/\u00a7c\u00a7l1\u00a78]"));
		assertThat(check, containsString("You have reached your crop limit."));
	}
}
