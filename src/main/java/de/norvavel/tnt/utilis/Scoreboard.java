/*
 * Draws a per-player sidebar with raw 1.8 server packets. Each loader builds a fresh server-side
 * scoreboard and objective, then sends remove, create and display packets for it. It then reads up
 * to twelve lines from plugins/tntrun/scoreboard.yml, fills in the placeholders and sends one
 * score packet per line, using the line number as the score. The waiting variant reads player
 * counts, the map and countdown text from Main, LobbyCountDown and the plugin config. The ingame
 * variant uses the size of Main.ingame and fixed coin and double-jump values. All packets go
 * through sendPacket on the player's connection.
 */
package de.norvavel.tnt.utilis;

import de.norvavel.tnt.api.LobbyCountDown;
import de.norvavel.tnt.main.Main;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;

import net.minecraft.server.v1_8_R3.IScoreboardCriteria;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R3.ScoreboardObjective;
import net.minecraft.server.v1_8_R3.ScoreboardScore;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Scoreboard {

	@SuppressWarnings("deprecation")
	public static void loadWaitingScoreboard(Player p){


		final String titel = "§e§lTNT Run";

		net.minecraft.server.v1_8_R3.Scoreboard scoreboard = new net.minecraft.server.v1_8_R3.Scoreboard();


		ScoreboardObjective obj = scoreboard.registerObjective(titel, IScoreboardCriteria.b);

		// Mode 1 removes and mode 0 creates. Sending the removal first clears an objective of the
		// same name that the client already shows, so the create packet does not clash with it.
		PacketPlayOutScoreboardObjective removepacket = new PacketPlayOutScoreboardObjective(obj, 1);
		PacketPlayOutScoreboardObjective createpacket = new PacketPlayOutScoreboardObjective(obj, 0);


		// Slot 1 is the sidebar.
		PacketPlayOutScoreboardDisplayObjective display = new PacketPlayOutScoreboardDisplayObjective(1, obj);

		sendPacket(p, removepacket);
		sendPacket(p, createpacket);
		sendPacket(p, display);

		obj.setDisplayName(titel);


		// The file is reloaded on every call, so edits apply the next time a board is drawn. If
		// the file is missing, the config is empty: line1 is null and only the title appears.
		final File file = new File("plugins/tntrun/scoreboard.yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);


		Date date = new Date(System.currentTimeMillis());
		// Fills %date%, for example as month/day/year.
		final String datum = new SimpleDateFormat("MM/dd/yyyy").format(date);


		// Keys line1 to line12 are read. The sidebar lists higher scores first, so line12 is drawn
		// at the top and line1 at the bottom.
		for(int i = 1; i < 13; i++) {

			// The first missing key ends the whole method, so any lines configured after a gap are
			// never sent.
			if(config.getString("Scoreboard.waiting.line" + i) == null) {
				return;
			}

			// The value "%null%" (any case) marks a blank line.
			if(!config.getString("Scoreboard.waiting.line" + i).equalsIgnoreCase("%null%")) {

				// '&' is turned into '§' before the placeholders are replaced. The %status%,
				// %status1% and %status2% placeholders take the config texts status1, status2 and
				// status3, each with %seconds% set to the lobby countdown.
				ScoreboardScore score = new ScoreboardScore(scoreboard, obj, config.getString("Scoreboard.waiting.line" + i).replace("&", "§").replace("%date%", datum).replace("%players%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayers%", Main.getPlugin().getConfig().getInt("MaxPlayers") + "").replace("%map%", Main.currentarena).replace("%status%", Main.getPlugin().getConfig().getString("status1").replace("&", "§").replace("%seconds%", LobbyCountDown.countdown1 + "")).replace("%status1%", Main.getPlugin().getConfig().getString("status2").replace("&", "§").replace("%seconds%", LobbyCountDown.countdown1 + "")).replace("%status2%", Main.getPlugin().getConfig().getString("status3").replace("&", "§").replace("%seconds%", LobbyCountDown.countdown1 + "")));
				score.setScore(i);

				PacketPlayOutScoreboardScore scorePacket = new PacketPlayOutScoreboardScore(score);

				sendPacket(p, scorePacket);
			}else {
				// each blank line needs a distinct color code so the entries stay unique
				String colorCode = i + "";
				if(i == 10){
					colorCode = "0";
				}else if(i == 11){
					colorCode = "a";
				}else if(i == 12){
					colorCode = "b";
				}
				ScoreboardScore score = new ScoreboardScore(scoreboard, obj, "§" + colorCode + 	" ");

				score.setScore(i);

				PacketPlayOutScoreboardScore scorePacket = new PacketPlayOutScoreboardScore(score);

				sendPacket(p, scorePacket);
			}

		}





	}

	/**
	 * Same packet sequence and line rules as the waiting board, but it reads Scoreboard.ingame
	 * keys and uses different placeholders.
	 */
	public static void loadIngameScoreboard(Player p){


		final String titel = "§e§lTNT Run";

		net.minecraft.server.v1_8_R3.Scoreboard scoreboard = new net.minecraft.server.v1_8_R3.Scoreboard();

		ScoreboardObjective obj = scoreboard.registerObjective(titel, IScoreboardCriteria.b);


		PacketPlayOutScoreboardObjective removepacket = new PacketPlayOutScoreboardObjective(obj, 1);
		PacketPlayOutScoreboardObjective createpacket = new PacketPlayOutScoreboardObjective(obj, 0);


		PacketPlayOutScoreboardDisplayObjective display = new PacketPlayOutScoreboardDisplayObjective(1, obj);

		sendPacket(p, removepacket);
		sendPacket(p, createpacket);

		sendPacket(p, display);

		obj.setDisplayName(titel);

		//set titel

		final File file = new File("plugins/tntrun/scoreboard.yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

		Date date = new Date(System.currentTimeMillis());
		
		final String datum = new SimpleDateFormat("MM/dd/yyyy").format(date);

		for(int i = 1; i < 13; i++) {

			if(config.getString("Scoreboard.ingame.line" + i) == null) {
				return;
			}

			// %players% is the size of Main.ingame. %coins% is always "0", and %doublejump% is
			// always a red 0 out of 5.
			if(!config.getString("Scoreboard.ingame.line" + i).equalsIgnoreCase("%null%")) {

				//coins doublejump
				ScoreboardScore score = new ScoreboardScore(scoreboard, obj, config.getString("Scoreboard.ingame.line" + i).replace("&", "§").replace("%date%", datum).replace("%players%", Main.ingame.size() + "").replace("%coins%", "0").replace("%doublejump%", "§c0§7/5"));
				score.setScore(i);

				PacketPlayOutScoreboardScore scorePacket = new PacketPlayOutScoreboardScore(score);

				sendPacket(p, scorePacket);
			}else {
				// each blank line needs a distinct color code so the entries stay unique
				String colorCode = i + "";
				if(i == 10){
					colorCode = "0";
				}else if(i == 11){
					colorCode = "a";
				}else if(i == 12){
					colorCode = "b";
				}
				ScoreboardScore score = new ScoreboardScore(scoreboard, obj, "§" + colorCode + 	" ");

				score.setScore(i);

				PacketPlayOutScoreboardScore scorePacket = new PacketPlayOutScoreboardScore(score);

				sendPacket(p, scorePacket);
			}

		}





	}



	/**
	 * Casts to CraftPlayer to reach the connection, so the player must be a CraftBukkit player
	 * object.
	 */
	public static void sendPacket(Player p, Packet<?> packet) {
		((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);
	}

}
