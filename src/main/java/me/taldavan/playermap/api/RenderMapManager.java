/*
 * Names a kind of map renderer and builds a RenderMap for a player, given the renderer that back
 * should return to.
 */
package me.taldavan.playermap.api;

import me.taldavan.playermap.player.Players;

public abstract class RenderMapManager {
	
	private final String	name;
	
	public RenderMapManager(String name){
		this.name = name;
	}
	
	public final String getName() {
		return this.name;
	}
	
	public String getPermission() {
		return "";
	}
	
	public abstract RenderMap getNewRenderMap(Players players, RenderMap old);
	
}
