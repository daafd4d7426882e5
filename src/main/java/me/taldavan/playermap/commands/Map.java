/*
 * Handles a player command. With no arguments it hands the sender a map through the shared
 * PlayerManager instance. With "info" it reports the sender's map id, their current renderer class
 * and the class of every renderer attached to that map view. Checks run in order: permission, then
 * player-only, then argument dispatch.
 */
package me.taldavan.playermap.commands;

import me.taldavan.dabcore.command.AbstractCommand;
import me.taldavan.playermap.player.PlayerManager;
import me.taldavan.playermap.player.Players;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

public class Map extends AbstractCommand{
	public Map(String command){
		super(command);
		// Calls register() from the constructor, so each new instance registers itself with no
		// further call needed.
		register();
	}
	
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args){
		// A sender without the permission gets false back and no message of its own.
		if(!s.hasPermission("playermap.map")){
			return false;
		}
		if(!(s instanceof Player)){
			s.sendMessage(ChatColor.RED + "Only players can use that command");
			// Returns true so the red message is the only response to a non-player sender.
			return true;
		}
		// Only this branch and "info" give out or report a map; the cast is safe because of the
		// instanceof check above.
		if(args.length==0){
			Player p=(Player)s;
			PlayerManager.getInstance().giveMap(p);
			return true;
		}
		// Lower-casing lets "INFO" and "Info" match as well; any unknown subcommand falls through
		// to return false.
		switch(args[0].toLowerCase()){
			case "info":{
				Players pl=PlayerManager.getInstance().getPlayer((Player)s);
				s.sendMessage(pl.getMapID() + "");
				s.sendMessage(pl.getCurrentRenderer().getClass().getName());
				// The stored id is narrowed to short for Bukkit.getMap, so only its low 16 bits
				// reach the lookup.
				MapView m=Bukkit.getMap((short)pl.getMapID());
				for(MapRenderer mr : m.getRenderers()){
					s.sendMessage("Renderer: " + mr.getClass().getName());
				}
				return true;
			}
		}
		return false;
	}
	
}
