// Stand-in of Bukkit's PlayerJoinEvent: the player has joined and is online.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent{
	public PlayerJoinEvent(Player player){
		super(player);
	}
}
