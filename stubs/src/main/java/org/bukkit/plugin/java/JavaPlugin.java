// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** Reads its name from its own plugin.yml; its data folder is plugins/NAME under the working directory. */
public abstract class JavaPlugin extends Plugin {

	private final ClassLoader loader = getClass().getClassLoader();
	private final String name = YamlConfiguration.loadConfiguration(loader.getResourceAsStream("plugin.yml")).getString("name");
	private final File configFile = new File("plugins/" + name, "config.yml");
	private FileConfiguration config;

	public void onEnable() {
	}

	@Override
	public String getName() {
		return name;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	/** The data folder's config.yml over the defaults in the plug-in's own config.yml. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(configFile);
			config.setDefaults(YamlConfiguration.loadConfiguration(loader.getResourceAsStream("config.yml")));
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try {
				Files.copy(loader.getResourceAsStream("config.yml"), configFile.toPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
