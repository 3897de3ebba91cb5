// Stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	/**
	 * Keys are flat: a dotted path is not split into nested sections, as Bukkit would split it.
	 */
	private Map<String, Object> map = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.exists()) {
				config.map = Objects.requireNonNullElse(new Yaml().load(Files.readString(file.toPath())), config.map);
			}
		} catch (IOException e) {
			// A read failure throws here, whereas Bukkit logs it and returns an empty
			// configuration.
			throw new UncheckedIOException(e);
		}
		return config;
	}

	public boolean contains(String path) { return map.get(path) != null; }
	public String getString(String path) { return Objects.toString(map.get(path), null); }
	public void set(String path, Object value) { if (value == null) map.remove(path); else map.put(path, value); }
	public void createSection(String path) { map.put(path, new LinkedHashMap<>()); }

	public void save(File file) throws IOException {
		Files.writeString(file.toPath(), new Yaml().dumpAsMap(map));
	}
}
