// Stand-in of Bukkit's MapView: a map's id, its renderers and its canvas. A new map has a terrain
// renderer, as on a server; the stand-in's draws nothing.
package org.bukkit.map;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class MapView{
	private final short id;
	private final List<MapRenderer> renderers = new ArrayList<>();
	private final MapCanvas canvas = new MapCanvas();

	public MapView(short id){
		this.id = id;
		renderers.add(new TerrainRenderer());
	}

	public short getId(){
		return id;
	}

	/**
	 * A copy, so callers can remove renderers while they go through it.
	 */
	public List<MapRenderer> getRenderers(){
		return new ArrayList<>(renderers);
	}

	public void addRenderer(MapRenderer renderer){
		renderers.add(renderer);
	}

	public boolean removeRenderer(MapRenderer renderer){
		return renderers.remove(renderer);
	}

	public MapCanvas getCanvas(){
		return canvas;
	}

	/**
	 * The server's part: each renderer draws on the canvas for player.
	 */
	public void render(Player player){
		for(MapRenderer renderer : getRenderers()){
			renderer.render(this, canvas, player);
		}
	}

	static final class TerrainRenderer extends MapRenderer{
		@Override
		public void render(MapView map, MapCanvas canvas, Player player){
		}
	}
}
