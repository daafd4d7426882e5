// Stand-in of Bukkit's static entry point: hands every call on to the one in-memory Server.
package org.bukkit;

import java.util.List;
import java.util.UUID;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit{
	private static Server server;

	private Bukkit(){
	}

	public static Server getServer(){
		return server;
	}

	/**
	 * Like Bukkit, one server a JVM: a second one is refused.
	 */
	public static void setServer(Server server){
		if(Bukkit.server != null){
			throw new UnsupportedOperationException("Cannot redefine singleton Server");
		}
		Bukkit.server = server;
	}

	public static String getBukkitVersion(){
		return server.getBukkitVersion();
	}

	public static PluginManager getPluginManager(){
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler(){
		return server.getScheduler();
	}

	public static List<World> getWorlds(){
		return server.getWorlds();
	}

	public static MapView createMap(World world){
		return server.createMap(world);
	}

	public static MapView getMap(short id){
		return server.getMap(id);
	}

	public static Player getPlayer(UUID uuid){
		return server.getPlayer(uuid);
	}

	public static PluginCommand getPluginCommand(String name){
		return server.getPluginCommand(name);
	}
}
