// Stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private final PluginDescriptionFile description = Bukkit.getServer().description;
	private final File dataFolder = new File(Bukkit.getServer().plugins, description.getName());
	private YamlConfiguration config;

	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public PluginDescriptionFile getDescription() { return description; }
	public File getDataFolder() { return dataFolder; }

	public YamlConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Loads only the file; Bukkit also sets the bundled config.yml as defaults, so missing keys
	 * read as null here.
	 */
	public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

	public void saveDefaultConfig() { saveResource("config.yml", false); }

	public void saveResource(String resourcePath, boolean replace) {
		File file = new File(dataFolder, resourcePath);
		dataFolder.mkdirs();
		try {
			if (replace || !file.exists()) {
				// A missing resource fails with a NullPointerException here; Bukkit throws
				// IllegalArgumentException.
				Files.write(file.toPath(), getClass().getResourceAsStream("/" + resourcePath).readAllBytes());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
