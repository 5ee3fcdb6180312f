// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package org.bukkit.entity;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A player keeps all that it is sent, so that a caller can read it back. */
public abstract class Player extends HumanEntity implements CommandSender {

	private final String name;
	private String displayName;
	protected boolean op;
	private boolean online = true;
	private boolean allowFlight;
	private boolean flying;
	private float walkSpeed = 0.2F;
	private float flySpeed = 0.1F;
	private double health = 20;
	private int foodLevel = 20;
	private String kickReason;
	private Entity spectatorTarget;
	private final List<String> messages = new ArrayList<String>();
	private final List<Sound> sounds = new ArrayList<Sound>();
	private final List<Map.Entry<String, byte[]>> pluginMessages = new ArrayList<Map.Entry<String, byte[]>>();
	private final List<Player> hidden = new ArrayList<Player>();
	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<PotionEffectType, PotionEffect>();

	protected Player(String name) {
		this.name = name;
		this.displayName = name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	/** Operators hold every permission; nobody else holds any. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}

	public List<Sound> getSounds() {
		return sounds;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	/** Taking flight away also ends a flight. */
	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
		flying = flying && allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		// Flying is set even where flight is not allowed; Bukkit throws IllegalArgumentException
		// for that.
		this.flying = flying;
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	/** A copy: changing it changes nothing on the player. */
	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	public void setWalkSpeed(float walkSpeed) {
		// No range check here; Bukkit throws IllegalArgumentException for speeds outside -1 to 1.
		this.walkSpeed = walkSpeed;
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	public void setFlySpeed(float flySpeed) {
		// Unchecked, unlike Bukkit, which keeps speeds within -1 to 1.
		this.flySpeed = flySpeed;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// Any value is stored, negative ones included; Bukkit throws IllegalArgumentException
		// outside 0 to the maximum health.
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public boolean isOnline() {
		return online;
	}

	/** The player goes offline, then the server hears of it. */
	public void quit() {
		online = false;
		Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(this));
	}

	public void kickPlayer(String reason) {
		kickReason = reason;
		quit();
	}

	public String getKickReason() {
		return kickReason;
	}

	/** Sending on a channel that the plug-in did not register fails, as on the real server. */
	public void sendPluginMessage(Plugin plugin, String channel, byte[] message) {
		if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(plugin, channel)) {
			throw new IllegalArgumentException("Plugin " + plugin.getName() + " did not register the channel " + channel);
		}
		pluginMessages.add(new SimpleEntry<String, byte[]>(channel, message));
	}

	public List<Map.Entry<String, byte[]>> getPluginMessages() {
		return pluginMessages;
	}

	public Entity getSpectatorTarget() {
		return spectatorTarget;
	}

	public void setSpectatorTarget(Entity spectatorTarget) {
		this.spectatorTarget = spectatorTarget;
	}
}
