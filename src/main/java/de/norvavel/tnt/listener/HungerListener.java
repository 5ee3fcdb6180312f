package de.norvavel.tnt.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class HungerListener implements Listener {

	@EventHandler
	public void onHunger(FoodLevelChangeEvent e) {
		// Food level changes are cancelled for everyone, always.
		e.setCancelled(true);

	}

}
