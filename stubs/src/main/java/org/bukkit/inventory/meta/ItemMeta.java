// Stand-in of Bukkit's ItemMeta: an item's display name.
package org.bukkit.inventory.meta;

public class ItemMeta implements Cloneable{
	private String displayName;

	public String getDisplayName(){
		return displayName;
	}

	public void setDisplayName(String name){
		this.displayName = name;
	}

	@Override
	public ItemMeta clone(){
		ItemMeta meta = new ItemMeta();
		meta.displayName = displayName;
		return meta;
	}
}
