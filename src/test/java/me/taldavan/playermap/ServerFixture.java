package me.taldavan.playermap;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.api.RenderMapManager;
import me.taldavan.playermap.events.NewPlayerEvent;
import me.taldavan.playermap.events.RemovePlayerEvent;
import me.taldavan.playermap.player.PlayerManager;
import me.taldavan.playermap.player.Players;
import me.taldavan.playermap.render.MainMenuManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.BeforeClass;

/**
 * One server a test class, with PlayerMap loaded from its plugin.yml, the map named by config.yml,
 * menu entries A, B and C, a fourth that needs a permission, and a listener of another plug-in that
 * notes each NewPlayerEvent's player and, for each RemovePlayerEvent, whether the player was still
 * listed. Each test has players of its own.
 */
public abstract class ServerFixture{
	static Server server;
	static File folder;
	static final List<Object> events = new ArrayList<>();
	static final Entry[] entries = {new Entry("A", ""), new Entry("B", ""), new Entry("C", ""), new Entry("Hidden", "menu.hidden")};

	@BeforeClass
	public static void start() throws Exception{
		server = new Server("1.12.2-R0.1-SNAPSHOT");
		for(int i = 0; i < entries.length; i++){
			MainMenuManager.getInstance().add(i + 1, entries[i]);
		}
		folder = new File(Files.createTempDirectory("plugins").toFile(), "PlayerMap");
		folder.mkdirs();
		Files.write(new File(folder, "config.yml").toPath(), "Map_Name: Map of <player>\n".getBytes());
		server.loadPlugin(folder.getParentFile());
		Bukkit.getPluginManager().registerEvents(new Listener(){
			@EventHandler
			public void onNewPlayer(NewPlayerEvent e){
				events.add(e.getPlayer());
			}

			@EventHandler
			public void onRemovePlayer(RemovePlayerEvent e){
				events.add(PlayerManager.getInstance().getPlayer(e.getPlayer()) != null);
			}
		}, PlayerMap.getInstance());
	}

	static Players players(Player p){
		return PlayerManager.getInstance().getPlayer(p);
	}

	/**
	 * A player who has typed /map and so holds the map.
	 */
	static Player holder(String name){
		Player p = server.join(name, "playermap.map");
		p.performCommand("map");
		return p;
	}

	static Recorder record(Player p, boolean move){
		Recorder r = new Recorder(players(p), null, move);
		players(p).setRenderer(r);
		return r;
	}

	static String at(Location l){
		return l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + " " + l.getYaw() + " " + l.getPitch();
	}

	static class Entry extends RenderMapManager{
		final List<RenderMap> opened = new ArrayList<>();
		final String permission;

		Entry(String name, String permission){
			super(name);
			this.permission = permission;
		}

		@Override
		public String getPermission(){
			return permission;
		}

		@Override
		public RenderMap getNewRenderMap(Players players, RenderMap old){
			opened.add(new Recorder(players, old, false));
			return opened.get(opened.size() - 1);
		}
	}
}
