// Stand-in of Bukkit's PlayerQuitEvent: the player is leaving and still online.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent{
	public PlayerQuitEvent(Player player){
		super(player);
	}
}
