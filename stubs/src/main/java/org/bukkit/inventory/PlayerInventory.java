// Stand-in of Bukkit's PlayerInventory: slots 0 to 35 (0 to 8 the hotbar), the held slot and the off hand.
package org.bukkit.inventory;

public class PlayerInventory{
	private final ItemStack[] slots = new ItemStack[36];
	private ItemStack offHand;
	private int held;

	public ItemStack getItem(int index){
		return slots[index];
	}

	public void setItem(int index, ItemStack item){
		slots[index] = item;
	}

	/**
	 * Each item goes to the first empty slot; what finds none is left out.
	 */
	public void addItem(ItemStack... items){
		for(ItemStack item : items){
			for(int i = 0; i < slots.length; i++){
				if(slots[i] == null){
					slots[i] = item;
					break;
				}
			}
		}
	}

	public int getHeldItemSlot(){
		return held;
	}

	public void setHeldItemSlot(int slot){
		held = slot;
	}

	public ItemStack getItemInOffHand(){
		return offHand;
	}

	public void setItemInOffHand(ItemStack item){
		offHand = item;
	}
}
