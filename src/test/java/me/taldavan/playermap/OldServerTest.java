/*
 * On a server that reports version 1.8.8, a map in the off hand does not count as held. Once the
 * map moves from slot 0 to the off hand and a pickup makes the plug-in check the hands again,
 * hasMap turns false, whereas on 1.12.2 the off hand keeps it true.
 */
package me.taldavan.playermap;

import static org.junit.Assert.*;

import java.nio.file.Files;

import me.taldavan.playermap.player.PlayerManager;
import me.taldavan.playermap.player.Players;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class OldServerTest{
	@Test
	public void beforeNineTheOffHandDoesNotKeepTheMapHeld() throws Exception{
		Server server = new Server("1.8.8-R0.1-SNAPSHOT");
		server.loadPlugin(Files.createTempDirectory("plugins").toFile());
		Player p = server.join("Old", "playermap.map");
		p.performCommand("map");
		Players pl = PlayerManager.getInstance().getPlayer(p);
		assertTrue(pl.hasMap());
		p.getInventory().setItemInOffHand(p.getItemInHand());
		p.getInventory().setItem(0, null);
		p.pickUp(new ItemStack(Material.STONE, 1, (short)0));
		assertFalse(pl.hasMap());
	}
}
