/*
 * Provides the single main menu instance. Its int-keyed RenderMapManager entries sit in the
 * inherited reference map. It steps through only the entries a player may use: one with an empty
 * permission is open to everyone, and otherwise the player needs that permission. getNext and
 * getBefore wrap around the visible entries, and getFirst and getLast return 0 when none are
 * visible.
 */
package me.taldavan.playermap.render;

import java.util.Map;
import java.util.TreeMap;

import me.taldavan.playermap.api.Menu;
import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.api.RenderMapManager;
import me.taldavan.playermap.player.Players;

import org.bukkit.entity.Player;

public final class MainMenuManager extends Menu<RenderMapManager>{

	private MainMenuManager(String name){
		super(name);
	}

	public final static MainMenuManager manager = new MainMenuManager("MainMenu");
	
	public final static MainMenuManager getInstance(){
		return manager;
	}
	
	@Override
	public RenderMap getNewRenderMap(Players players, RenderMap old){
		return new MainMenu(players, old);
	}
	
	public final int getFirst(Player player){
		for(int i : reference.keySet()){
			RenderMapManager rmm = reference.get(i);
			String perm = rmm.getPermission();
			if(perm.equals("") || player.hasPermission(perm)) return i;
		}
		return 0;
	}
	
	/**
	 * Builds a fresh map on each call, sorted by key like Menu's own.
	 */
	public final Map<Integer, RenderMapManager> getReferences(Player player){
		Map<Integer, RenderMapManager> list = new TreeMap<Integer, RenderMapManager>();
		for(int i : reference.keySet()){
			RenderMapManager rmm = reference.get(i);
			String perm = rmm.getPermission();
			if(perm.equals("") || player.hasPermission(perm)){
				list.put(i, rmm);
			}
		}
		return list;
	}
	
	public final int getNext(Player player, int i){
		boolean found = false;
		// Returns the key after i, or the first visible key when i is the last visible key or is
		// not visible. For example, with keys 1, 3 and 5, i=5 gives 1.
		Map<Integer, RenderMapManager> reference = getReferences(player);
		for(int key : reference.keySet()){
			if(found){
				return key;
			}
			if(i == key){
				found = true;
			}
		}
		return getFirst(player);
	}
	
	public final int getBefore(Player player, int i){
		// Starts from the last key, so an i equal to the first key wraps to the last. An i that is
		// not visible also ends on the last key.
		int r = getLast(player);
		Map<Integer, RenderMapManager> reference = getReferences(player);
		for(int key : reference.keySet()){
			if(i == key) break;
			r = key;
		}
		return r;
	}
	
	public final int getLast(Player player){
		Map<Integer, RenderMapManager> reference = getReferences(player);
		// An empty map gives -1 here, which never matches an index, so the result is 0.
		int last = reference.size() - 1;
		int index = 0;
		for(int key : reference.keySet()){
			if(last == index){
				return key;
			}
			index++;
		}
		return 0;
	}
}
