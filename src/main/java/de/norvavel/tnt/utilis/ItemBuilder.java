/*
 * Builds a Bukkit ItemStack through chained calls. The constructor creates the stack and takes its
 * ItemMeta once, and most setters change that held meta and return the builder. build() then
 * writes the display name and the gathered lore into the meta and attaches it to the stack. Meta
 * changes reach the item only inside build(), so it must be called last. Durability and amount are
 * set on the stack directly.
 */
package de.norvavel.tnt.utilis;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

	private List<String> lore;
	private Material material;
	private String displayName;
	private ItemStack item;
	private ItemMeta meta;
	
	
	public ItemBuilder(Material material,  int amount, byte ID) {
		this.material = material;
		// Empty by default, so build() always sets a display name, even when setDisplayName was
		// never called.
		this.displayName = "";
		this.item = new ItemStack(this.material, amount, ID);
		this.meta = this.item.getItemMeta();
		this.lore = new ArrayList<String>();
	}
	
	public Material getMaterial() {
		return this.material;
	}
	
	public ItemBuilder setDisplayName(String displayname) {
		this.displayName = displayname;
		return this;
	}
	
	public ItemBuilder addEnchantment(Enchantment ench, int level) {
		// Passing true ignores the enchantment's normal level limit, so levels above its usual
		// maximum are accepted.
		this.meta.addEnchant(ench, level, true);	
		return this;
	}
	
	public ItemBuilder addDefaultEnchantment(Enchantment ench) {
		this.meta.addEnchant(ench, 1, true);
		return this;
	}
	
	/**
	 * A level-1 enchant with HIDE_ENCHANTS gives the item the enchantment glint without showing
	 * any enchantment text.
	 */
	public ItemBuilder addHiddenEnchantment() {
		this.meta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
		this.meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		return this;
	}
	
	/**
	 * Appends one formatted line on each call rather than replacing the lore; two calls give two
	 * lines.
	 */
	public ItemBuilder setLore(String lore) {		
		this.lore.add(format(lore));
		return this;
	}
	
	public ItemBuilder setUnbreakable() {
		this.meta.spigot().setUnbreakable(true);
		return this;
	}
	
	public ItemBuilder setDurability(int dura) {
		this.item.setDurability((short) dura);
		return this;
	}

	public ItemBuilder amount(int amount) {
		this.item.setAmount(amount);
		return this;
	}
	
	public ItemBuilder addItemFlag(ItemFlag flag) {
		this.meta.addItemFlags(flag);	
		return this;
	}
	
	
	public ItemStack build() {
		this.meta.setDisplayName(this.displayName);
		this.meta.setLore(this.lore);
		this.item.setItemMeta(this.meta);

		return this.item;
	}
	
	/**
	 * Text with no '&' gets a gray prefix, and '&r'/'&f' become gray, so lore never falls back to
	 * white; for example "&aHi&r there" becomes "&aHi&7 there" before '&' codes are translated to
	 * '§'.
	 */
	private String format(String message) {
		if(!message.contains("&")) {
			message = "&7" + message;
		}
		if(message.contains("&r") || message.contains("&f")) {
			message = message.replace("&r", "&7");
			message = message.replace("&f", "&7");
		}
		
		return ChatColor.translateAlternateColorCodes('&', message);
	}

}
