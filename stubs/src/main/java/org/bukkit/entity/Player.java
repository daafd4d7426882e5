// Stand-in of Bukkit's Player: an online player of the in-memory server. Beside the API that
// PlayerMap calls it holds the host's part: the player's own actions, each firing the event a
// server fires, and what the player was sent.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.map.MapView;

public class Player implements CommandSender{
	private final String name;
	private final UUID uuid;
	private final Set<String> permissions;
	private final PlayerInventory inventory;
	private final List<String> messages = new ArrayList<>();
	private Location location;
	private boolean sneaking;
	private int teleports;
	private byte[] sentMap;

	/**
	 * The UUID is the one an offline-mode server gives the name, so it is the same at each join.
	 */
	public Player(String name, Location location, PlayerInventory inventory, String... permissions){
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.location = location;
		this.inventory = inventory;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
	}

	@Override
	public String getName(){
		return name;
	}

	public UUID getUniqueId(){
		return uuid;
	}

	/**
	 * A copy: changing it does not move the player.
	 */
	public Location getLocation(){
		return location.clone();
	}

	public World getWorld(){
		return location.getWorld();
	}

	@Override
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message){
		messages.add(message);
	}

	public List<String> getMessages(){
		return messages;
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	public ItemStack getItemInHand(){
		return inventory.getItem(inventory.getHeldItemSlot());
	}

	public boolean isSneaking(){
		return sneaking;
	}

	public void setSneaking(boolean sneaking){
		this.sneaking = sneaking;
	}

	/**
	 * Fires PlayerTeleportEvent; the player is moved unless a handler cancelled it.
	 */
	public boolean teleport(Location to){
		PlayerTeleportEvent event = call(new PlayerTeleportEvent(this, getLocation(), to.clone()));
		if(event.isCancelled()){
			return false;
		}
		location = event.getTo().clone();
		teleports++;
		return true;
	}

	/**
	 * Keeps a copy of the map's pixels as the player's client would.
	 */
	public void sendMap(MapView map){
		sentMap = map.getCanvas().getPixels();
	}

	/**
	 * The pixels of the last map sent, 128 rows of 128, or null.
	 */
	public byte[] getSentMap(){
		return sentMap;
	}

	public boolean performCommand(String line){
		return Bukkit.getServer().dispatchCommand(this, line);
	}

	/**
	 * The player walks or turns to to. As the move has reached the server, the player stands there
	 * while PlayerMoveEvent runs; a move that a handler cancelled goes back, and one that a handler
	 * answered with a teleport stays where the teleport put the player.
	 */
	public void move(Location to){
		Location from = location;
		int before = teleports;
		location = to.clone();
		PlayerMoveEvent event = call(new PlayerMoveEvent(this, from.clone(), to.clone()));
		if(event.isCancelled()){
			location = from;
		}else if(teleports == before){
			location = event.getTo().clone();
		}
	}

	/**
	 * PlayerItemHeldEvent fires before the held slot changes.
	 */
	public void selectSlot(int slot){
		if(!call(new PlayerItemHeldEvent(this, slot)).isCancelled()){
			inventory.setHeldItemSlot(slot);
		}
	}

	/**
	 * The item is in the inventory when PlayerPickupItemEvent fires.
	 */
	public void pickUp(ItemStack item){
		inventory.addItem(item);
		call(new PlayerPickupItemEvent(this));
	}

	/**
	 * Drops the item in hand; a cancelled drop keeps it. Returns whether it dropped.
	 */
	public boolean dropItemInHand(){
		ItemStack is = getItemInHand();
		if(is == null){
			return false;
		}
		inventory.setItem(inventory.getHeldItemSlot(), null);
		if(call(new PlayerDropItemEvent(this, new Item(is))).isCancelled()){
			inventory.setItem(inventory.getHeldItemSlot(), is);
			return false;
		}
		return true;
	}

	/**
	 * Returns whether a handler cancelled the click.
	 */
	public boolean click(Action action){
		return call(new PlayerInteractEvent(this, action)).isCancelled();
	}

	/**
	 * Returns whether a handler cancelled the toggle; otherwise the player's sneaking flips.
	 */
	public boolean toggleSneak(){
		if(call(new PlayerToggleSneakEvent(this)).isCancelled()){
			return true;
		}
		sneaking = !sneaking;
		return false;
	}

	private <T extends Event> T call(T event){
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}
}
