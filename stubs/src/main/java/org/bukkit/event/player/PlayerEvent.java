// Stand-in of Bukkit's PlayerEvent: an event about one player. It holds the cancelled flag for the
// player events that implement Cancellable.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event{
	protected Player player;
	private boolean cancel;

	public PlayerEvent(Player player){
		this.player = player;
	}

	public final Player getPlayer(){
		return player;
	}

	public boolean isCancelled(){
		return cancel;
	}

	public void setCancelled(boolean cancel){
		this.cancel = cancel;
	}
}
