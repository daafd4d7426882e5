/*
 * Players who are online before the plug-in loads are only registered one tick later. The first
 * gets map 0, and a player who joins afterwards gets map 1. The default map name is written to a
 * new config.yml. Early joined without the map permission, so /map is refused with the usage line.
 */
package me.taldavan.playermap;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import me.taldavan.playermap.player.PlayerManager;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

public class StartTest{
	@Test
	public void startRegistersPlayersAlreadyOnlineOneTickLater() throws Exception{
		Server server = new Server("1.12.2-R0.1-SNAPSHOT");
		File plugins = Files.createTempDirectory("plugins").toFile();
		Player early = server.join("Early");
		server.loadPlugin(plugins);
		assertEquals("<player>'s map", YamlConfiguration.loadConfiguration(new File(plugins, "PlayerMap/config.yml")).getString("Map_Name"));
		assertNull(PlayerManager.getInstance().getPlayer(early));
		server.tick();
		assertEquals(0, PlayerManager.getInstance().getPlayer(early).getMapID());
		assertEquals(1, PlayerManager.getInstance().getPlayer(server.join("Late")).getMapID());
		assertFalse(early.performCommand("map"));
		assertEquals("/map [info]", early.getMessages().get(0));
	}
}
