/*
 * Checks that disabling the plug-in closes each player's renderer and makes no other call on it:
 * two joined players get a Recorder each, then the server runs onDisable.
 */
package me.taldavan.playermap;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.Arrays;

import me.taldavan.playermap.player.PlayerManager;
import me.taldavan.playermap.player.Players;

import org.bukkit.Server;
import org.junit.Test;

public class StopTest{
	@Test
	public void stopClosesEveryPlayersRenderer() throws Exception{
		// Creating the Server also registers it with Bukkit, which refuses a second server in the
		// same JVM.
		Server server = new Server("1.12.2-R0.1-SNAPSHOT");
		server.loadPlugin(Files.createTempDirectory("plugins").toFile());
		Players one = PlayerManager.getInstance().getPlayer(server.join("One"));
		Players two = PlayerManager.getInstance().getPlayer(server.join("Two"));
		Recorder first = new Recorder(one, null, false);
		Recorder second = new Recorder(two, null, false);
		one.setRenderer(first);
		two.setRenderer(second);
		server.disablePlugins();
		assertEquals(Arrays.asList("close"), first.calls);
		assertEquals(Arrays.asList("close"), second.calls);
	}
}
