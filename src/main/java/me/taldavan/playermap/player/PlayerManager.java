/*
 * Keeps a registry of online players and gives each one a map id drawn by a PlayerMapRenderer,
 * then turns player input into calls on that player's current renderer while the map is held. Join
 * events and a startup task one tick after construction add players and assign maps; quit and kick
 * events remove them. Item-held, pickup and teleport events decide whether the map counts as held.
 * While it does, clicks, drops, sneaks, head turns and steps are cancelled or reported to the
 * renderer, and a renderer that disallows movement gets the player teleported back to the stored
 * location. One instance is built when the class loads and is reached through getInstance.
 */
package me.taldavan.playermap.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.taldavan.dabcore.utils.Version;
import me.taldavan.playermap.PlayerMap;
import me.taldavan.playermap.events.NewPlayerEvent;
import me.taldavan.playermap.events.RemovePlayerEvent;
import me.taldavan.playermap.render.PlayerMapRenderer;
import me.taldavan.playermap.savetype.SaveType;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

public class PlayerManager implements Listener{
	/**
	 * Keyed by the player's UUID in string form; holds only players added by addPlayer and not yet
	 * removed.
	 */
	private Map<String, Players> players = new HashMap<>();
	/**
	 * Built during class initialisation, so loading this class registers the listener and
	 * schedules the startup task.
	 */
	private static PlayerManager manager = new PlayerManager();
	private SaveType savetype = SaveType.CONFIG;
	private PlayerManager(){
		manager = this;
		Bukkit.getPluginManager().registerEvents(this, PlayerMap.getInstance());
		// Runs once on the main thread one server tick later, so players already online when the
		// instance is built still get registered and mapped.
		Bukkit.getScheduler().scheduleSyncDelayedTask(PlayerMap.getInstance(), new Runnable(){
			public void run(){
				registerOnlinePlayers();
			}
		}, 1L);
	}
	private void registerOnlinePlayers(){
		for(Player p : getOnlinePlayers()){
			Players pl = addPlayer(p);
			assignMap(pl);
			checkPlayerItemInHand(p);
		}
	}
	private List<Player> getOnlinePlayers(){
		List<Player> list = new ArrayList<>();
		for(World w : Bukkit.getWorlds()){
			list.addAll(w.getPlayers());
		}
		return list;
	}
	public static final PlayerManager getInstance(){
		return manager;
	}
	/**
	 * Closes every tracked renderer but leaves the registry filled.
	 */
	public void onDisable(){
		for(Map.Entry<String, Players> entry : players.entrySet()){
			entry.getValue().getCurrentRenderer().close();
		}
	}
	/**
	 * A map id of -1 means no map yet, so any existing id is kept. When addPlayer has already
	 * assigned one, the later call from the join handler returns at once.
	 */
	private final void assignMap(Players player){
		if(player.getMapID() != -1){
			return;
		}
		MapView m = Bukkit.createMap(Bukkit.getWorlds().get(0));
		// Removes the map's default renderers so the PlayerMapRenderer added next is the only one
		// drawing on it.
		for(MapRenderer mr : m.getRenderers()){
			m.removeRenderer(mr);
		}
		m.addRenderer(new PlayerMapRenderer(player));
		player.setMapID(m.getId());
	}
	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent event){
		if(event.isCancelled()){
			return;
		}
		// A teleport inside one world changes nothing here; only a world change re-stores the map
		// location at the destination.
		if(event.getFrom().getWorld() == event.getTo().getWorld()){
			return;
		}
		Players pl = getPlayer(event.getPlayer());
		if(pl.hasMap()){
			Location l = event.getTo();
			pl.setHasMap(l, true);
		}
	}
	@EventHandler
	public final void onPlayerQuit(PlayerQuitEvent event){
		removePlayer(event.getPlayer());
	}
	@EventHandler
	public final void onPlayerKick(PlayerKickEvent event){
		removePlayer(event.getPlayer());
	}
	@EventHandler
	public final void onPlayerToggleSneak(PlayerToggleSneakEvent event){
		Players p = getPlayer(event.getPlayer());
		// With the map active, a sneak event is cancelled and sent to the renderer only when the
		// sneaking flag is already set, and the flag is then cleared. Without the map, or with the
		// flag clear, the flag is set and the sneak goes through, so consecutive sneak events with
		// the map held alternate between passing and being caught.
		if(p.hasMap() && p.getSneaking()){
			p.setSneaking(false);
			event.setCancelled(true);
			p.getCurrentRenderer().onSneak();
			p.setHasMap(event.getPlayer().getLocation(), true);
		}else{
			p.setSneaking(true);
		}
	}
	@EventHandler
	public final void onPlayerInteract(PlayerInteractEvent event){
		Player player = event.getPlayer();
		Players pl = getPlayer(player);
		// Only left and right clicks are caught; other actions, such as physical ones, pass
		// through even while the map is active.
		if(pl.hasMap()){
			if(event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK){
				pl.getCurrentRenderer().onLeftClick();
				event.setCancelled(true);
			}else if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK){
				pl.getCurrentRenderer().onRightClick();
				event.setCancelled(true);
			}
		}
	}
	@EventHandler
	public final void onPlayerItemHeld(PlayerItemHeldEvent event){
		Players p = getPlayer(event.getPlayer());
		int i = event.getNewSlot();
		ItemStack is = event.getPlayer().getInventory().getItem(i);
		// The held item is this player's map only when it is a MAP whose durability equals the
		// stored map id. Any other item in the new slot, or an empty slot, turns an active map
		// off.
		if(p.hasMap() && (is == null || !is.getType().equals(Material.MAP) || (is.getType().equals(Material.MAP) && is.getDurability() != (short)p.getMapID()))){
			p.setHasMap(null, false);
		}else if(is != null && is.getType().equals(Material.MAP) && is.getDurability() == p.getMapID()){
			Location l = event.getPlayer().getLocation();
			// A renderer that disallows movement gets the player snapped to the nearest cardinal
			// yaw with pitch 45 before the location is stored.
			if(!p.getCurrentRenderer().isAllowedToMove()){
				Facing f = getFacing(l.getYaw());
				l.setYaw(getFacing(f));
				l.setPitch(45f);
				event.getPlayer().teleport(l);
			}
			p.setHasMap(l, true);
			event.getPlayer().setSneaking(false);
		}else{
			p.setHasMap(null, false);
		}
	}
	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent event){
		Players pl = getPlayer(event.getPlayer());
		if(pl.hasMap()){
			ItemStack is = event.getItemDrop().getItemStack();
			if(is != null && is.getType().equals(Material.MAP) && is.getDurability() == pl.getMapID()){
				event.setCancelled(true);
				pl.getCurrentRenderer().onDrop();
			}
		}
	}
	@EventHandler
	public void onPlayerPickupItem(PlayerPickupItemEvent event){
		// The picked-up item may land in the held slot, so the hand is checked again.
		checkPlayerItemInHand(event.getPlayer());
	}
	public void checkPlayerItemInHand(Player player){
		Players p = getPlayer(player);
		ItemStack is = player.getItemInHand();
		if(p.hasMap() && (is == null || !is.getType().equals(Material.MAP) || (is.getType().equals(Material.MAP) && is.getDurability() != (short)p.getMapID()))){
			// From 1.9 on, a matching map in the off hand keeps an already active map on. It does
			// not switch the map on when the main hand holds something else.
			if(Version.isAtleastNine()){
				is = player.getInventory().getItemInOffHand();
				if(p.hasMap() && (is == null || !is.getType().equals(Material.MAP) || (is.getType().equals(Material.MAP) && is.getDurability() != (short)p.getMapID()))){
					p.setHasMap(null, false);
				}
			}else{
				p.setHasMap(null, false);
			}
		}else if(is != null && is.getType().equals(Material.MAP) && is.getDurability() == p.getMapID()){
			Location l = player.getLocation();
			if(!p.getCurrentRenderer().isAllowedToMove()){
				Facing f = getFacing(l.getYaw());
				l.setYaw(getFacing(f));
				l.setPitch(45f);
				player.teleport(l);
			}
			p.setHasMap(l, true);
			player.setSneaking(false);
		}else{
			p.setHasMap(null, false);
		}
	}
	@EventHandler
	public final void onPlayerJoin(PlayerJoinEvent event){
		Player player = event.getPlayer();
		Players pl = addPlayer(event.getPlayer());
		assignMap(pl);
		checkPlayerItemInHand(player);
	}
	@EventHandler
	public final void onPlayerMove(PlayerMoveEvent event){
		Player player = event.getPlayer();
		Players pl = getPlayer(event.getPlayer());
		if(pl == null){
			return;
		}
		if(pl.hasMap()){
			// After a world change the stored location is reset to the player's current one. When
			// movement is disallowed, the player is also centred on the block before the teleport.
			if(pl.getLocation().getWorld() != player.getWorld()){
				Location l = player.getLocation();
				if(!pl.getCurrentRenderer().isAllowedToMove()){
					Facing f = getFacing(l.getYaw());
					l.setYaw(getFacing(f));
					l.setX(l.getBlockX() + 0.5);
					l.setZ(l.getBlockZ() + 0.5);
					l.setPitch(45f);
				}
				player.teleport(l);
				pl.setHasMap(l, true);
				player.setSneaking(false);
				return;
			}
			// Block and chunk crossings are reported only to renderers that let the player move.
			if(pl.getCurrentRenderer().isAllowedToMove()){
				if(!event.getFrom().getBlock().equals(event.getTo().getBlock())){
					pl.getCurrentRenderer().onBlockMove();
				}
				if(!event.getFrom().getChunk().equals(event.getTo().getChunk())){
					pl.getCurrentRenderer().onChunkMove();
				}
			}
			Location l = player.getLocation();
			Location stored = pl.getLocation();
			Facing f = getFacing(l.getYaw());
			boolean changed = false, teleport = false;
			// Yaw is compared after the same 90-degree shift getFacing uses, so the 15-degree
			// threshold in LookType applies to the turn itself.
			switch(LookType.getLookType(getRotation(pl.getYaw()), getRotation(l.getYaw()))){
				case LEFT:
					pl.getCurrentRenderer().onLookLeft();
					pl.setYaw(player.getLocation());
					teleport = true;
					break;
				case RIGHT:
					pl.getCurrentRenderer().onLookRight();
					pl.setYaw(player.getLocation());
					teleport = true;
					break;
				default:
					break;
			
			}
			switch(LookType.getLookType(pl.getPitch(), l.getPitch())){
				case UP:
					pl.getCurrentRenderer().onLookUp();
					pl.setPitch(player.getLocation());
					teleport = true;
					break;
				case DOWN:
					pl.getCurrentRenderer().onLookDown();
					pl.setPitch(player.getLocation());
					teleport = true;
					break;
				default:
					break;
			
			}
			// The facing is taken from the new yaw and the movement is measured against the stored
			// location, not against the event's from location.
			List<MoveType> mt = MoveType.getMoveTypes(f, stored, l);
			for(int i = 0;i < mt.size();i++){
				switch(mt.get(i)){
					case LEFT:
						changed = true;
						teleport = true;
						pl.getCurrentRenderer().onMoveLeft();
						break;
					case RIGHT:
						changed = true;
						teleport = true;
						pl.getCurrentRenderer().onMoveRight();
						break;
					case FORWARD:
						changed = true;
						teleport = true;
						pl.getCurrentRenderer().onMoveForward();
						break;
					case BACKWARD:
						changed = true;
						teleport = true;
						pl.getCurrentRenderer().onMoveBackward();
						break;
					case JUMP:
						changed = true;
						teleport = true;
						pl.getCurrentRenderer().onJump();
						break;
					default:
						break;
				}
			}
			// Any detected turn or step is undone for a renderer that forbids movement: the player
			// returns to the stored location and the stored yaw and pitch are reset to it, so the
			// next event is again measured from that point.
			if(teleport && !pl.getCurrentRenderer().isAllowedToMove()){
				player.teleport(stored);
				pl.setYaw(stored);
				pl.setPitch(stored);
			}
			if(changed){
				pl.setHasMap(pl.getCurrentRenderer().isAllowedToMove() ? l : stored, true);
			}
		}
	}
	/**
	 * Yaw is shifted by 90 degrees and bucketed in quarters. Yaw 180 gives 90, which is NORTH, and
	 * yaw 0 gives 270, which is SOUTH. Null is returned only when no range matches.
	 */
	public final Facing getFacing(float f){
		double rotation = getRotation(f);
		if(45 <= rotation && rotation < 135){
			return Facing.NORTH;
		}else if(135 <= rotation && rotation < 225){
			return Facing.EAST;
		}else if(225 <= rotation && rotation < 315){
			return Facing.SOUTH;
		}else if((315 <= rotation && rotation < 360) || (0 <= rotation && rotation < 45)){
			return Facing.WEST;
		}else{
			return null;
		}
	}
	/**
	 * Java's % keeps the sign of the dividend, so negative results are moved into [0, 360). Yaw
	 * -30 gives -120, which becomes 240.
	 */
	private final double getRotation(float f){
		double rotation = (f - 90.0F) % 360.0F;
		if(rotation < 0.0D){
			rotation += 360.0D;
		}
		return rotation;
	}
	/**
	 * Inverse of the bucketing above: NORTH yields 180 and SOUTH yields 0, so passing a facing
	 * through both methods snaps a yaw to its quarter's centre.
	 */
	public final float getFacing(Facing f){
		switch(f){
			case NORTH:
				return 180;
			case SOUTH:
				return 0;
			case EAST:
				return -90;
			case WEST:
				return 90;
			default:
				return 180;
		}
	}
	/**
	 * Returns the existing entry for a repeated join, so the NewPlayerEvent fires once per
	 * registration.
	 */
	private final Players addPlayer(Player player){
		Players temp = getPlayer(player);
		if(temp != null){
			return temp;
		}
		temp = new Players(player);
		if(temp.getMapID() == -1){
			assignMap(temp);
		}
		players.put(player.getUniqueId().toString(), temp);
		Bukkit.getPluginManager().callEvent(new NewPlayerEvent(player, temp));
		return temp;
	}
	/**
	 * The RemovePlayerEvent fires while the entry is still registered and the renderer still open.
	 */
	private final void removePlayer(Player player){
		Players p = getPlayer(player);
		if(p != null){
			Bukkit.getPluginManager().callEvent(new RemovePlayerEvent(player, p));
			p.getCurrentRenderer().close();
			players.remove(p.getUUIDString());
		}
	}
	/**
	 * Returns null for players not in the registry; callers other than onPlayerMove use the result
	 * without checking.
	 */
	public final Players getPlayer(Player player){
		String uuid = player.getUniqueId().toString();
		if(players.containsKey(uuid)){
			return players.get(uuid);
		}
		return null;
	}
	public final Players getPlayer(String uuid){
		return getPlayer(UUID.fromString(uuid));
	}
	public final Map<String, Players> getPlayers(){
		return players;
	}
	/**
	 * Null when the UUID belongs to no online player, even if an entry is still stored.
	 */
	public final Players getPlayer(UUID uuid){
		Player p = Bukkit.getPlayer(uuid);
		if(p != null){
			return getPlayer(p);
		}
		return null;
	}
	public final SaveType getSaveType(){
		return savetype;
	}
	public final boolean hasMap(){
		return false;
	}
	/**
	 * Earlier copies are removed first, so the player ends up with one new map item whose
	 * durability carries the map id. The hand is rechecked at the end so a map landing in the held
	 * slot becomes active.
	 */
	public final void giveMap(Player player){
		Players pl = getPlayer(player);
		removeMap(player, pl);
		ItemStack is = new ItemStack(Material.MAP, 1, (short)pl.getMapID());
		
		ItemMeta im = is.getItemMeta();
		// replaceAll reads "<player>" as a regular expression, which here matches the literal
		// text.
		im.setDisplayName(PlayerMap.getInstance().getMapName().replaceAll("<player>", player.getName()));
		is.setItemMeta(im);
		
		player.getInventory().addItem(is);
		checkPlayerItemInHand(player);
	}
	public final void removeMap(Player player){
		Players pl = getPlayer(player);
		PlayerInventory inventory = player.getInventory();
		// Slots 0 to 35 cover the hotbar and main storage; armour and off-hand slots are not
		// scanned.
		for(int i = 0;i < 36;i++){
			ItemStack is = inventory.getItem(i);
			if(is == null || is.getType().equals(Material.AIR)){
				continue;
			}
			if(is.getType().equals(Material.MAP) && is.getDurability() == pl.getMapID()){
				inventory.setItem(i, null);
			}
		}
	}
	public final void removeMap(Player player, Players pl){
		PlayerInventory inventory = player.getInventory();
		for(int i = 0;i < 36;i++){
			ItemStack is = inventory.getItem(i);
			if(is == null || is.getType().equals(Material.AIR)){
				continue;
			}
			if(is.getType().equals(Material.MAP) && is.getDurability() == pl.getMapID()){
				inventory.setItem(i, null);
			}
		}
	}
	private enum LookType{
		LEFT,RIGHT,UP,DOWN,NULL;
		/**
		 * Used for pitch. A rise of more than 15 is DOWN, so 45 to 61 gives DOWN, and 45 to 29
		 * gives UP.
		 */
		public static LookType getLookType(float from, float to){
			if(to > from + 15){
				return DOWN;
			}else if(to < from - 15){
				return UP;
			}
			return NULL;
		}
		public static LookType getLookType(double from, double to){
			// a turn across the 0/360 boundary is measured the short way round
			if(to - from > 180){
				to -= 360;
			}else if(from - to > 180){
				to += 360;
			}
			// Example: from 350 to 10, the wrap rule makes the target 370, which exceeds 365, so
			// the result is RIGHT.
			if(from - 15 > to){
				return LEFT;
			}else if(from + 15 < to){
				return RIGHT;
			}else{
				return NULL;
			}
		}
	}
	private enum MoveType{
		LEFT,RIGHT,FORWARD,BACKWARD,JUMP,FALL,NULL;
		/**
		 * At most one horizontal move is reported. X is tested before Z, each with a 0.15 block
		 * dead zone, and left, right, forward and back are assigned per facing.
		 */
		public static List<MoveType> getMoveTypes(Facing f, Location from, Location to){
			List<MoveType> types = new ArrayList<>();
			switch(f){
				case NORTH:
					if(from.getX() > to.getX() + 0.15){
						types.add(LEFT);
					}else if(from.getX() < to.getX() - 0.15){
						types.add(RIGHT);
					}else if(from.getZ() > to.getZ() + 0.15){
						types.add(FORWARD);
					}else if(from.getZ() < to.getZ() - 0.15){
						types.add(BACKWARD);
					}
					break;
				case EAST:
					if(from.getX() > to.getX() + 0.15){
						types.add(BACKWARD);
					}else if(from.getX() < to.getX() - 0.15){
						types.add(FORWARD);
					}else if(from.getZ() > to.getZ() + 0.15){
						types.add(LEFT);
					}else if(from.getZ() < to.getZ() - 0.15){
						types.add(RIGHT);
					}
					break;
				case SOUTH:
					if(from.getX() > to.getX() + 0.15){
						types.add(RIGHT);
					}else if(from.getX() < to.getX() - 0.15){
						types.add(LEFT);
					}else if(from.getZ() > to.getZ() + 0.15){
						types.add(BACKWARD);
					}else if(from.getZ() < to.getZ() - 0.15){
						types.add(FORWARD);
					}
					break;
				case WEST:
					if(from.getX() > to.getX() + 0.15){
						types.add(FORWARD);
					}else if(from.getX() < to.getX() - 0.15){
						types.add(BACKWARD);
					}else if(from.getZ() > to.getZ() + 0.15){
						types.add(RIGHT);
					}else if(from.getZ() < to.getZ() - 0.15){
						types.add(LEFT);
					}
					break;
				default:
					break;
			}
			// A rise of more than 0.2 blocks adds JUMP alongside any horizontal move.
			if(from.getY() + 0.2 < to.getY()){
				types.add(JUMP);
			}
			return types;
		}
	}
	public static enum Facing{
		NORTH,
		SOUTH,
		EAST,
		WEST;
	}
}
