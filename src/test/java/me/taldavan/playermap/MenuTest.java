/*
 * Checks MainMenuManager's key order and per-player filtering without loading the plug-in. Each
 * test starts from an empty reference map. entry builds an entry with the given permission that
 * never produces a renderer, since only the keys matter here. The calls without a Player order and
 * wrap over all keys, while the calls that take a Player skip keys whose permission that player
 * lacks.
 */
package me.taldavan.playermap;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.api.RenderMapManager;
import me.taldavan.playermap.player.Players;
import me.taldavan.playermap.render.MainMenuManager;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

/**
 * Menu entries as another plug-in adds them to MainMenuManager.
 */
public class MenuTest{
	static final Server server = new Server("1.12.2-R0.1-SNAPSHOT");
	static final MainMenuManager menu = MainMenuManager.getInstance();

	@Before
	public void emptyTheMenu(){
		// MainMenuManager is one shared instance, so each test first clears what earlier tests
		// added.
		menu.getReferences().clear();
	}

	static RenderMapManager entry(String permission){
		return new RenderMapManager("entry"){
			@Override
			public String getPermission(){
				return permission;
			}

			@Override
			public RenderMap getNewRenderMap(Players players, RenderMap old){
				return null;
			}
		};
	}

	@Test
	public void entriesTakeKeysAboveZeroInNumericOrderAndEachPlayerSeesThoseAllowed() throws Exception{
		try{
			// Key 0 is refused with an exception, so add must not return normally.
			menu.add(0, entry(""));
			fail();
		}catch(Exception e){
			assertEquals("Integer must be greater than 0", e.getMessage());
		}
		menu.add(3, entry(""));
		menu.add(1, entry("menu.vip"));
		menu.add(7, entry(""));
		menu.add(2, entry(""));
		assertEquals(1, menu.getFirst());
		assertEquals(7, menu.getLast());
		// Navigation wraps: after 7 comes 1, and before 1 comes 7.
		assertEquals(1, menu.getNext(7));
		assertEquals(7, menu.getBefore(1));
		// 2 is two keys away from 7 in either direction (7, 1, 2 and 7, 3, 2), and the call
		// returns 2.
		assertEquals(2, menu.getDifference(7, 2));
		Player guest = server.join("Guest");
		// Guest lacks menu.vip, so key 1 is left out.
		assertEquals(Arrays.asList(2, 3, 7), new ArrayList<>(menu.getReferences(guest).keySet()));
		assertEquals(2, menu.getFirst(guest));
		assertEquals(1, menu.getFirst(server.join("Vip", "menu.vip")));
		// The per-player calls wrap over the visible keys only, so after 7 Guest gets 2, not 1.
		assertEquals(2, menu.getNext(guest, 7));
		assertEquals(7, menu.getBefore(guest, 2));
		assertEquals(7, menu.getLast(guest));
	}

	@Test
	public void keysPastFifteenKeepNumericOrderForEachPlayer() throws Exception{
		// Keys added out of order must still come back sorted by number for the player.
		menu.add(30, entry(""));
		menu.add(10, entry(""));
		menu.add(20, entry(""));
		Player p = server.join("Counter");
		assertEquals(Arrays.asList(10, 20, 30), new ArrayList<>(menu.getReferences(p).keySet()));
		assertEquals(20, menu.getNext(p, 10));
		assertEquals(20, menu.getBefore(p, 30));
	}
}
