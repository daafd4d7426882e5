// Stand-in of Bukkit's Item: an item stack lying in the world, as dropped or picked up.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item{
	private final ItemStack stack;

	public Item(ItemStack stack){
		this.stack = stack;
	}

	public ItemStack getItemStack(){
		return stack;
	}
}
