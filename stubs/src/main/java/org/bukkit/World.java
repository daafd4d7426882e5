// Stand-in of a Bukkit world: a name and the online players standing in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World{
	private final String name;

	public World(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public List<Player> getPlayers(){
		List<Player> list = new ArrayList<>();
		for(Player p : Bukkit.getServer().getOnlinePlayers()){
			if(p.getWorld() == this){
				list.add(p);
			}
		}
		return list;
	}
}
