/*
 * Runs a once-per-second lobby countdown from 20 to 0 on the server's main thread. At 20, at 10
 * and at each second from 5 to 1, it broadcasts the configured start message with the seconds left
 * and plays a click to every online player. At zero it sets TNTRunAPI.currentGameState to
 * INGAMESTATE and teleports everyone to the lobby spawn saved in the arena file named by
 * Main.currentarena. It also hands out the feather and then cancels itself. The static taskID
 * links startCountDown to stopCountDown and cancelCountDown.
 */
package de.norvavel.tnt.api;

import de.norvavel.tnt.main.Main;
import de.norvavel.tnt.utilis.ItemBuilder;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class LobbyCountDown {

	/**
	 * Holds the scheduler id from the most recent startCountDown call, and both cancel methods act
	 * on whichever task it names.
	 */
	protected static int taskID;
	
	/**
	 * Copies the seconds left at the start of every tick, so it reads 20 on the first run and
	 * stays at 0 after the last one.
	 */
	public static int countdown1 = 0;
	/**
	 * Stays false through the lobby and for 60 ticks after the start, then turns true.
	 */
	public static boolean isDestroyable = false;

	public void startCountDown() {
	    
		// A delay of 0 with a period of 20 ticks runs the task at once and then about once per
		// second, so the start comes roughly 20 seconds after this call.
		taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
			// The counter lives inside this Runnable, so every call to startCountDown starts again
			// from 20.
			int countdown = 20;
			@Override
			public void run() {
				  countdown1 = countdown;
				  if(countdown == 20) {
					  // The template comes from the startmessage config key: %ss% becomes "s", &
					  // becomes the section sign for colour codes, and %seconds% becomes a gold
					  // 20.
					  Bukkit.broadcastMessage(Main.getPlugin().getConfig().getString("startmessage").replace("%ss%", "s").replace("&", "§")
							  .replace("%seconds%", "§620"));
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.playSound(all.getLocation(), Sound.NOTE_STICKS, 1, 1);
						}
					}
				  if(countdown == 10) {
					  Bukkit.broadcastMessage(Main.getPlugin().getConfig().getString("startmessage").replace("%ss%", "s").replace("&", "§")
							  .replace("%seconds%", "§610"));
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.playSound(all.getLocation(), Sound.NOTE_STICKS, 1, 1);
						}
					}
				  // From 5 down the number is shown in red (§c) instead of gold.
				  if(countdown == 5) {
				  Bukkit.broadcastMessage(Main.getPlugin().getConfig().getString("startmessage").replace("%ss%", "s").replace("&", "§")
						  .replace("%seconds%", "§c5"));
				  for(Player all : Bukkit.getOnlinePlayers()) {
					  all.playSound(all.getLocation(), Sound.NOTE_STICKS, 1, 1);
				  }
				  }
				  if(countdown == 4) {
					  Bukkit.broadcastMessage(Main.getPlugin().getConfig().getString("startmessage").replace("%ss%", "s").replace("&", "§")
							  .replace("%seconds%", "§c4"));		
							for(Player all : Bukkit.getOnlinePlayers()) {
								all.playSound(all.getLocation(), Sound.NOTE_STICKS, 1, 1);
							}
						}
				  if(countdown == 3) {
					  Bukkit.broadcastMessage(Main.getPlugin().getConfig().getString("startmessage").replace("%ss%", "s").replace("&", "§")
							  .replace("%seconds%", "§c3"));		
							for(Player all : Bukkit.getOnlinePlayers()) {
								all.playSound(all.getLocation(), Sound.NOTE_STICKS, 1, 1);
							}
						}
				  if(countdown == 2) {
					  Bukkit.broadcastMessage(Main.getPlugin().getConfig().getString("startmessage").replace("%ss%", "s").replace("&", "§")
							  .replace("%seconds%", "§c2"));		
							for(Player all : Bukkit.getOnlinePlayers()) {
								all.playSound(all.getLocation(), Sound.NOTE_STICKS, 1, 1);
							}
						}
				  if(countdown == 1) {
					  Bukkit.broadcastMessage(Main.getPlugin().getConfig().getString("startmessage").replace("%ss%", "s").replace("&", "§")
					  .replace("%seconds%", "§c1"));		
							for(Player all : Bukkit.getOnlinePlayers()) {
								all.playSound(all.getLocation(), Sound.NOTE_STICKS, 1, 1);
							}
						}
				  if(countdown == 0) {
					  Bukkit.broadcastMessage("§a§lThe Game has started!");
					  Bukkit.broadcastMessage(" ");
					  TNTRunAPI.currentGameState = GameState.INGAMESTATE;
					  Bukkit.broadcastMessage("§7Map: §a" + Main.currentarena);
					  
					  // This is the same per-arena file that ArenaCMD's setlobby writes, resolved
					  // against the server's working directory.
					  File file = new File("plugins/tntrun/arenas/" + Main.currentarena + ".yml");
					  YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
					  
					  double x = config.getDouble("Arena.lobby.x");
					  double y = config.getDouble("Arena.lobby.y");
					  double z = config.getDouble("Arena.lobby.z");
					  // Yaw and pitch are read with getDouble, so the fractional angles saved as
					  // floats by setlobby are kept.
					  float yaw = (float) config.getDouble("Arena.lobby.yaw");
					  float pitch = (float) config.getDouble("Arena.lobby.pitch");
					  // The world is looked up by the name setlobby stored.
					  World world = Bukkit.getWorld(config.getString("Arena.lobby.world"));
					  
						  for(Player all : Bukkit.getOnlinePlayers()) {
							  all.playSound(all.getLocation(), Sound.NOTE_STICKS, 1, 1);
							  all.teleport(new Location(world, x, y, z, yaw, pitch));
							  all.getInventory().clear();
							  // Flight is allowed but switched off, so players start on the
							  // ground.
							  all.setAllowFlight(true);
							  all.setFlying(false);
							  // The feather goes into slot 0, the first hotbar slot, with data
							  // value 0.
							  all.getInventory().setItem(0, new ItemBuilder(Material.FEATHER, 1, (byte) 0).setDisplayName("§a§lDoubleJump").build());
						  }
						  
						  // Every world with the arena's lobby is reset to time 0 with no storm
						  // when a round begins.
						  world.setTime(0);
						  world.setStorm(false);
						  isDestroyable = false;
						  
						  // blocks become destroyable 3 seconds after the start
						  Bukkit.getScheduler().runTaskLater(Main.getPlugin(), new Runnable() {
							
							@Override
							public void run() {
								isDestroyable = true;
							}
						}, 60);
						  
						  // This cancels the repeating task. The decrement below still runs once
						  // more, leaving countdown at -1, but nothing reads it afterwards.
						  stopCountDown();
					    }
					  countdown--;
					}
			    }, 0, 20);
		
	}
	public void stopCountDown() {
	     Bukkit.getScheduler().cancelTask(taskID);
	}
	/**
	 * Same cancel as stopCountDown, plus a broadcast telling players the countdown was stopped.
	 */
	public void cancelCountDown() {
	     Bukkit.getScheduler().cancelTask(taskID);
	     Bukkit.broadcastMessage("§cCancelled.");
	}

}
