/*
 * Drives one scripted session and saves what the player is sent as PNG images. main registers two
 * menu entries with MainMenuManager before the plug-in loads, joins a player who holds the map
 * permission, and runs /map and /map info. It then alternates a move or a click with a server
 * tick, and calls save after each tick so that the image shows the newly rendered frame. save
 * turns the 128 by 128 palette bytes last sent to the player into an RGB image. Each time Entry is
 * opened, it builds a RenderMap that draws the entry's name centred and ignores all input.
 */
package example;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import me.taldavan.playermap.api.CustomMapPallete;
import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.api.RenderMapManager;
import me.taldavan.playermap.player.Players;
import me.taldavan.playermap.render.MainMenuManager;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapPalette;
import org.bukkit.map.MapView;
import org.bukkit.map.MinecraftFont;

/**
 * Does the host's part on the stand-in server: another plug-in's menu entries, one player with
 * /map, a step back to the next entry and a click that opens it. The map the player was sent is
 * written as a PNG after each step, into the folder given as the argument.
 */
public class Example{
	public static void main(String[] args) throws Exception{
		File out = new File(args[0]);
		Server server = new Server("1.12.2-R0.1-SNAPSHOT");
		// Keys must be above 0, and the menu orders entries by key, so Hello is listed before
		// World.
		MainMenuManager.getInstance().add(1, new Entry("Hello"));
		MainMenuManager.getInstance().add(2, new Entry("World"));
		// The plug-in's data folder sits under the plugins folder given here, so config.yml and
		// the player files end up beside the images.
		server.loadPlugin(new File(out, "plugins"));
		// The second argument grants the permission that /map checks; a player without it is
		// refused and gets the usage line.
		Player player = server.join("Steve", "playermap.map");
		player.performCommand("map");
		player.performCommand("map info");
		for(String message : player.getMessages()){
			System.out.println("Steve was told: " + message);
		}
		ItemStack item = player.getItemInHand();
		System.out.println("Steve holds: " + item.getType() + ", durability " + item.getDurability() + ", named \"" + item.getItemMeta().getDisplayName() + "\"");
		// The map is drawn on a tick, so the bytes sent to the player only change after tick; a
		// save before it would show the earlier state.
		server.tick();
		save(player, new File(out, "1-menu.png"));
		Location back = player.getLocation();
		// Stepping 0.3 backwards along Z moves the menu selection to the next entry.
		back.setZ(back.getZ() - 0.3);
		player.move(back);
		server.tick();
		save(player, new File(out, "2-next-entry.png"));
		// A left click in the air while holding the map opens the selected entry, which then
		// replaces the menu as the current renderer.
		player.click(Action.LEFT_CLICK_AIR);
		server.tick();
		save(player, new File(out, "3-opened-entry.png"));
		server.quit(player);
		// disablePlugins runs PlayerMap.onDisable, which hands off to PlayerManager.
		server.disablePlugins();
	}

	/**
	 * Reads the bytes last sent to the player, in row order, and writes them as a 128 by 128 PNG.
	 */
	private static void save(Player player, File file) throws IOException{
		BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
		byte[] map = player.getSentMap();
		for(int i = 0; i < map.length; i++){
			Color c = MapPalette.getColor(map[i]);
			// Index i gives x = i % 128 and y = i / 128, so byte 130 lands at (2, 1). A palette
			// colour with zero alpha would come out black in TYPE_INT_RGB, so it gets the fixed
			// RGB value instead.
			image.setRGB(i % 128, i / 128, c.getAlpha() == 0 ? 0xE8DCB4 : c.getRGB());
		}
		ImageIO.write(image, "png", file);
		System.out.println("Wrote " + file);
	}

	/**
	 * A menu entry as another plug-in adds it: its map says the entry's name.
	 */
	private static final class Entry extends RenderMapManager{
		Entry(String name){
			super(name);
		}

		@Override
		public RenderMap getNewRenderMap(Players players, RenderMap old){
			// Each call builds a new RenderMap for the player's Players record, laid over the
			// renderer it replaces.
			return new RenderMap(players, old){
				@Override
				protected void customRender(MapView map, MapCanvas canvas, Player p){
					// Clearing first keeps no pixels from the old frame. The name is placed at
					// offset 0,0 from the canvas centre in the colour of the &9 code, and BLACK is
					// only the colour used before any code.
					clear(canvas);
					drawText(canvas, 0, 0, MinecraftFont.Font, "&9" + getName() + "!", CustomMapPallete.Black.BLACK, TextAlign.MIDDLE_CENTER);
				}

				// The input hooks do nothing, so this entry only ever shows its name.
				public void onLookUp(){}
				public void onLookDown(){}
				public void onLookRight(){}
				public void onLookLeft(){}
				public void onMoveForward(){}
				public void onMoveBackward(){}
				public void onMoveLeft(){}
				public void onMoveRight(){}
				public void onLeftClick(){}
				public void onRightClick(){}
				public void onSneak(){}
				public void onJump(){}
				public void close(){}
				public void onBlockMove(){}
				public void onChunkMove(){}
				public void onDrop(){}
			};
		}
	}
}
