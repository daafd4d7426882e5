/*
 * Draws the main menu on the player's map. It lists the entries the player is permitted to see,
 * stacked vertically around the selected entry. Moving forward or backward steps the selection and
 * wraps at either end, while moving left or right shifts the whole list sideways by 5 pixels. A
 * left click asks the selected entry's manager for a new RenderMap and passes it to
 * Players.setRenderer. When init runs while the player holds the map, the player is moved to the
 * centre of the block, the yaw is set from PlayerManager's facing, the pitch is set to 45, and
 * that location is recorded.
 */
package me.taldavan.playermap.render;

import java.util.Map;

import me.taldavan.playermap.api.CustomMapPallete;
import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.api.RenderMapManager;
import me.taldavan.playermap.player.PlayerManager;
import me.taldavan.playermap.player.Players;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapView;
import org.bukkit.map.MinecraftFont;

public final class MainMenu extends RenderMap{

	/**
	 * Key of the selected entry. A negative value is reset to the first visible key on the next
	 * render.
	 */
	private int current;
	/**
	 * Horizontal text offset in pixels, changed by 5 on each left or right move.
	 */
	private int dif = 0;
	
	public MainMenu(Players player, RenderMap old){
		super(player, old);
		current = MainMenuManager.getInstance().getFirst(getPlayer());
	}
	
	@Override
	public void init(){
		super.init();
		Player player = getPlayer();
		if(players.hasMap()){
			Location l = player.getLocation();
			PlayerManager.Facing f = PlayerManager.getInstance().getFacing(l.getYaw());
			l.setYaw(PlayerManager.getInstance().getFacing(f));
			// Snaps to the block centre, for example block x 10 becomes 10.5.
			l.setX(l.getBlockX() + 0.5);
			l.setZ(l.getBlockZ() + 0.5);
			l.setPitch(45);
			player.teleport(l);
			players.setHasMap(l, true);
			player.setSneaking(false);
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void customRender(MapView view, MapCanvas canvas, Player p){
		clear(canvas);
		Map<Integer, RenderMapManager> r = MainMenuManager.getInstance().getReferences(p);
		if(r.size() == 0) return;
		if(current < 0) current = MainMenuManager.getInstance().getFirst(p);
		int done = 0;
		// Entries before the selection are drawn 10 pixels higher for each step of distance. The
		// selection is drawn at 0 with ">" in a lighter black. Later entries are drawn at 10, 20,
		// and so on. For example, with keys 1, 3 and 5 and current 3, key 1 is drawn at -10, key 3
		// at 0 and key 5 at 10.
		for(int i : r.keySet()){
			if(i < current){
				drawText(canvas, dif, 0 - (10 * getDifference(r, i, current)), MinecraftFont.Font, r.get(i).getName(), CustomMapPallete.Black.BLACK, TextAlign.MIDDLE_CENTER);
			}else if(i == current){
				drawText(canvas, dif, 0, MinecraftFont.Font, ">" + r.get(i).getName(), CustomMapPallete.Black.BLACK_LIGHT, TextAlign.MIDDLE_CENTER);
				done = 1;
			}else if(i > current){
				drawText(canvas, dif, 10 * done, MinecraftFont.Font, r.get(i).getName(), CustomMapPallete.Black.BLACK, TextAlign.MIDDLE_CENTER);
				done++;
			}
		}
	}
	
	// Number of steps between the two keys in the map's iteration order, or 0 if both are not found
	public int getDifference(Map<Integer, RenderMapManager> map, int first, int second){
		// Counting starts at whichever of the two keys appears first, so argument order does not
		// matter. Equal keys never set foundSecond, so they give 0.
		boolean foundFirst = false;
		boolean foundSecond = false;
		int distance = 0;
		for(int key : map.keySet()){
			if(!foundFirst){
				if(key == first || key == second){
					foundFirst = true;
				}
			}else{
				if(!foundSecond){
					if(key == first || key == second){
						foundSecond = true;
					}
					distance += 1;
				}else{
					break;
				}
			}
		}
		return foundSecond ? distance : 0;
	}

	@Override
	public void onLookUp(){}
	
	@Override
	public void onLookDown(){}
	
	@Override
	public void onLookRight(){}
	
	@Override
	public void onLookLeft(){}
	
	@Override
	public void onMoveForward(){current = MainMenuManager.getInstance().getBefore(getPlayer(), current);clearUUIDs();}
	
	@Override
	public void onMoveBackward(){current = MainMenuManager.getInstance().getNext(getPlayer(), current);clearUUIDs();}
	
	@Override
	public void onMoveLeft(){dif -= 5;update();}
	
	@Override
	public void onMoveRight(){dif += 5;update();}
	
	@Override
	public void onLeftClick(){
		// If no entry matches current, the click does nothing.
		RenderMapManager rm = MainMenuManager.getInstance().getReference(current);
		if(rm != null){
			Players p = getPlayers();
			p.setRenderer(rm.getNewRenderMap(p, this));
		}
	}

	@Override
	public void onRightClick(){}

	@Override
	public void onSneak(){}

	@Override
	public void onJump(){}

	@Override
	public void close(){}

	@Override
	public void onBlockMove(){}

	@Override
	public void onDrop(){}

	@Override
	public void onChunkMove(){}
}
