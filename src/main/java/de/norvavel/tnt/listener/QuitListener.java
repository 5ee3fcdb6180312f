/*
 * Handles a player leaving a TNT Run server. A few ticks after the quit, the player is removed
 * from Main.ingame and the configured "quitmessage" is broadcast, with & turned into § colour
 * codes and %Player% filled in. In the lobby, the lobby countdown is cancelled when too few
 * players remain. During a game, an empty server runs rl. If exactly one player remains, that
 * player wins: the state becomes ENDINGSTATE, the "gameend" lines are sent and the winner becomes
 * a spectator with a menu hotbar. Twenty seconds later everyone is sent to the configured lobby
 * server or kicked, and rl follows one second after that.
 */
package de.norvavel.tnt.listener;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import de.norvavel.tnt.api.GameState;
import de.norvavel.tnt.api.LobbyCountDown;
import de.norvavel.tnt.api.TNTRunAPI;
import de.norvavel.tnt.main.Main;
import de.norvavel.tnt.utilis.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		final Player p = e.getPlayer();
		// The server's own quit line is replaced, and the configured message is broadcast by the
		// delayed tasks below instead.
		e.setQuitMessage("");
		if(TNTRunAPI.currentGameState == GameState.LOBBYSTATE) {
			// The 5-tick delay runs the online-count checks after the quitting player is no longer
			// counted among the online players.
			Bukkit.getScheduler().runTaskLater(Main.getPlugin(), new Runnable() {
				
				@Override
				public void run() {
					Main.ingame.remove(p);
					Bukkit.broadcastMessage(Main.getPlugin().getConfig().getString("quitmessage").replace("&", "§").replace("%Player%", p.getDisplayName()));
					// With MinPlayers 2, two players online and one quitting, 1 < 2 holds and
					// cancelCountDown is called on a new LobbyCountDown; with three online, 2 < 2
					// fails and the countdown continues.
					if(Bukkit.getOnlinePlayers().size() < Main.getPlugin().getConfig().getInt("MinPlayers")) {
						LobbyCountDown lobbyCountdown = new LobbyCountDown();
						lobbyCountdown.cancelCountDown();
					}
				}
			}, 5L);
		} else if(TNTRunAPI.currentGameState == GameState.INGAMESTATE) {
			Bukkit.getScheduler().runTaskLater(Main.getPlugin(), new Runnable() {
				
				@Override
				public void run() {
					Main.ingame.remove(p);
					Bukkit.broadcastMessage(Main.getPlugin().getConfig().getString("quitmessage").replace("&", "§").replace("%Player%", p.getDisplayName()));
					// A size below 1 means nobody is left, so the server is reloaded straight
					// away.
					if(Bukkit.getOnlinePlayers().size() < 1) {
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "rl");
					} else if(Bukkit.getOnlinePlayers().size() == 1) {
						// The winner is the one player still online, not the one who quit.
						Player winner = Bukkit.getOnlinePlayers().iterator().next();
						winner.sendMessage("§a§lYou won!!");
						// Leaving INGAMESTATE stops the once-per-second block removal in
						// Main.startCheckingScheduler and keeps the ingame scoreboard showing.
						TNTRunAPI.currentGameState = GameState.ENDINGSTATE;
						for(Player all : Bukkit.getOnlinePlayers()) {
							// Each player gets every "gameend" line, with %1% set to the winner.
							for(String str : Main.getPlugin().getConfig().getStringList("gameend")) {
								// %2% and %3% fall back to the winner's display name when platz has no
								// entry for that place.
								all.sendMessage(str.replace("â–¬", "▬").replace("&", "§").replace("%1%", winner.getDisplayName()).replace("%2%", Main.platz.getOrDefault(2, winner).getDisplayName()).replace("%3%", Main.platz.getOrDefault(3, winner).getDisplayName()));
							}
								
						}
				
						// The winner's inventory is cleared and replaced by four menu items in
						// hotbar slots 0, 4, 7 and 8.
						winner.getInventory().clear();
						winner.getInventory().setItem(0, new ItemBuilder(Material.COMPASS, 1, (byte) 0).setDisplayName("§a§lTeleporter §7(Right Click)").setLore("§7Right-click to spectate players!").build());
						winner.getInventory().setItem(4, new ItemBuilder(Material.REDSTONE_COMPARATOR, 1, (byte) 0).setDisplayName("§b§lSpectator Settings §7(Right Click)").setLore("§7Right-click to change your spectator settings!").build());
						winner.getInventory().setItem(7, new ItemBuilder(Material.PAPER, 1, (byte) 0).setDisplayName("§a§lPlay again §7(Right Click)").setLore("§7Right-click to play another game.").build());
						winner.getInventory().setItem(8, new ItemBuilder(Material.BED, 1, (byte) 0).setDisplayName("§c§lReturn to Lobby §7(Right Click)").setLore("§7Right-click to leave to the lobby!").build());
		
						winner.setGameMode(GameMode.SPECTATOR);	
						winner.sendMessage("§a§lYou won!!");
						TNTRunAPI.currentGameState = GameState.ENDINGSTATE;
					
						// 400 ticks is 20 seconds at the normal 20 ticks per second.
						Bukkit.getScheduler().runTaskLater(Main.getPlugin(), new Runnable() {
						
							@Override
							public void run() {
								// An empty Lobby-Server value means there is no lobby to connect
								// to, so every online player is kicked instead.
								if(Main.getPlugin().getConfig().getString("Lobby-Server").equalsIgnoreCase("")) {
									for(Player all : Bukkit.getOnlinePlayers()) {
										all.kickPlayer("§cThe Game is reloading.");
									}
								} else {
									for(Player all : Bukkit.getOnlinePlayers()) {
										// A BungeeCord "Connect" message holds the subchannel name
										// and then the target server name, each written with
										// writeUTF. It is sent over the channel that Main.onEnable
										// registers.
										ByteArrayDataOutput out = ByteStreams.newDataOutput();
										out.writeUTF("Connect");
										out.writeUTF(Main.getPlugin().getConfig().getString("Lobby-Server"));
										all.sendPluginMessage(Main.getPlugin(), "BungeeCord", out.toByteArray());
									}
								}
								// The reload waits another 20 ticks, so the connect messages and
								// kicks happen before the plugin reloads.
								Bukkit.getScheduler().runTaskLater(Main.getPlugin(), new Runnable() {
								
									@Override
									public void run() {
										Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "rl");	
									}
								}, 20L);
							
							}
						}, 400L);			
					}
				}
			}, 5L);
		}
	}
}
