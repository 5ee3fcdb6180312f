/*
 * Handles /tntrun by sending the help listing to players holding tntrun.admin and the configured
 * no-perms text to others. Arguments are never read, so /tntrun reload, start and stop print the
 * same help. Non-player senders get no reply.
 */
package de.norvavel.tnt.commands;

import de.norvavel.tnt.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TNTRunCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		
		if(s instanceof Player) {
			
			Player p = (Player) s;
			
			// Only this permission check decides the reply.
			if(p.hasPermission("tntrun.admin")) {
				p.sendMessage("§8§l§m-------§8[§f§lTNT Run§8]§8§l§m-------");
				p.sendMessage(" ");
				p.sendMessage("§fPlugin by §aplugin_maker§f.");
				p.sendMessage(" ");
				p.sendMessage("§6§lCommands:");
				p.sendMessage("§e/arena (help) §7- Shows you all the arena commands");
				p.sendMessage(" ");
				p.sendMessage("§e/tntrun §7- Shows you this help.");
				p.sendMessage(" ");
				p.sendMessage("§e/tntrun reload §7- Reload the configurations.");
				p.sendMessage(" ");
				p.sendMessage("§e/tntrun version §c- Currently under development.");
				p.sendMessage(" ");
				p.sendMessage("§e/tntrun start §7- Starts the game.");
				p.sendMessage(" ");
				p.sendMessage("§e/tntrun stop §7- Stops the game.");
				p.sendMessage("§8§l§m-------§8[§f§lTNT Run§8]§8§l§m-------");
			}else {
				// The no-perms text comes from the plugin config, with & turned into the section
				// sign used for colour codes.
				p.sendMessage(Main.getPlugin().getConfig().getString("no-perms").replace("&", "§"));
			}
			
		}
		
		// Returning true tells Bukkit the command was handled, so no usage text follows.
		return true;
	}

}
