// Stand-in: plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> map;

	/**
	 * Required keys go unchecked here; Bukkit throws InvalidDescriptionException.
	 */
	public PluginDescriptionFile(InputStream stream) { map = new Yaml().load(stream); }

	public String getName() { return (String) map.get("name"); }
	public String getVersion() { return map.get("version").toString(); }
	public String getMain() { return (String) map.get("main"); }
	public Map<String, Map<String, Object>> getCommands() { return (Map) map.get("commands"); }
}
