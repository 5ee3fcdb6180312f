// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

	private String displayName;
	private List<String> lore = new ArrayList<String>();
	private final Map<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();
	private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private final Spigot spigot = new Spigot();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLore(List<String> lore) {
		// A null lore throws here; Bukkit accepts null and clears the lore.
		this.lore = new ArrayList<String>(lore);
	}

	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// Level limits are never checked, whatever ignoreLevelRestriction says.
		return enchants.put(enchantment, level) == null;
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		for (ItemFlag flag : itemFlags) {
			flags.add(flag);
		}
	}

	public Spigot spigot() {
		return spigot;
	}

	public class Spigot {

		private boolean unbreakable;

		public void setUnbreakable(boolean unbreakable) {
			this.unbreakable = unbreakable;
		}
	}
}
