// Stand-in of Bukkit's PlayerToggleSneakEvent: the player starts or stops sneaking.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerToggleSneakEvent extends PlayerEvent implements Cancellable{
	private boolean cancel;

	public PlayerToggleSneakEvent(Player player){
		super(player);
	}

	@Override
	public boolean isCancelled(){
		return cancel;
	}

	@Override
	public void setCancelled(boolean cancel){
		this.cancel = cancel;
	}
}
