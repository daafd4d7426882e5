package me.taldavan.playermap.render;

import java.util.Map;
import java.util.TreeMap;

import me.taldavan.playermap.api.Menu;
import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.api.RenderMapManager;
import me.taldavan.playermap.player.Players;

import org.bukkit.entity.Player;

/**
 * A single shared menu whose entries are filtered per player by permission.
 */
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
	
	/**
	 * Returns the first key whose permission is empty or held by the player, or 0 if there is
	 * none.
	 */
	public final int getFirst(Player player){
		int i;
		for(Integer integer : reference.keySet()){
			i = integer.intValue();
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
		int i;
		for(Integer integer : reference.keySet()){
			i = integer.intValue();
			RenderMapManager rmm = reference.get(i);
			String perm = rmm.getPermission();
			if(perm.equals("") || player.hasPermission(perm)){
				list.put(i, rmm);
			}
		}
		return list;
	}
	
	/**
	 * Returns the key after i, wrapping to the first when i is last or absent.
	 */
	public final int getNext(Player player, int i){
		boolean flag = false;
		int j;
		Map<Integer, RenderMapManager> reference = getReferences(player);
		for(Integer integer : reference.keySet()){
			j = integer.intValue();
			if(flag){
				return j;
			}
			if(i == j){
				flag = true;
			}
		}
		return getFirst(player);
	}
	
	/**
	 * Returns the key before i, or the last key when i is first or absent.
	 */
	public final int getBefore(Player player, int i){
		int r = getLast(player);
		int t;
		Map<Integer, RenderMapManager> reference = getReferences(player);
		for(Integer integer : reference.keySet()){
			t = integer.intValue();
			if(i == t) break;
			r = t;
		}
		return r;
	}
	
	/**
	 * Returns the key at the final iteration position, or 0 when the player sees no entries.
	 */
	public final int getLast(Player player){
		Map<Integer, RenderMapManager> reference = getReferences(player);
		int t = reference.size() - 1;
		int t1 = 0;
		for(Integer integer : reference.keySet()){
			if(t == t1){
				return integer.intValue();
			}
			t1++;
		}
		return 0;
	}
}
