/*
 * Runs against the shared fixture server, whose config.yml names the map "Map of <player>".
 * Joining writes the player's file and creates the map. /map leaves one named map item in the
 * selected slot, and /map info lists the map id and renderers. Kicking a player fires
 * RemovePlayerEvent while the player is still listed, then closes the renderer and drops the
 * record. The text colour is written to the player file and read again on the next join.
 */
package me.taldavan.playermap;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import me.taldavan.playermap.api.CustomMapPallete;
import me.taldavan.playermap.render.PlayerMapRenderer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapRenderer;
import org.junit.Test;

/**
 * Joining, /map, /map info, leaving and the text colour.
 */
public class PlayerMapTest extends ServerFixture{
	@Test
	public void joinWritesThePlayerFileAndAMapDrawnByPlayerMapRendererAlone(){
		Player p = server.join("Alex");
		YamlConfiguration file = YamlConfiguration.loadConfiguration(new File(folder, "players/" + p.getUniqueId() + ".yml"));
		assertEquals(players(p).getMapID(), file.getInt("MapID"));
		// 119 is Black.BLACK's byte, the colour a new player starts with.
		assertEquals(119, file.getInt("Text_Color"));
		List<MapRenderer> renderers = Bukkit.getMap((short)players(p).getMapID()).getRenderers();
		assertEquals(1, renderers.size());
		assertTrue(renderers.get(0) instanceof PlayerMapRenderer);
		// The fixture's listener recorded a NewPlayerEvent for this player.
		assertTrue(events.contains(p));
	}

	@Test
	public void mapCommandGivesOneNamedMapItem(){
		Player p = server.join("Steve", "playermap.map");
		// A second copy of the player's map in slot 7 is removed by /map, so the player ends up
		// with only one.
		p.getInventory().setItem(7, new ItemStack(Material.MAP, 1, (short)players(p).getMapID()));
		assertTrue(p.performCommand("map"));
		assertNull(p.getInventory().getItem(7));
		ItemStack is = p.getItemInHand();
		assertEquals(Material.MAP, is.getType());
		assertEquals(players(p).getMapID(), is.getDurability());
		assertEquals("Map of Steve", is.getItemMeta().getDisplayName());
		for(int i = 1; i < 36; i++){
			assertNull(p.getInventory().getItem(i));
		}
	}

	@Test
	public void mapCommandIsRefusedWithoutPermissionAndToTheConsole(){
		Player p = server.join("Guest");
		// A refused player gets false and the usage line. The console gets true together with the
		// red message.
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
		// First comes the map id, then the class of the current RenderMap (the menu), then the
		// MapView's renderer after a "Renderer: " prefix.
		assertEquals(Arrays.asList(players(p).getMapID() + "", "me.taldavan.playermap.render.MainMenu", "Renderer: me.taldavan.playermap.render.PlayerMapRenderer"), p.getMessages());
	}

	@Test
	public void leavingFiresRemovePlayerEventOnceClosesTheRendererAndRemovesThePlayer(){
		Player p = server.join("Leaver");
		Recorder recorder = record(p, false);
		server.kick(p);
		// From this player's join event onwards the list must be exactly the player and true: one
		// RemovePlayerEvent, fired before the record is removed.
		assertEquals(Arrays.asList(p, true), events.subList(events.indexOf(p), events.size()));
		assertEquals(Arrays.asList("close"), recorder.calls);
		assertNull(players(p));
	}

	@Test
	public void textColourIsSavedAndReadBackOnTheNextJoin(){
		Player p = server.join("Painter");
		players(p).setTextColor(CustomMapPallete.Red.RED);
		// Setting the colour saves it at once, so the file holds Red.RED's byte 18 before the
		// player leaves.
		assertEquals(18, YamlConfiguration.loadConfiguration(new File(folder, "players/" + p.getUniqueId() + ".yml")).getInt("Text_Color"));
		server.quit(p);
		assertSame(CustomMapPallete.Red.RED, players(server.join("Painter")).getTextColor());
	}
}
