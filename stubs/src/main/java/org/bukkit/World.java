// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final String name;
	/** One Block a place, made when it is first asked for; every block is air until set. */
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
	private long time;
	private boolean storm;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(Location location) {
		List<Integer> place = Arrays.asList((int) Math.floor(location.getX()), (int) Math.floor(location.getY()), (int) Math.floor(location.getZ()));
		Block block = blocks.get(place);
		if (block == null) {
			block = new Block(this, place.get(0), place.get(1), place.get(2));
			blocks.put(place, block);
		}
		return block;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}
}
