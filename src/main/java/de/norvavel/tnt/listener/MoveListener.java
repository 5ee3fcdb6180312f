package de.norvavel.tnt.listener;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.Listener;

public class MoveListener implements Listener {

	/**
	 * Blocks broken in game with the type they get back when the plugin is disabled.
	 */
	public static HashMap<Block, Material> reset = new HashMap<Block, Material>();

	/**
	 * The block the location stands on, one below it; null where that is air.
	 */
	public static Block getBlockUnderPlayer(Location location) {
		Block block = location.clone().subtract(0, 1, 0).getBlock();
		if (block.getType() == Material.AIR) {
			return null;
		}
		return block;
	}

}
