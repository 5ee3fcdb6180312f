/*
 * Detects players who fall out of the arena and ends the round once one player is left. A task
 * started when this plugin is enabled checks online players every 5 ticks during INGAMESTATE. A
 * faller loses their place in Main.ingame, gets a placement in Main.platz, becomes a hidden flying
 * spectator holding the items InteractListener handles, and is moved to the spectator point. When
 * at most one player remains, the results are broadcast, the state becomes ENDINGSTATE, and
 * players are later sent away before the console command rl runs.
 */
package de.norvavel.tnt.listener;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import de.norvavel.tnt.api.GameState;
import de.norvavel.tnt.api.TNTRunAPI;
import de.norvavel.tnt.main.Main;
import de.norvavel.tnt.utilis.ItemBuilder;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FallListener implements Listener {
	
	
	@EventHandler
	public void onEnable(PluginEnableEvent e){
		// PluginEnableEvent fires for every plugin that is enabled, so the name is matched
		// case-insensitively to start the task only once for this one.
		if(e.getPlugin().getName().equalsIgnoreCase("tntrun")) {
			// Runs on the main thread right away and then every 5 ticks.
			Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
				@Override
				public void run() {
					if (TNTRunAPI.currentGameState == GameState.INGAMESTATE) {
						for (Player all : Bukkit.getOnlinePlayers()) {
							// The arena file is re-read for each online player on each run, so
							// edits to it take effect without restarting.
							File file = new File("plugins/tntrun/arenas/" + Main.currentarena + ".yml");
							YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
							double y = config.getDouble("Arena.death.y");
							World world = Bukkit.getWorld(config.getString("Arena.lobby.world"));
							if (all.getWorld() == world && all.getGameMode() == GameMode.ADVENTURE && Main.ingame.contains(all)  ) {
								// Only a 30-block band counts: with a death height of 50, a Y from
								// 20 up to just under 50 eliminates the player.
								if (all.getLocation().getY() >= y - 30 && all.getLocation().getY() < y) {
									// The placement is the number of players still in before
									// removal, so with 4 left the faller takes place 4, and the
									// last one out takes place 2.
									Main.platz.put(Main.ingame.size(), all);
									Main.ingame.remove(all);
									all.sendMessage(Main.getPlugin().getConfig().getString("deathmessage").replace("&", "§"));
									all.setGameMode(GameMode.ADVENTURE);
									all.setAllowFlight(true);
									all.setFlying(true);
									// Hidden only from players still in the game, so other
									// spectators keep seeing the faller.
									for (Player all2 : Main.ingame) {
										all2.hidePlayer(all);
									}
									all.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));
									all.setDisplayName("§7" + all.getName());
									all.getInventory().clear();
									all.getInventory().setItem(0, new ItemBuilder(Material.COMPASS, 1, (byte) 0).setDisplayName("§a§lTeleporter §7(Right Click)").setLore("§7Right-click to spectate players!").build());
									all.getInventory().setItem(4, new ItemBuilder(Material.REDSTONE_COMPARATOR, 1, (byte) 0).setDisplayName("§b§lSpectator Settings §7(Right Click)").setLore("§7Right-click to change your spectator settings!").build());
									all.getInventory().setItem(7, new ItemBuilder(Material.PAPER, 1, (byte) 0).setDisplayName("§a§lPlay again §7(Right Click)").setLore("§7Right-click to play another game.").build());
									all.getInventory().setItem(8, new ItemBuilder(Material.BED, 1, (byte) 0).setDisplayName("§c§lReturn to Lobby §7(Right Click)").setLore("§7Right-click to leave to the lobby!").build());

									double x = config.getDouble("Arena.spec.x");
									double y2 = config.getDouble("Arena.spec.y");
									double z = config.getDouble("Arena.spec.z");
									float yaw = (float) config.getDouble("Arena.spec.yaw");
									float pitch = (float) config.getDouble("Arena.spec.pitch");
									World world2 = Bukkit.getWorld(config.getString("Arena.spec.world"));

									all.teleport(new Location(world2, x, y2, z, yaw, pitch));

									for (Player all2 : Bukkit.getOnlinePlayers()) {
										all2.sendMessage(Main.getPlugin().getConfig().getString("others-death-message").replace("&", "§").replace("%Player%", all.getDisplayName()));
									}

									// The size is taken after removal, so more than one survivor
									// means the game goes on.
									if (Main.ingame.size() > 1) {
										for (Player all2 : Bukkit.getOnlinePlayers()) {
											all2.sendMessage(Main.getPlugin().getConfig().getString("remaining").replace("%Players%", Main.ingame.size() + "").replace("&", "§"));
										}
									} else {
										// The winner is the one left in game; with nobody left, the
										// player who fell.
										Player winner = Main.ingame.isEmpty() ? all : Main.ingame.get(0);
										for (Player all2 : Bukkit.getOnlinePlayers()) {
											for (String str : Main.getPlugin().getConfig().getStringList("gameend")) {
												// Places 2 and 3 fall back to the player who just
												// fell when Main.platz has no entry for them, as in
												// a two-player game where no third place is
												// recorded.
												all2.sendMessage(str.replace("â–¬", "▬").replace("&", "§").replace("%1%", winner.getDisplayName()).replace("%2%", Main.platz.getOrDefault(2, all).getDisplayName()).replace("%3%", Main.platz.getOrDefault(3, all).getDisplayName()));
											}
										}
										winner.sendMessage("§a§lYou won!!");
										// Leaving INGAMESTATE makes the repeating task skip its
										// checks, so no further player is eliminated.
										TNTRunAPI.currentGameState = GameState.ENDINGSTATE;
										// After 400 ticks, about 20 seconds at the normal 20 ticks
										// per second, every player is kicked or moved to
										// Lobby-Server, and 20 ticks later the console command rl
										// runs.
										Bukkit.getScheduler().runTaskLater(Main.getPlugin(), new Runnable() {
											@Override
											public void run() {
												// An empty Lobby-Server setting means kicking every
												// player instead of moving them through the proxy.
												if (Main.getPlugin().getConfig().getString("Lobby-Server").equalsIgnoreCase("")) {
													for (Player all : Bukkit.getOnlinePlayers()) {
														all.kickPlayer("§cThe Game is reloading.");
													}
												} else {
													for (Player all : Bukkit.getOnlinePlayers()) {
														ByteArrayDataOutput out = ByteStreams.newDataOutput();
														out.writeUTF("Connect"); //Connect to a Server
														out.writeUTF(Main.getPlugin().getConfig().getString("Lobby-Server")); //BungeeCord-Servername
														all.sendPluginMessage(Main.getPlugin(), "BungeeCord", out.toByteArray()); //Send message
													}
												}
												Bukkit.getScheduler().runTaskLater(Main.getPlugin(), new Runnable() {
													@Override
													public void run() {
														Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "rl");
													}
												}, 20);
											}
										}, 400);
									}
								}
							}
						}
					}
				}
			}, 0, 5);
		}
	}
}
