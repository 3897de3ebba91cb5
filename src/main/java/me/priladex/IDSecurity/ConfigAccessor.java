/*
 * Wraps one YAML file in the plugin's data folder. getConfig loads it lazily on first use and
 * keeps it in memory, and saveConfig writes that copy back. saveDefaultConfig copies the bundled
 * resource of the same name only when the file is missing.
 */
package me.priladex.IDSecurity;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigAccessor {
	
	private final IDSecurity plugin;
	private final File configFile;
	private YamlConfiguration fileConfiguration;
	
	public ConfigAccessor(IDSecurity plugin, String fileName) {
		this.plugin = plugin;
		this.configFile = new File(plugin.getDataFolder(), fileName);
	}
	
	public void reloadConfig() {
		fileConfiguration = YamlConfiguration.loadConfiguration(configFile);
	}
	
	public YamlConfiguration getConfig() {
		if (fileConfiguration == null) {
			reloadConfig();
		}
		return fileConfiguration;
	}
	
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			// A failed save is logged rather than thrown, so callers carry on with in-memory data
			// that was not written.
			plugin.logger.log(Level.SEVERE, "Could not save " + configFile, e);
		}
	}
	
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			plugin.saveResource(configFile.getName(), false);
		}
	}
}
