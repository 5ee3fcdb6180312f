/*
 * Plugin entry point for TNT Run. onEnable stores the instance behind getPlugin, registers both
 * commands, the BungeeCord outgoing channel and all ten listeners, and writes a default
 * scoreboard.yml if it is missing. It then picks a random arena from ArenaCMD.config. The static
 * fields currentarena, ingame and platz hold game state that the listeners and commands share. Two
 * repeating tasks run every 20 ticks: one redraws each player's scoreboard according to the game
 * state, and the other, during a game, schedules the sand or gravel under each player and the
 * block below it to turn to air.
 */
package de.norvavel.tnt.main;

import de.norvavel.tnt.api.GameState;
import de.norvavel.tnt.api.LobbyCountDown;
import de.norvavel.tnt.api.TNTRunAPI;
import de.norvavel.tnt.commands.ArenaCMD;
import de.norvavel.tnt.commands.TNTRunCMD;
import de.norvavel.tnt.listener.DamageListener;
import de.norvavel.tnt.listener.DisableListener;
import de.norvavel.tnt.listener.DoubleJumpListener;
import de.norvavel.tnt.listener.FallListener;
import de.norvavel.tnt.listener.HungerListener;
import de.norvavel.tnt.listener.InteractListener;
import de.norvavel.tnt.listener.JoinListener;
import de.norvavel.tnt.listener.MoveListener;
import de.norvavel.tnt.listener.QuitListener;
import de.norvavel.tnt.listener.SpectatorListener;
import de.norvavel.tnt.utilis.Scoreboard;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * The field stays null until onEnable assigns it, so getPlugin returns null before the plugin
	 * is enabled.
	 */
	public static Main plugin;

	public static String currentarena = "";

	/**
	 * Players in the current round; QuitListener removes a player when they leave.
	 */
	public static ArrayList<Player> ingame = new ArrayList<Player>();
	/**
	 * Maps a finishing place to a player. QuitListener reads places 2 and 3 for the end-of-game
	 * lines and uses the winner when a place has no entry.
	 */
	public static HashMap<Integer, Player> platz = new HashMap<Integer, Player>();

	public static Main getPlugin() {
		return plugin;
	}

	@SuppressWarnings("deprecation")
	public void onEnable() {
		// This is assigned first so that the scheduled tasks and listeners get this instance from
		// getPlugin.
		plugin = this;
		registerCommands();

		// The channel must be registered before QuitListener can send "Connect" messages through
		// it.
		this.getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");

		registerListener();
		loadScoreboardConfig();
		startCheckingScheduler();
		saveDefaultConfig();
		Random r = new Random();
		// nextInt(size) gives an index from 0 to size-1; with three arenas, one of indexes 0 to 2
		// is picked. An empty "Arenas" list makes nextInt(0) throw an IllegalArgumentException.
		currentarena = ArenaCMD.config.getStringList("Arenas").get(r.nextInt(ArenaCMD.config.getStringList("Arenas").size()));


		// This starts at once and repeats every second. The waiting scoreboard is shown only in
		// LOBBYSTATE, and every other state, ENDINGSTATE included, gets the ingame scoreboard.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(getPlugin(), new Runnable() {

			@Override
			public void run() {
				for(Player all : Bukkit.getOnlinePlayers()) {
					if(TNTRunAPI.currentGameState == GameState.LOBBYSTATE) {
						Scoreboard.loadWaitingScoreboard(all);
					} else {
						Scoreboard.loadIngameScoreboard(all);
					}
				}

			}
		}, 0, 20);
	}

	public void registerCommands() {
		getCommand("tntrun").setExecutor(new TNTRunCMD());
		getCommand("arena").setExecutor(new ArenaCMD());
	}

	public void registerListener() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new JoinListener(), this);
		pm.registerEvents(new QuitListener(), this);
		pm.registerEvents(new MoveListener(), this);
		pm.registerEvents(new FallListener(), this);
		pm.registerEvents(new DisableListener(), this);
		pm.registerEvents(new DamageListener(), this);
		pm.registerEvents(new HungerListener(), this);
		pm.registerEvents(new InteractListener(), this);
		pm.registerEvents(new DoubleJumpListener(), this);
		pm.registerEvents(new SpectatorListener(), this);
	}

	public void loadScoreboardConfig() {
		// The path is relative to the server's working directory, and defaults are written only
		// when the file is missing, so later edits are kept.
		File file = new File("plugins/tntrun/scoreboard.yml");
		if (!file.exists()) {
			YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
			config.set("Scoreboard.ingame.title", "%title-animation%");
			config.set("Scoreboard.ingame.line10", "&7Duration: 20s");
			config.set("Scoreboard.ingame.line9", "%null%");
			config.set("Scoreboard.ingame.line8", "&fDouble Jump: %doublejump%");
			config.set("Scoreboard.ingame.line7", "%null%");
			config.set("Scoreboard.ingame.line6", "&fPlayers Alive: &a%players%");
			config.set("Scoreboard.ingame.line5", "%null%");
			config.set("Scoreboard.ingame.line4", "&fCoins earned: &a%coins%");
			config.set("Scoreboard.ingame.line3", "%null%");
			config.set("Scoreboard.ingame.line2", "&7%date%  &8craftdev");
			config.set("Scoreboard.ingame.line1", "&ewww.hypixel.net");
			config.set("Scoreboard.waiting.title", "%title-animation%");
			config.set("Scoreboard.waiting.line12", "&7%date%  &8craftdev");
			config.set("Scoreboard.waiting.line11", "%null%");
			config.set("Scoreboard.waiting.line10", "&fMap: &a%map%");				
			config.set("Scoreboard.waiting.line9", "&fPlayers: &a%players%/%maxplayers%");
			config.set("Scoreboard.waiting.line8", "%null%");
			config.set("Scoreboard.waiting.line7", "%status%");
			config.set("Scoreboard.waiting.line6", "%status1%");
			config.set("Scoreboard.waiting.line5", "%status2%");
			config.set("Scoreboard.waiting.line4", "%null%");
			config.set("Scoreboard.waiting.line3", "&fGame: " + "§aTNT Run");
			config.set("Scoreboard.waiting.line2", "%null%");
			config.set("Scoreboard.waiting.line1", "&ewww.hypixel.net");
			try {
				config.save(file);
			} catch (IOException e) {
				// A failed save is only printed, and startup continues without the file.
				e.printStackTrace();
			}
		}

	}

	public void startCheckingScheduler() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(getPlugin(), new Runnable() {

			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				// Blocks are removed only while a game is running.
				if(TNTRunAPI.currentGameState != GameState.INGAMESTATE)
					return;
				for(Player all : Bukkit.getOnlinePlayers()) {
					if(MoveListener.getBlockUnderPlayer(all.getLocation()) != null) {
						if(all.getWorld().getBlockAt(MoveListener.getBlockUnderPlayer(all.getLocation()).getLocation().clone().subtract(0, 1, 0)) == null) 
							continue;
						final Block sandBlock = MoveListener.getBlockUnderPlayer(all.getLocation());
						// The surface block is the one returned by
						// MoveListener.getBlockUnderPlayer, and the block directly beneath it is
						// treated as the TNT layer.
						final Block tntBlock = all.getWorld().getBlockAt(sandBlock.getLocation().subtract(0, 1, 0));	
						// Original materials are recorded in MoveListener.reset, keyed by block.
						// The lower block is always recorded as TNT whatever its current type, and
						// the upper one only when it is gravel or sand.
						MoveListener.reset.put(tntBlock, Material.TNT);	
						if(sandBlock.getType() == Material.GRAVEL) {
							MoveListener.reset.put(sandBlock, Material.GRAVEL);	
						} else if(sandBlock.getType() == Material.SAND) {
							MoveListener.reset.put(sandBlock, Material.SAND);		
						}						
						// Removal needs a sand or gravel surface and LobbyCountDown.isDestroyable.
						// With TNT-Fall-Time set to 10, both blocks turn to air half a second
						// after this check.
						if((sandBlock.getType() == Material.SAND) || (sandBlock.getType() == Material.GRAVEL))
							if(LobbyCountDown.isDestroyable) {
								Bukkit.getScheduler().runTaskLater(getPlugin(), new Runnable() {

									@Override
									public void run() {
										sandBlock.setType(Material.AIR);
										tntBlock.setType(Material.AIR);
									}
								}, getConfig().getInt("TNT-Fall-Time"));


							}		

					}

				}

			}
		}, 0, 20);
	}
}
