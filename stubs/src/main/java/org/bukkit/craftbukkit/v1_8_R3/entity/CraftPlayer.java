// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.Inventory;

import net.minecraft.server.v1_8_R3.EntityPlayer;

/** The stand-in's Player, with what a caller needs to play it. */
public class CraftPlayer extends Player {

	private final EntityPlayer handle = new EntityPlayer();

	public CraftPlayer(String name, boolean op, Location location) {
		super(name);
		this.op = op;
		this.location = location;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public void performCommand(String commandLine) {
		Bukkit.dispatchCommand(this, commandLine);
	}

	/** The player stands at x, y, z, then the server hears of the move. */
	public void move(double x, double y, double z) {
		location = new Location(Bukkit.getWorld("world"), x, y, z, location.getYaw(), location.getPitch());
		call(new PlayerMoveEvent(this));
	}

	/** Where flight is allowed, the player flies unless the event is cancelled. */
	public void toggleFlight() {
		if (getAllowFlight() && !call(new PlayerToggleFlightEvent(this)).isCancelled()) {
			setFlying(true);
		}
	}

	/** A right click with the item in the held slot. */
	public void rightClick() {
		call(new PlayerInteractEvent(this, getItemInHand()));
	}

	/** A click on a slot of the open inventory, or of the player's own one when none is open: unless cancelled, it takes the item. Slot -999 is outside the window. */
	public void click(int slot, ClickType click) {
		Inventory inventory = getOpenInventory() != null ? getOpenInventory() : getInventory();
		if (!call(new InventoryClickEvent(this, inventory, slot, click)).isCancelled() && slot >= 0) {
			inventory.setItem(slot, null);
		}
	}

	public void damage(double amount) {
		if (!call(new EntityDamageEvent()).isCancelled()) {
			setHealth(getHealth() - amount);
		}
	}

	public void hunger(int foodLevel) {
		if (!call(new FoodLevelChangeEvent()).isCancelled()) {
			setFoodLevel(foodLevel);
		}
	}

	private <T extends Event> T call(T event) {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}
}
