// Stand-in of Bukkit's PlayerItemHeldEvent: the player is changing the held slot.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerItemHeldEvent extends PlayerEvent implements Cancellable{
	private final int current;

	public PlayerItemHeldEvent(Player player, int current){
		super(player);
		this.current = current;
	}

	public int getNewSlot(){
		return current;
	}
}
