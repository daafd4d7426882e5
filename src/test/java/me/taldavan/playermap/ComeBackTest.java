/*
 * Checks that a player file written before the plug-in loads is read on join. The stored MapID 0
 * is reused, and the map is created under that id and drawn by PlayerMapRenderer. The stored byte
 * sets the text colour, and rejoining keeps the same id without making a second map.
 */
package me.taldavan.playermap;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import me.taldavan.playermap.api.CustomMapPallete;
import me.taldavan.playermap.player.PlayerManager;
import me.taldavan.playermap.player.Players;
import me.taldavan.playermap.render.PlayerMapRenderer;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * A new server on the data folder of an earlier one, where the player's map 0 no longer exists.
 */
public class ComeBackTest{
	@Test
	public void comingBackReadsTheFileAndRemakesAMissingMapUnderItsId() throws Exception{
		Server server = new Server("1.12.2-R0.1-SNAPSHOT");
		File plugins = Files.createTempDirectory("plugins").toFile();
		// In offline mode the UUID is derived from "OfflinePlayer:" plus the name, so the file
		// written here matches the player who later joins as Back.
		UUID uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Back".getBytes(StandardCharsets.UTF_8));
		File file = new File(plugins, "PlayerMap/players/" + uuid + ".yml");
		file.getParentFile().mkdirs();
		// -128 is Blue.AZURE's byte, as the text colour assertion below checks.
		Files.write(file.toPath(), "MapID: 0\nText_Color: -128\n".getBytes());
		server.loadPlugin(plugins);
		Player p = server.join("Back");
		Players pl = PlayerManager.getInstance().getPlayer(p);
		assertEquals(0, pl.getMapID());
		assertEquals(0, YamlConfiguration.loadConfiguration(file).getInt("MapID"));
		assertSame(CustomMapPallete.Blue.AZURE, pl.getTextColor());
		assertTrue(Bukkit.getMap((short)0).getRenderers().get(0) instanceof PlayerMapRenderer);
		server.quit(p);
		// The rejoin must read id 0 again rather than create a new map, which the null check on
		// map 1 confirms.
		assertEquals(0, PlayerManager.getInstance().getPlayer(server.join("Back")).getMapID());
		assertNull(Bukkit.getMap((short)1));
	}
}
