// Stand-in of Bukkit's MapRenderer: draws a map's canvas for the player who views it.
package org.bukkit.map;

import org.bukkit.entity.Player;

public abstract class MapRenderer{
	public abstract void render(MapView map, MapCanvas canvas, Player player);
}
