/*
 * When this plugin is disabled, sets each block key in MoveListener.reset back to the material
 * stored for it.
 */
package de.norvavel.tnt.listener;

import de.norvavel.tnt.main.Main;

import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;

public class DisableListener implements Listener {
	
	@EventHandler
	public void onDisable(PluginDisableEvent e) {
		// The event fires for any plugin being disabled; the identity check limits the restore to
		// this one.
		if (e.getPlugin() == Main.getPlugin()) {
			for (Block all : MoveListener.reset.keySet()) {
				all.setType(MoveListener.reset.get(all));
			}
			return;
		}
		
	}

}
