// Stand-in of Bukkit's PlayerTeleportEvent: the player is put at another place, maybe in another
// world. Handlers of PlayerMoveEvent do not receive it.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerMoveEvent{
	public PlayerTeleportEvent(Player player, Location from, Location to){
		super(player, from, to);
	}
}
