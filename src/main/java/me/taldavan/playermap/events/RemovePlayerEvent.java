/*
 * Custom Bukkit event that pairs a Player with its Players record, which listeners read back
 * through the two getters.
 */
package me.taldavan.playermap.events;

import me.taldavan.playermap.player.Players;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RemovePlayerEvent extends Event{
	
	/**
	 * Every instance shares one HandlerList, and Bukkit finds it through the static
	 * getHandlerList, so both accessors must return this same object.
	 */
	private static final HandlerList	handlers	= new HandlerList();
	private Player						p;
	private Players						players;
	
	public RemovePlayerEvent(Player p, Players players){
		this.p = p;
		this.players = players;
	}
	
	public Player getPlayer(){
		return p;
	}
	
	public Players getPlayers(){
		return players;
	}
	
	@Override
	public HandlerList getHandlers(){
		return handlers;
	}
	
	public static HandlerList getHandlerList(){
		return handlers;
	}
	
}
