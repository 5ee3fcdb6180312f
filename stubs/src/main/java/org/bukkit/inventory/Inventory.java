// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package org.bukkit.inventory;

public class Inventory {

	private final InventoryHolder holder;
	private final String name;
	private final ItemStack[] items;

	public Inventory(InventoryHolder holder, int size, String name) {
		this.holder = holder;
		this.name = name;
		this.items = new ItemStack[size];
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
