// Stand-in of Bukkit's ItemStack: a type, an amount, the durability (a map's id) and its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack{
	private final Material type;
	private final short damage;
	private ItemMeta meta;

	public ItemStack(Material type, int amount, short damage){
		this.type = type;
		this.damage = damage;
	}

	public Material getType(){
		return type;
	}

	public short getDurability(){
		return damage;
	}

	/**
	 * A copy: changes count once handed back through setItemMeta.
	 */
	public ItemMeta getItemMeta(){
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public void setItemMeta(ItemMeta meta){
		this.meta = meta.clone();
	}
}
