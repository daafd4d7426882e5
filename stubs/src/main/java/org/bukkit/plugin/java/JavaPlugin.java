// Stand-in of Bukkit's JavaPlugin: the class that a plugin.yml names as main.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin{
	private File dataFolder;

	/**
	 * Called by the stand-in server when it loads the plug-in, before onEnable.
	 */
	public final void init(File dataFolder){
		this.dataFolder = dataFolder;
	}

	@Override
	public final File getDataFolder(){
		return dataFolder;
	}

	public void onEnable(){
	}

	public void onDisable(){
	}
}
