// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		try {
			return file.exists() ? loadConfiguration(new FileInputStream(file)) : new YamlConfiguration();
		} catch (IOException e) {
			// This stub throws on a read failure; Bukkit logs it and returns an empty
			// configuration.
			throw new IllegalArgumentException("Cannot load " + file, e);
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream stream) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
			Object values = new Yaml().load(reader);
			if (values instanceof Map) {
				config.root.putAll((Map<?, ?>) values);
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read the configuration", e);
		}
		return config;
	}
}
