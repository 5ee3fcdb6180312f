/*
 * Handles /arena for players holding tntrun.admin and walks each one through a four-step arena
 * setup, tracked in three static collections keyed by Player. create adds the name to arenas.yml
 * and writes an empty plugins/tntrun/arenas/<name>.yml. After that, setlobby, setdeath, setspec
 * and finish must come in that order, gated by a step value from 1 to 4. The first three each save
 * location fields into that arena file. finish removes the player from all three collections, and
 * list prints the names kept in arenas.yml. Players without the permission get the configured
 * no-perms text, and non-player senders get no reply.
 */
package de.norvavel.tnt.commands;

import de.norvavel.tnt.main.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ArenaCMD implements CommandExecutor {
	
	/**
	 * inSetup, step and setupArena are filled together at create and emptied together at finish.
	 * step holds the number of the next step the player may run.
	 */
	public static ArrayList<Player> inSetup = new ArrayList<Player>();
	public static HashMap<Player, Integer> step = new HashMap<Player, Integer>();
	public static HashMap<Player, String> setupArena = new HashMap<Player, String>();
	
	/**
	 * arenas.yml is loaded once when the class loads. From then on, create updates this in-memory
	 * copy and list reads from it.
	 */
	public static File file = new File("plugins/tntrun/arenas.yml");
	public static YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		
		if(s instanceof Player) {
			
			Player p = (Player) s;
			
			if(p.hasPermission("tntrun.admin")) {
				
				// No arguments prints help, two arguments handle create, and one argument handles
				// the other subcommands. Any other count gets no reply.
				if(args.length == 0) {
					p.sendMessage("§8§l§m-------§8[§f§lTNT Run§8]§8§l§m-------");
					p.sendMessage("§6§l§nArena-Commands:");
					p.sendMessage(" ");
					p.sendMessage("§e/arena create <arena-name> §7- Creates a new arena with fully instruction.");
					p.sendMessage(" ");
					p.sendMessage("§e/arena list §7- Shows you all arenas.");
				}else if(args.length == 2) {
					
					if(args[0].equalsIgnoreCase("create")) {
						if(!inSetup.contains(p)) {
							
							String arena = args[1];
							// This local file hides the static ArenaCMD.file, which is why the
							// save below names the class explicitly.
							File file = new File("plugins/tntrun/arenas/" + arena + ".yml");
							
							if(!file.exists()) {
								
								List<String> arenas = new ArrayList<String>();
								
								// If the Arenas key is missing, the list starts empty; for
								// example, the first create of "foo" saves ["foo"].
								if(config.getString("Arenas") != null) {
									arenas = config.getStringList("Arenas");
								}
								
								arenas.add(arena);
								
								p.sendMessage("§8§l§m-------§8[§6§lSetup§8]§8§l§m-------");
								p.sendMessage("§8████ §a0§8/4");
								p.sendMessage("§7Step §a1§7:");
								p.sendMessage("§8§oSet the spawn when joining the arena.");
								p.sendMessage("§e/arena setlobby");
								
								inSetup.add(p);
								step.put(p, 1);
								setupArena.put(p, arena);
								
								config.set("Arenas", arenas);
								try {
									config.save(ArenaCMD.file);
								} catch (IOException e1) {
									e1.printStackTrace();
								}
								
								// Loading a file that does not exist gives an empty config. Saving
								// it creates the file, so a later create with the same name fails
								// the exists check.
								YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
								try {
									yml.save(file);
								} catch (IOException e) {
									e.printStackTrace();
								}
								
							}else {
								p.sendMessage("§cThis arena name already exist.");
							}
							
						}else {
							p.sendMessage("§cYou can't create a new arena because you are already in setup.");
						}
					}
					
				}else if(args.length == 1) {
					
					if(args[0].equalsIgnoreCase("setlobby")) {
						if(inSetup.contains(p)) {
							// step cannot be null here because it is always set together with
							// inSetup. The Integer is compared by value against 1.
							if(step.get(p).equals(1)) {
								
								String arena = setupArena.get(p);
								
								File file = new File("plugins/tntrun/arenas/" + arena + ".yml");
								// The arena file is reloaded at each step so that fields saved by
								// earlier steps survive this save.
								YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
								
								p.sendMessage("§8§l§m-------§8[§6§lSetup§8]§8§l§m-------");
								p.sendMessage("§a█§8███ §a1§8/4");
								p.sendMessage("§7Step §a2§7:");
								p.sendMessage("§8§oSet the void(death) heigh");
								p.sendMessage("§e/arena setdeath");
								
								double x = p.getLocation().getX();
								double y = p.getLocation().getY();
								double z = p.getLocation().getZ();
								float yaw = p.getLocation().getYaw();
								float pitch = p.getLocation().getPitch();
								String world = p.getWorld().getName();
								
								config.set("Arena.lobby.x", x);
								config.set("Arena.lobby.y", y);
								config.set("Arena.lobby.z", z);
								// Yaw and pitch are stored as floats. LobbyCountDown reads them
								// back with getDouble.
								config.set("Arena.lobby.yaw", yaw);
								config.set("Arena.lobby.pitch", pitch);
								config.set("Arena.lobby.world", world);
								
								try {
									config.save(file);
								} catch (IOException e) {
									e.printStackTrace();
								}
								
								// Moving to step 2 makes setdeath the only setup command accepted
								// next, so running setlobby again is rejected.
								step.put(p, 2);
								
							}else {
								p.sendMessage("§cYou are not at this step yet.");
							}
						}else {
							p.sendMessage("§cYou need to create an arena first.");
						}
					}else if(args[0].equalsIgnoreCase("setdeath")) {
						if(inSetup.contains(p)) {
							if(step.get(p).equals(2)) {
								
								String arena = setupArena.get(p);
								
								File file = new File("plugins/tntrun/arenas/" + arena + ".yml");
								YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
								
								p.sendMessage("§8§l§m-------§8[§6§lSetup§8]§8§l§m-------");
								p.sendMessage("§a██§8██ §a2§8/4");
								p.sendMessage("§7Step §a3§7:");
								p.sendMessage("§8§oSet the spectator (after game over)");
								p.sendMessage("§e/arena setspec");
								
								// Only the height of the player's feet is stored as the death
								// level, and x, z and world are not saved.
								double y = p.getLocation().getY();
								
								config.set("Arena.death.y", y);
								
								try {
									config.save(file);
								} catch (IOException e) {
									e.printStackTrace();
								}
								
								step.put(p, 3);
								
							}else {
								p.sendMessage("§cYou are not at this step yet.");
							}
						}else {
							p.sendMessage("§cYou need to create an arena first.");
						}
					}else if(args[0].equalsIgnoreCase("setspec")) {
						if(inSetup.contains(p)) {
							if(step.get(p).equals(3)) {
								
								String arena = setupArena.get(p);
								
								File file = new File("plugins/tntrun/arenas/" + arena + ".yml");
								YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
								
								p.sendMessage("§8§l§m-------§8[§6§lSetup§8]§8§l§m-------");
								p.sendMessage("§a███§8█ §a3§8/4");
								p.sendMessage("§7Step §a4§7:");
								p.sendMessage("§8§oFinish the setup!");
								p.sendMessage("§e/arena finish");
								
								double x = p.getLocation().getX();
								double y = p.getLocation().getY();
								double z = p.getLocation().getZ();
								float yaw = p.getLocation().getYaw();
								float pitch = p.getLocation().getPitch();
								String world = p.getWorld().getName();
								
								// The spectator point uses the same fields as the lobby, under
								// Arena.spec instead of Arena.lobby.
								config.set("Arena.spec.x", x);
								config.set("Arena.spec.y", y);
								config.set("Arena.spec.z", z);
								config.set("Arena.spec.yaw", yaw);
								config.set("Arena.spec.pitch", pitch);
								config.set("Arena.spec.world", world);
								
								try {
									config.save(file);
								} catch (IOException e) {
									e.printStackTrace();
								}
								
								step.put(p, 4);
								
							}else {
								p.sendMessage("§cYou are not at this step yet.");
							}
						}else {
							p.sendMessage("§cYou need to create an arena first.");
						}
					}else if(args[0].equalsIgnoreCase("finish")) {
						if(inSetup.contains(p)) {
							// finish writes nothing, because the arena file already holds the
							// lobby, death and spec entries.
							if(step.get(p).equals(4)) {
								
								p.sendMessage("§8§l§m-------§8[§6§lSetup§8]§8§l§m-------");
								p.sendMessage("§a████ §a4§8/4");
								p.sendMessage("§6§lArena is now playable!");
								
								// Clearing all three entries lets this player start another
								// create.
								step.remove(p);
								inSetup.remove(p);
								setupArena.remove(p);
								
							}else {
								p.sendMessage("§cYou are not at this step yet.");
							}
						}else {
							p.sendMessage("§cYou need to create an arena first.");
						}
					}else if(args[0].equalsIgnoreCase("list")) {
						p.sendMessage("§8§l§m-------§8[§f§lArenas§8]§8§l§m-------");
						p.sendMessage(" ");
						// A name appears here as soon as create runs, even if its setup was never
						// finished.
						for(String arena : config.getStringList("Arenas")) {
							p.sendMessage("§e" + arena);
						}
					}
					
				}
				
			}
			else {
				// The no-perms text is read from the plugin config, with & turned into the section
				// sign used for colour codes.
				p.sendMessage(Main.getPlugin().getConfig().getString("no-perms").replace("&", "§"));
			}
			
		}
		
		
		
		// Returning true tells Bukkit the command was handled, so no usage text follows.
		return true;
	}

}
