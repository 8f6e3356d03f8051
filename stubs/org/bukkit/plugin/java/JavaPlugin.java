// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.StringReader;
import java.nio.file.*;
import java.util.logging.Logger;

import org.apache.commons.configuration2.YAMLConfiguration;
import org.bukkit.Bukkit;

public abstract class JavaPlugin {

	private final YAMLConfiguration config = new YAMLConfiguration();

	public abstract void onEnable();

	public Logger getLogger() {
		return Logger.getLogger(getClass().getName());
	}

	public void saveDefaultConfig() {
		Path file = Path.of("plugins", (String) Bukkit.description.get("name"), "config.yml");
		try {
			if (Files.notExists(file)) {
				Files.createDirectories(file.getParent());
				Files.copy(getClass().getResourceAsStream("/config.yml"), file);
			}
			config.read(new StringReader(Files.readString(file)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * This stub gives an empty config until saveDefaultConfig runs, unlike Bukkit, which loads the
	 * config on first use.
	 */
	public YAMLConfiguration getConfig() {
		return config;
	}
}
