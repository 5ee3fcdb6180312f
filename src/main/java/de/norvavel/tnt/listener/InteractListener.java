/*
 * Handles right-clicks with the lobby and spectator items. The bed starts a leave countdown that a
 * second click cancels, and the player stays in inLeave with the scheduler id in taskID until the
 * countdown ends. The comparator opens a settings menu and the compass opens a teleporter menu.
 * The paper sends the player to Play-Again-Server over the BungeeCord channel.
 */
package de.norvavel.tnt.listener;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import de.norvavel.tnt.main.Main;
import de.norvavel.tnt.utilis.ItemBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffectType;

public class InteractListener implements Listener {

	/**
	 * Each player's pending leave countdown task id.
	 */
	public static HashMap<Player, Integer> taskID = new HashMap<Player, Integer>();
	/**
	 * Players with a leave countdown running; membership decides whether a bed click starts a
	 * countdown or cancels one.
	 */
	public static List<Player> inLeave = new ArrayList<Player>();

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		// Handle Empty Item

		if (!(p.getItemInHand() == null) && !(p.getItemInHand().getType() == Material.AIR)) {

			ItemStack itemStack = p.getItemInHand();

			// Handle leave items

			if (itemStack.getType() == Material.BED) {
				// Only adventure-mode players can use the bed, which covers both waiting and
				// eliminated players as JoinListener and FallListener set them.
				if (p.getGameMode() == GameMode.ADVENTURE) {
					if (!inLeave.contains(p)) {
						e.setCancelled(true);
						p.sendMessage("§a§lTeleporting you to the lobby in 3 secconds...");
						p.sendMessage("§a§lRight-Click again to cancel the teleport!");
						inLeave.add(p);
						// Runs every 20 ticks, starting at once; countdown is lowered before the
						// check, so it reads 2, then 1, then 0 on the third run, 40 ticks after
						// the click.
						taskID.put(p, Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
							int countdown = 3;

							@Override
							public void run() {
								countdown = countdown - 1;

								if (countdown == 0) {
									inLeave.remove(p);
									// Clearing both inLeave and taskID stops further runs and lets
									// a later bed click start a new countdown.
									Bukkit.getScheduler().cancelTask(taskID.remove(p));
									// An empty Lobby-Server kicks the player who used the bed;
									// otherwise that player is sent to Lobby-Server.
									if (Main.getPlugin().getConfig().getString("Lobby-Server").equalsIgnoreCase("")) {
										p.kickPlayer("§cThe Game is reloading.");
									} else {
										// The message body is the UTF string Connect followed by
										// the server name, sent through this player's connection
										// on the BungeeCord channel.
										ByteArrayDataOutput out = ByteStreams.newDataOutput();
										out.writeUTF("Connect"); // Connect
																	// to a
																	// Server
										out.writeUTF(Main.getPlugin().getConfig().getString("Lobby-Server")); // BungeeCord-Servername
										p.sendPluginMessage(Main.getPlugin(), "BungeeCord", out.toByteArray()); // Send message
									}
								}
							}
						}, 0, 20));
					} else {
						// A second click while waiting ends the countdown the same way its end
						// does, but without sending the player anywhere.
						inLeave.remove(p);
						Bukkit.getScheduler().cancelTask(taskID.remove(p));
						p.sendMessage("§c§lTeleport cancelled!");
					}
				}
			} else {
				// Handle Spectator Settings (Redstone Comparator)
				// No Speed, Speed I, II, III, IV (Boots) || Hide Spectators
				// (Redstone) || Disable 1st Person Spectation (Watch)
				// Enable Night Vision (Eye of Ender) (wenn night vision aktiv:
				// Disable Night Vision (Ender Pearl)) || Auto-Teleport
				// (Compass)

				if (e.getItem().getType() == Material.REDSTONE_COMPARATOR) {
					// Every slot is first filled with a blank-named pane, then the options
					// overwrite slots 11 to 15, 20, 21, 23 and 24.
					Inventory inv = Bukkit.createInventory(null, 36, "§8Spectator Settings");
					for (int i = 0; i < inv.getSize(); i++) {
						inv.setItem(i, new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 8).setDisplayName(" ").build());
					}

					inv.setItem(11, new ItemBuilder(Material.LEATHER_BOOTS, 1, (byte) 0).setDisplayName("§aNo Speed").build());
					inv.setItem(12, new ItemBuilder(Material.CHAINMAIL_BOOTS, 1, (byte) 0).setDisplayName("§aSpeed I").build());
					inv.setItem(13, new ItemBuilder(Material.IRON_BOOTS, 1, (byte) 0).setDisplayName("§aSpeed II").build());
					inv.setItem(14, new ItemBuilder(Material.GOLD_BOOTS, 1, (byte) 0).setDisplayName("§aSpeed III").build());
					inv.setItem(15, new ItemBuilder(Material.DIAMOND_BOOTS, 1, (byte) 0).setDisplayName("§aSpeed IV").build());
					inv.setItem(24, new ItemBuilder(Material.REDSTONE, 1, (byte) 0).setDisplayName("§cHide spectators").setLore("§7Click to hide other spectators!").build());
					inv.setItem(23, new ItemBuilder(Material.WATCH, 1, (byte) 0).setDisplayName("§cDisable First Person").setLore("§7Click to disable first").setLore("§7Person spectating when using the compass!").setLore("§7You can also right-click a").setLore("§7player to spectate them in").setLore("§7first person.").build());
					// The slot-21 item reflects the current state: an ender pearl to switch night
					// vision off when it is active, or an eye of ender to switch it on.
					if (p.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
						inv.setItem(21, new ItemBuilder(Material.ENDER_PEARL, 1, (byte) 0).setDisplayName("§cDisable Night Vision").setLore("§7Click to disable night vision!").build());
					} else {
						inv.setItem(21, new ItemBuilder(Material.EYE_OF_ENDER, 1, (byte) 0).setDisplayName("§aEnable Night Vision").setLore("§7Click to enable night vision!").build());
					}
					inv.setItem(20, new ItemBuilder(Material.COMPASS, 1, (byte) 0).setDisplayName("§aEnable Auto Teleport").setLore("§7Click to enable auto teleport!").build());
					p.openInventory(inv);
					return;

					// Handle Teleporter (Compass)
				} else if (e.getItem().getType() == Material.COMPASS) {
					// 27 slots make three rows of nine, the layout the head counter below is built
					// around.
					Inventory inv = Bukkit.createInventory(null, 27, "§8Teleporter");
					for (int i = 0; i < inv.getSize(); i++) {
						inv.setItem(i, new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 8).setDisplayName(" ").build());
					}

					// The counter rises before use, so heads fill slots 2–7, 10–16 and 19–26,
					// skipping 8, 9, 17 and 18: room for 21 players; any more get no head.
					int i = 1;

					for (Player all : Main.ingame) {
						i = i + 1;
						if (i == 8)
							i = 10;
						else if (i == 17)
							i = 19;
						if (i >= inv.getSize())
							break;

						// Skull data value 3 is the player head, whose meta takes an owner name so
						// it shows that player's skin.
						ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
						SkullMeta skullmeta = (SkullMeta) skull.getItemMeta();
						skullmeta.setOwner(all.getName());
						skullmeta.setDisplayName("§7" + all.getName());
						skullmeta.setLore(Arrays.asList(new String[] { "§7Left-click to spectate!", "§7Right-click to teleport!" }));
						skull.setItemMeta(skullmeta);

						inv.setItem(i, skull);
					}

					p.openInventory(inv);
					e.setCancelled(true);
					return;

					// Handle Play Again (Paper)
				} else if (e.getItem().getType() == Material.PAPER) {
					// Play-Again-Server is read at click time; the player leaves through the proxy
					// with no countdown and no game-mode check.
					ByteArrayDataOutput out = ByteStreams.newDataOutput();
					out.writeUTF("Connect"); // Connect to a Server
					out.writeUTF(Main.getPlugin().getConfig().getString("Play-Again-Server")); // BungeeCord-Servername
					p.sendPluginMessage(Main.getPlugin(), "BungeeCord", out.toByteArray()); // Send message
				}
			}

		}
	}
}
