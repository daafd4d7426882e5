// Stand-in of Bukkit's PlayerKickEvent: the player is being kicked; PlayerQuitEvent follows.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent{
	public PlayerKickEvent(Player player){
		super(player);
	}
}
