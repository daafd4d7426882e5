package me.taldavan.playermap;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.taldavan.playermap.api.CustomMapPallete;
import me.taldavan.playermap.events.NewPlayerEvent;
import me.taldavan.playermap.events.RemovePlayerEvent;
import me.taldavan.playermap.player.PlayerManager;
import me.taldavan.playermap.player.Players;
import me.taldavan.playermap.render.PlayerMapRenderer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapRenderer;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs of one server with PlayerMap loaded from its plugin.yml; each test has players of its own.
 */
public class PlayerMapTest{
	static Server server;
	static File folder;
	static final List<Object> events = new ArrayList<>();

	@BeforeClass
	public static void start() throws Exception{
		server = new Server("1.12.2-R0.1-SNAPSHOT");
		folder = new File(Files.createTempDirectory("plugins").toFile(), "PlayerMap");
		folder.mkdirs();
		Files.write(new File(folder, "config.yml").toPath(), "Map_Name: Map of <player>\n".getBytes());
		server.loadPlugin(folder.getParentFile());
		server.tick();
		Bukkit.getPluginManager().registerEvents(new Listener(){
			@EventHandler
			public void onNewPlayer(NewPlayerEvent e){
				events.add(e.getPlayer());
			}

			@EventHandler
			public void onRemovePlayer(RemovePlayerEvent e){
				events.add(PlayerManager.getInstance().getPlayer(e.getPlayer()));
			}
		}, PlayerMap.getInstance());
	}

	static int mapId(Player p){
		return PlayerManager.getInstance().getPlayer(p).getMapID();
	}

	@Test
	public void joinWritesThePlayerFileAndAMapDrawnByPlayerMapRendererAlone(){
		Player p = server.join("Alex");
		YamlConfiguration file = YamlConfiguration.loadConfiguration(new File(folder, "players/" + p.getUniqueId() + ".yml"));
		assertEquals(mapId(p), file.getInt("MapID"));
		assertEquals(119, file.getInt("Text_Color"));
		List<MapRenderer> renderers = Bukkit.getMap((short)mapId(p)).getRenderers();
		assertEquals(1, renderers.size());
		assertTrue(renderers.get(0) instanceof PlayerMapRenderer);
		assertTrue(events.contains(p));
	}

	@Test
	public void mapCommandGivesOneNamedMapItem(){
		Player p = server.join("Steve", "playermap.map");
		p.getInventory().setItem(7, new ItemStack(Material.MAP, 1, (short)mapId(p)));
		assertTrue(p.performCommand("map"));
		assertNull(p.getInventory().getItem(7));
		ItemStack is = p.getItemInHand();
		assertEquals(Material.MAP, is.getType());
		assertEquals(mapId(p), is.getDurability());
		assertEquals("Map of Steve", is.getItemMeta().getDisplayName());
		for(int i = 1; i < 36; i++){
			assertNull(p.getInventory().getItem(i));
		}
	}

	@Test
	public void mapCommandIsRefusedWithoutPermissionAndToTheConsole(){
		Player p = server.join("Guest");
		assertFalse(p.performCommand("map"));
		assertEquals(Arrays.asList("/map [info]"), p.getMessages());
		assertNull(p.getItemInHand());
		assertTrue(server.dispatchCommand(server.getConsoleSender(), "map"));
		assertEquals("\u00A7cOnly players can use that command", server.getConsoleSender().getMessages().get(0));
	}

	@Test
	public void mapInfoTellsTheMapAndItsRenderers(){
		Player p = server.join("Info", "playermap.map");
		assertTrue(p.performCommand("map info"));
		assertEquals(Arrays.asList(mapId(p) + "", "me.taldavan.playermap.render.MainMenu", "Renderer: me.taldavan.playermap.render.PlayerMapRenderer"), p.getMessages());
	}

	@Test
	public void leavingFiresRemovePlayerEventOnceClosesTheRendererAndRemovesThePlayer(){
		Player p = server.join("Leaver");
		Players pl = PlayerManager.getInstance().getPlayer(p);
		Recorder recorder = new Recorder(pl, false);
		pl.setRenderer(recorder);
		server.kick(p);
		assertEquals(1, events.stream().filter(e -> e == pl).count());
		assertEquals(Arrays.asList("close"), recorder.calls);
		assertNull(PlayerManager.getInstance().getPlayer(p));
	}

	@Test
	public void textColourIsSavedAndReadBackOnTheNextJoin(){
		Player p = server.join("Painter");
		PlayerManager.getInstance().getPlayer(p).setTextColor(CustomMapPallete.Red.RED);
		assertEquals(18, YamlConfiguration.loadConfiguration(new File(folder, "players/" + p.getUniqueId() + ".yml")).getInt("Text_Color"));
		server.quit(p);
		assertSame(CustomMapPallete.Red.RED, PlayerManager.getInstance().getPlayer(server.join("Painter")).getTextColor());
	}
}
