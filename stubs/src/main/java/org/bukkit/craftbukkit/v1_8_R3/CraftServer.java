// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/** The host: one world "world", nobody online; it loads plug-ins, runs their commands and lets players join. */
public class CraftServer extends Server {

	private final Map<Plugin, File> plugins = new LinkedHashMap<Plugin, File>();

	public CraftServer() {
		Bukkit.setServer(this);
	}

	/**
	 * Loads a plug-in jar or classes folder through its plugin.yml, in a class loader that looks there before its
	 * parent, so that each load starts with fresh static fields; then enables it.
	 */
	public Plugin loadPlugin(File file) {
		try {
			URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader()) {

				@Override
				protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
					Class<?> loaded = findLoadedClass(name);
					if (loaded != null) {
						return loaded;
					}
					try {
						return findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}

				@Override
				public URL getResource(String name) {
					URL url = findResource(name);
					return url != null ? url : super.getResource(name);
				}
			};
			FileConfiguration description = YamlConfiguration.loadConfiguration(loader.getResourceAsStream("plugin.yml"));
			for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
				commands.put(command.toString(), new PluginCommand(command.toString()));
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).newInstance();
			plugins.put(plugin, file);
			try {
				plugin.onEnable();
			} catch (Throwable e) {
				System.err.println("Error occurred while enabling " + plugin.getName());
				e.printStackTrace();
			}
			getPluginManager().callEvent(new PluginEnableEvent(plugin));
			return plugin;
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot load the plug-in " + file, e);
		}
	}

	/** Each plug-in is disabled, then loaded anew from the same file and enabled. */
	public void reload() {
		for (Map.Entry<Plugin, File> plugin : new ArrayList<Map.Entry<Plugin, File>>(plugins.entrySet())) {
			getPluginManager().disablePlugin(plugin.getKey());
			plugins.remove(plugin.getKey());
			loadPlugin(plugin.getValue());
		}
	}

	/** "rl" or "reload" reloads; a plugin.yml command goes to its executor. */
	@Override
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		if (words[0].equalsIgnoreCase("rl") || words[0].equalsIgnoreCase("reload")) {
			reload();
		} else if (commands.containsKey(words[0].toLowerCase())) {
			commands.get(words[0].toLowerCase()).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** A new player, an operator or not, goes online in "world" at 0.5, 64, 0.5; then the server hears of the join. */
	public CraftPlayer join(String name, boolean op) {
		CraftPlayer player = new CraftPlayer(name, op, new Location(getWorld("world"), 0.5, 64, 0.5, 0, 0));
		players.add(player);
		getPluginManager().callEvent(new PlayerJoinEvent(player));
		return player;
	}
}
