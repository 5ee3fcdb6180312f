/*
 * Handles clicks in two menus, each recognised by its window title. In the spectator settings
 * menu, boot items set walk and fly speed, and an ender eye or pearl turns night vision on or off.
 * In the teleporter menu, player-head items name the player to jump to or watch. Any click in
 * either titled menu is cancelled, so its items cannot be taken out. A third handler blocks
 * players in ADVENTURE mode from moving items in their own inventory. Each handler receives every
 * InventoryClickEvent and checks its own condition.
 */
package de.norvavel.tnt.listener;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpectatorListener implements Listener {

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onSettingsClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
			// The title is compared without regard to case, but it must include the §8 colour
			// prefix.
			if(e.getInventory().getName().equalsIgnoreCase("§8Spectator Settings")) {
				// The click is cancelled before any item check, so even clicks on slots that
				// nothing handles cannot move items.
				e.setCancelled(true);
				// A click outside the window or on an empty slot has no item.
				if(e.getCurrentItem() == null) return;
				// Leather boots restore the default speeds of 0.2 walk and 0.1 fly. Each higher
				// tier adds 0.1 to both, up to diamond at 0.6 walk and 0.5 fly.
				if(e.getCurrentItem().getType() == Material.LEATHER_BOOTS) {
					p.closeInventory();
					p.sendMessage("§cYou no longer have any speed effects!");
					p.setWalkSpeed(0.2F);
					p.setFlySpeed(0.1F);
				} else {
					if(e.getCurrentItem().getType() == Material.CHAINMAIL_BOOTS) {
						p.closeInventory();
						p.sendMessage("§aYou now have Speed I!");
						p.setWalkSpeed(0.3F);
						p.setFlySpeed(0.2F);
					} else {
						if(e.getCurrentItem().getType() == Material.IRON_BOOTS) {
							p.closeInventory();
							p.sendMessage("§aYou now have Speed II!");
							p.setWalkSpeed(0.4F);
							p.setFlySpeed(0.3F);
						} else {
							if(e.getCurrentItem().getType() == Material.GOLD_BOOTS) {
								p.closeInventory();
								p.sendMessage("§aYou now have Speed III!");
								p.setWalkSpeed(0.5F);
								p.setFlySpeed(0.4F);
							} else {
								if(e.getCurrentItem().getType() == Material.DIAMOND_BOOTS) {
									p.closeInventory();
									p.sendMessage("§aYou now have Speed IV!");
									p.setWalkSpeed(0.6F);
									p.setFlySpeed(0.5F);
								} else {
									if(e.getCurrentItem().getType() == Material.EYE_OF_ENDER) {
										p.closeInventory();
										// A duration of Integer.MAX_VALUE ticks keeps Night Vision
										// II in place until the ender pearl option removes it.
										p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 1));
										p.sendMessage("§aYou now have night vision!");
									} else {
										if(e.getCurrentItem().getType() == Material.ENDER_PEARL) {
											p.closeInventory();
											
											p.removePotionEffect(PotionEffectType.NIGHT_VISION);
											
											p.sendMessage("§cYou no longer have night vision!");							
										}
									}
								}
							}
						}
					}
				}
			}
		}
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onTeleporterClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory().getName().equalsIgnoreCase("§8Teleporter")) {
			e.setCancelled(true);
			if(e.getCurrentItem() == null) return;
			// The skull's display name with "§7" stripped is used as the player name. Right click
			// teleports to that player, and left click spectates through them. A player who has left
			// is not found, and right click then does nothing.
			if(e.getCurrentItem().getType() == Material.SKULL_ITEM) {
				Player target = Bukkit.getPlayer(e.getCurrentItem().getItemMeta().getDisplayName().replace("§7", ""));
				// Right click is checked first and needs the target to be online.
				if(e.getClick().isRightClick() && target != null) {
					p.teleport(target);
				} else if(e.getClick().isLeftClick()) {
					p.setSpectatorTarget(target);
				}
				
			}
		}
	}
	@EventHandler
	public void onOwnInventoryClick(InventoryClickEvent e) {
        // The event is handled only when the inventory has a holder and that holder is the
        // clicking player. Only players in ADVENTURE mode are held back; other game modes can
        // still rearrange their items.
        if (e.getInventory().getHolder() != null) {
            if (e.getWhoClicked().getGameMode() == GameMode.ADVENTURE) {
            	Player p = (Player) e.getWhoClicked();
                if (e.getInventory().getHolder() == p) {
                    e.setCancelled(true);
                }
            }
        }
    }
}
