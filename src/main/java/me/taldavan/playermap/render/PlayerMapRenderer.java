/*
 * Acts as the Bukkit renderer on a player's map view. It forwards each render call to that
 * player's current RenderMap, but only while hasMap is true and a renderer is set.
 */
package me.taldavan.playermap.render;

import me.taldavan.playermap.player.Players;

import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

public final class PlayerMapRenderer extends MapRenderer{

	private Players players;
	
	public PlayerMapRenderer(Players players){
		this.players = players;
	}
	
	@Override
	public void render(MapView view, MapCanvas canvas, Player player){
		if(players.hasMap() && players.getCurrentRenderer() != null){
			players.getCurrentRenderer().render(view, canvas, player);
		}
	}
}
