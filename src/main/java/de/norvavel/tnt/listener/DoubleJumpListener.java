/*
 * Gives players a limited number of boosted jumps during the game. onMove re-enables flight for an
 * adventure-mode player above a non-air block who still has jumps, so the client's flight toggle
 * reaches onDoubleJump, which cancels the flight and launches the player instead. Right-clicking a
 * feather does the same through onInteract. Both paths share the counter in doubleJumpsLeft.
 */
package de.norvavel.tnt.listener;

import de.norvavel.tnt.api.GameState;
import de.norvavel.tnt.api.TNTRunAPI;

import java.util.HashMap;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.util.Vector;

public class DoubleJumpListener implements Listener {
	
	/**
	 * Jumps left per player, where no entry means no jump used yet; the first jump stores 4 and
	 * each later one subtracts 1, giving five jumps before reaching 0.
	 */
	public static HashMap<Player, Integer> doubleJumpsLeft = new HashMap<>();
	
	@EventHandler
	public void onDoubleJump(PlayerToggleFlightEvent e) {
		Player p = e.getPlayer();
		if (TNTRunAPI.currentGameState == GameState.INGAMESTATE) {
			e.setCancelled(true);
			if(!doubleJumpsLeft.containsKey(p)) {
				e.setCancelled(true);
				p.setAllowFlight(false);
				p.setFlying(false);
				// The first launch follows the view direction plus 1 upward; later ones add only
				// 0.3.
				p.setVelocity(p.getLocation().getDirection().add(new Vector(0, 1, 0)));
				doubleJumpsLeft.put(p, 4);
			} else {
				if(doubleJumpsLeft.get(p) >= 1) {
					e.setCancelled(true);
					p.setAllowFlight(false);
					p.setFlying(false);
					p.setVelocity(p.getLocation().getDirection().add(new Vector(0, 0.3, 0)));
					doubleJumpsLeft.put(p, doubleJumpsLeft.get(p) - 1);
				} else {
					p.setAllowFlight(false);
				}
			}
			
		}
	}
	
	
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		if(e.getItem() != null && e.getItem().getType() == Material.FEATHER) {
			Player p = e.getPlayer();
			if (TNTRunAPI.currentGameState == GameState.INGAMESTATE) {
				e.setCancelled(true);
				if(!doubleJumpsLeft.containsKey(p)) {
					e.setCancelled(true);
					p.setAllowFlight(false);
					p.setFlying(false);
					p.setVelocity(p.getLocation().getDirection().add(new Vector(0, 1, 0)));
					doubleJumpsLeft.put(p, 4);
				} else {
					if(doubleJumpsLeft.get(p) >= 1) {
						e.setCancelled(true);
						p.setAllowFlight(false);
						p.setFlying(false);
						p.setVelocity(p.getLocation().getDirection().add(new Vector(0, 0.3, 0)));
						doubleJumpsLeft.put(p, doubleJumpsLeft.get(p) - 1);
					} else {
						p.setAllowFlight(false);
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 0);
					}
				}
				
			}
		}
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (TNTRunAPI.currentGameState == GameState.INGAMESTATE) {
			// A missing entry counts as 5, so fresh players can fly; at 0, flight is no longer
			// re-enabled, which ends the jumps.
			if(doubleJumpsLeft.getOrDefault(p, 5) >= 1) {
				if (p.getGameMode() == GameMode.ADVENTURE && !(p.getLocation().add(0, -1, 0).getBlock().getType() == Material.AIR)) {
					p.setAllowFlight(true);
					p.setFlying(false);
				}
			}
		}
	}

}
