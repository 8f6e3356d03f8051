/*
 * Runs the plugin through the stub server's main with a space-separated script of player and
 * action pairs and "wait" markers, then compares what was printed. The config file is deleted
 * before and after each test so that each first run copies the default config.
 */
package fr.galdedex.cps;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest {

	private final Path config = Path.of("plugins/CPS/config.yml");

	@Before
	@After
	public void deleteConfig() throws Exception {
		Files.deleteIfExists(config);
	}

	private String run(String clicks) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		Bukkit.main(clicks.split(" "));
		System.setOut(out);
		return printed.toString("UTF-8");
	}

	@Test
	public void clicksPastMaxInOneSecond() throws Exception {
		// Steve's ten clicks on each side of a wait are expected to print nothing, while Alex's
		// eleven clicks with no wait give a kick and a broadcast.
		String ten = "Steve LEFT_CLICK_AIR ".repeat(10);
		assertEquals("Alex kicked: §cTrop de CPS\n§cAlex a trop de CPS\n",
				run(ten + "wait " + ten + "Alex RIGHT_CLICK_AIR ".repeat(10) + "Alex RIGHT_CLICK_BLOCK"));
		// Each run re-enables the plugin, which reads this edited file, so with allow false the
		// expected output is only the broadcast and no kick.
		Files.writeString(config, Files.readString(config).replaceFirst("allow: true", "allow: false"));
		assertEquals("§cSteve a trop de CPS\n", run(ten + "Steve LEFT_CLICK_BLOCK"));
	}
}
