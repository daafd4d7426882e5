/*
 * A RenderMap whose render and hooks only append their own names to calls, so tests can assert
 * which hooks the plug-in fired and in what order. The constructor passes the player record and
 * the replaced renderer on to RenderMap and sets the inherited move flag: false keeps the player
 * locked at the anchor, while true lets the player walk.
 */
package me.taldavan.playermap;

import java.util.ArrayList;
import java.util.List;

import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.player.Players;

import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapView;

/**
 * A renderer that notes each call it gets, in order.
 */
public class Recorder extends RenderMap{
	public final List<String> calls = new ArrayList<>();

	public Recorder(Players players, RenderMap old, boolean move){
		super(players, old);
		this.move = move;
	}

	@Override
	protected void customRender(MapView map, MapCanvas canvas, Player p){calls.add("render");}
	public void onLookUp(){calls.add("onLookUp");}
	public void onLookDown(){calls.add("onLookDown");}
	public void onLookRight(){calls.add("onLookRight");}
	public void onLookLeft(){calls.add("onLookLeft");}
	public void onMoveForward(){calls.add("onMoveForward");}
	public void onMoveBackward(){calls.add("onMoveBackward");}
	public void onMoveLeft(){calls.add("onMoveLeft");}
	public void onMoveRight(){calls.add("onMoveRight");}
	public void onLeftClick(){calls.add("onLeftClick");}
	public void onRightClick(){calls.add("onRightClick");}
	public void onSneak(){calls.add("onSneak");}
	public void onJump(){calls.add("onJump");}
	public void close(){calls.add("close");}
	public void onBlockMove(){calls.add("onBlockMove");}
	public void onChunkMove(){calls.add("onChunkMove");}
	public void onDrop(){calls.add("onDrop");}
}
