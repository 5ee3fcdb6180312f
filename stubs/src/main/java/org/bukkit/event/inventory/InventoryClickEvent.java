// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * getInventory returns the inventory given here, unlike Bukkit, which returns the view's top
 * inventory.
 */
public class InventoryClickEvent extends Event {

	private final HumanEntity whoClicked;
	private final Inventory inventory;
	private final int slot;
	private final ClickType click;

	public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, int slot, ClickType click) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.slot = slot;
		this.click = click;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return slot < 0 ? null : inventory.getItem(slot);
	}

	public ClickType getClick() {
		return click;
	}
}
