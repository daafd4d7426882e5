/*
 * Keeps each player's map state: a YAML file under /players named by the player's UUID, the map
 * id, the text color, the active menu renderer, and the location, pitch and yaw recorded for the
 * player. The constructor reloads that file and, only when the save type is CONFIG, restores MapID
 * and Text_Color. When a map id is restored, the constructor removes the map view's renderers and
 * adds a PlayerMapRenderer that draws this object's current RenderMap. setMapID and setTextColor
 * write to the file and save it at once. setRenderer closes the previous renderer before calling
 * init on the new one.
 */
package me.taldavan.playermap.player;

import java.util.UUID;

import me.taldavan.playermap.Configuration;
import me.taldavan.playermap.PlayerMap;
import me.taldavan.playermap.api.CustomMapPallete;
import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.render.MainMenu;
import me.taldavan.playermap.render.PlayerMapRenderer;
import me.taldavan.playermap.savetype.SaveType;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

@SuppressWarnings("deprecation")
public final class Players{
	
	private String uuid;
	/**
	 * -1 means no map is assigned, and while it stays -1 the constructor skips all map view setup.
	 */
	private int mapid = -1;
	private Configuration config;
	private RenderMap renderer;
	
	private Location location;
	private float pitch;
	private float yaw;
	
	private CustomMapPallete.ColorByte textColor = CustomMapPallete.Black.BLACK;
	
	private boolean hasmap = false;
	
	private boolean sneaking;
	
	public Players(Player player){
		uuid = player.getUniqueId().toString();
		config = new Configuration(PlayerMap.getInstance(), "/players/" + uuid + ".yml");
		// The file must be reloaded before the isSet checks below, or stored values would not be
		// seen.
		config.ReloadConfig();
		if(PlayerManager.getInstance().getSaveType() == SaveType.CONFIG){
			if(config.GetConfig().isSet("MapID")){
				mapid = config.GetConfig().getInt("MapID");
			}
			if(mapid != -1){
				MapView mv = Bukkit.getMap((short)mapid);
				if(mv == null){
					// If the stored map no longer exists, maps are created in the first world
					// until one reaches at least the stored id, and the id obtained is saved. For
					// example, with stored id 7, maps are created until one has an id of 7 or
					// more.
					do{
						mv = Bukkit.createMap(Bukkit.getWorlds().get(0));
					}while(mv.getId() < mapid);
					config.GetConfig().set("MapID", mv.getId());
					config.SaveConfig();
					mapid = mv.getId();
				}
				for(MapRenderer mr : mv.getRenderers()){
					mv.removeRenderer(mr);
				}
				mv.addRenderer(new PlayerMapRenderer(this));
			}
			if(config.GetConfig().isSet("Text_Color")){
				// The color is stored as an int and cast to a byte for the lookup; a missing key
				// gets the current default, black, written back.
				textColor = CustomMapPallete.Color.getFromByte((byte)config.GetConfig().getInt("Text_Color")).getColorByte();
			}else{
				config.GetConfig().set("Text_Color", textColor.getByte());
				config.SaveConfig();
			}
		}
		// The starting MainMenu has no previous renderer, and init is not called on it here.
		renderer = new MainMenu(this, null);
		setLocation(player.getLocation());
		setPitch(location);
		setYaw(location);
	}
	
	public UUID getUUID(){return UUID.fromString(uuid);}
	public String getUUIDString(){return uuid;}
	
	public boolean getSneaking(){return sneaking;}
	public void setSneaking(boolean val){sneaking = val;}
	
	public int getMapID(){return mapid;}
	public void setMapID(int i){
		mapid = i;
		config.GetConfig().set("MapID", i);
		config.SaveConfig();
	}
	
	public Configuration getConfig(){return config;}
	
	public void returnToMainMenu(){
		// The active renderer is closed before it is replaced.
		renderer.close();
		renderer = new MainMenu(this, null);
	}
	
	public void setRenderer(RenderMap rm){
		// A null argument leaves the current renderer in place.
		if(rm == null) return;
		if(renderer != null){
			renderer.close();
		}
		this.renderer = rm;
		rm.init();
	}
	
	public boolean hasMap(){return hasmap;}
	
	/**
	 * A null location leaves the stored location unchanged and only sets the flag.
	 */
	public void setHasMap(Location location, boolean value){
		if(location != null){
			setLocation(location);
		}
		hasmap = value;
	}
	
	public RenderMap getCurrentRenderer(){return renderer;}
	
	public Location getLocation(){return location;}
	private void setLocation(Location location){this.location = location;}
	
	public void setPitch(Location l){pitch = l.getPitch();}
	public void setYaw(Location l){yaw = l.getYaw();}
	
	public float getPitch(){return pitch;}
	public float getYaw(){return yaw;}
	
	public CustomMapPallete.ColorByte getTextColor(){return textColor;}
	
	public void setTextColor(CustomMapPallete.ColorByte textColor){
		this.textColor = textColor;
		config.GetConfig().set("Text_Color", textColor.getByte());
		config.SaveConfig();
	}
}
