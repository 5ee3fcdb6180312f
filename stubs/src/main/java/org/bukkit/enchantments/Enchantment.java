// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package org.bukkit.enchantments;

public class Enchantment {

	public static final Enchantment ARROW_DAMAGE = new Enchantment();
}
