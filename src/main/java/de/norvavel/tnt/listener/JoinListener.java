/*
 * Admits joining players to the lobby and starts the lobby countdown once enough are online. In
 * LOBBYSTATE, an accepted player is added to Main.ingame, reset to defaults, given the waiting
 * scoreboard, teleported to the arena lobby and handed the bed item that InteractListener handles.
 * The online count is then compared with MinPlayers. Outside the lobby, only holders of
 * tntrun.admin may stay, and they are not added to the game.
 */
package de.norvavel.tnt.listener;

import de.norvavel.tnt.api.GameState;
import de.norvavel.tnt.api.LobbyCountDown;
import de.norvavel.tnt.api.TNTRunAPI;
import de.norvavel.tnt.main.Main;
import de.norvavel.tnt.utilis.ItemBuilder;
import de.norvavel.tnt.utilis.Scoreboard;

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
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class JoinListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		e.setJoinMessage("");

		// Joining as a player is only possible in the lobby state.
		if (TNTRunAPI.currentGameState == GameState.LOBBYSTATE) {
			// The online count already includes the joiner, so with MaxPlayers 8 the eighth player
			// gets in and the ninth is kicked unless they hold tntrun.admin.
			if (Bukkit.getOnlinePlayers().size() <= Main.getPlugin().getConfig().getInt("MaxPlayers") || p.hasPermission("tntrun.admin")) {
				Main.ingame.add(p);

				for (Player all : Bukkit.getOnlinePlayers()) {
					all.sendMessage(
							Main.getPlugin().getConfig().getString("joinmessage").replace("&", "§").replace("%Player%", p.getDisplayName()).replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayers%", Main.getPlugin().getConfig().getInt("MaxPlayers") + ""));
				}

				for (PotionEffect effect : p.getActivePotionEffects()) {
					p.removePotionEffect(effect.getType());
				}
				// 0.2 and 0.1 are Bukkit's default walk and fly speeds, which undoes any earlier
				// change.
				p.setWalkSpeed(0.2F);
				p.setFlySpeed(0.1F);

				Scoreboard.loadWaitingScoreboard(p);

				File file = new File("plugins/tntrun/arenas/" + Main.currentarena + ".yml");
				YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
				double x = config.getDouble("Arena.lobby.x");
				double y = config.getDouble("Arena.lobby.y");
				double z = config.getDouble("Arena.lobby.z");
				float yaw = (float) config.getDouble("Arena.lobby.yaw");
				float pitch = (float) config.getDouble("Arena.lobby.pitch");
				World world = Bukkit.getWorld(config.getString("Arena.lobby.world"));

				p.teleport(new Location(world, x, y, z, yaw, pitch));

				for (String str : Main.getPlugin().getConfig().getStringList("explaination")) {
					p.sendMessage(str.replace("â–¬", "▬").replace("&", "§"));
				}

				p.setGameMode(GameMode.ADVENTURE);
				p.setHealth(20);
				p.setFoodLevel(20);
				p.removePotionEffect(PotionEffectType.INVISIBILITY);

				p.getInventory().clear();
				p.getInventory().setItem(8, new ItemBuilder(Material.BED, 1, (byte) 0).setDisplayName("§c§lReturn to Lobby §7(Right Click)").setLore("§7Right-click to leave to the lobby!").build());

				// The needed count is MinPlayers minus the online count. With MinPlayers 4 and 3
				// online, 3 plus 1 equals 4, so the singular message with 1 needed is sent; with 2
				// online, the plural message with 2 needed is sent.
				if (Bukkit.getOnlinePlayers().size() < Main.getPlugin().getConfig().getInt("MinPlayers")) {

					p.sendMessage(" ");

					if ((Bukkit.getOnlinePlayers().size() + 1) != Main.getPlugin().getConfig().getInt("MinPlayers")) {
						p.sendMessage(Main.getPlugin().getConfig().getString("players-needed-few-players").replace("&", "§").replace("%needed%", (Integer.valueOf(Main.getPlugin().getConfig().getString("MinPlayers")).intValue() - Bukkit.getOnlinePlayers().size()) + ""));
					} else {
						p.sendMessage(Main.getPlugin().getConfig().getString("player-needed-only-one-player").replace("&", "§").replace("%needed%", (Integer.valueOf(Main.getPlugin().getConfig().getString("MinPlayers")).intValue() - Bukkit.getOnlinePlayers().size()) + ""));
					}
				} else if (Bukkit.getOnlinePlayers().size() == Main.getPlugin().getConfig().getInt("MinPlayers")) {
					// The join that brings the online count to MinPlayers starts the one countdown.
					LobbyCountDown lobbyCountdown = new LobbyCountDown();
					lobbyCountdown.startCountDown();
				}
			} else {
				p.kickPlayer("§cDas Spiel ist voll.");
			}
		} else {
			// Admins joining mid-game stay online but are not in Main.ingame, so the fall checks
			// and the teleporter menu skip them.
			if (!p.hasPermission("tntrun.admin")) {
				p.kickPlayer("§cDas Spiel läuft bereits.");
			}
		}
	}
}
