package me.taldavan.playermap;

import me.taldavan.playermap.commands.Map;
import me.taldavan.playermap.player.PlayerManager;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class plugin.yml names: reads the map's name, then starts PlayerManager and /map.
 */
public class PlayerMap extends JavaPlugin{
	private static PlayerMap instance;
	private String mapname = "<player>'s map";
	
	@Override
	public void onEnable(){
		instance = this;
		// <player> in the name stands for the player's name. An unset key gets the default written.
		Configuration config = new Configuration(this, "/config.yml");
		config.ReloadConfig();
		if(config.GetConfig().isSet("Map_Name")){
			mapname = config.GetConfig().getString("Map_Name");
		}else{
			config.GetConfig().set("Map_Name", mapname);
			config.SaveConfig();
		}
		PlayerManager.getInstance();
		new Map("map");
	}
	
	@Override
	public void onDisable(){
		PlayerManager.getInstance().onDisable();
	}
	
	public static PlayerMap getInstance(){
		return instance;
	}
	
	public String getMapName(){
		return mapname;
	}
}
