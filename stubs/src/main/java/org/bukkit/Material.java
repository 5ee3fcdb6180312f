// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package org.bukkit;

public enum Material {
	AIR, BED, CHAINMAIL_BOOTS, COMPASS, DIAMOND_BOOTS, ENDER_PEARL, EYE_OF_ENDER, FEATHER, GOLD_BOOTS, GRAVEL, IRON_BOOTS, LEATHER_BOOTS, PAPER, REDSTONE,
	REDSTONE_COMPARATOR, SAND, SKULL_ITEM, STAINED_GLASS_PANE, TNT, WATCH
}
