// Stand-in of Bukkit's PlayerInteractEvent: the player clicks.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;

/**
 * A plain cancel flag, unlike Bukkit's use-result based one.
 */
public class PlayerInteractEvent extends PlayerEvent implements Cancellable{
	private final Action action;

	public PlayerInteractEvent(Player player, Action action){
		super(player);
		this.action = action;
	}

	public Action getAction(){
		return action;
	}
}
