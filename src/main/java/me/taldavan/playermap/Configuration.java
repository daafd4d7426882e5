package me.taldavan.playermap;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * One YAML file under the plug-in's data folder, for example "/players/<uuid>.yml".
 */
public class Configuration{
	private final File file;
	private YamlConfiguration config;
	
	public Configuration(Plugin plugin, String path){
		file = new File(plugin.getDataFolder(), path);
	}
	
	public void ReloadConfig(){
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	public YamlConfiguration GetConfig(){
		if(config == null){
			ReloadConfig();
		}
		return config;
	}
	
	/**
	 * Saving creates the file's folders.
	 */
	public void SaveConfig(){
		try{
			GetConfig().save(file);
		}catch(IOException e){
			e.printStackTrace();
		}
	}
}
