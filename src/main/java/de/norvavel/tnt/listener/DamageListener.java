/*
 * Cancels each entity damage event it receives, so entities on the server take no damage.
 */
package de.norvavel.tnt.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class DamageListener implements Listener {
	
	@EventHandler
	public void onDMG(EntityDamageEvent e) {
		e.setCancelled(true);
	}

}
