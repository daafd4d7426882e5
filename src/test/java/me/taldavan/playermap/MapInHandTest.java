/*
 * Drives a player through the fixture server and checks how PlayerMap handles the held map: who
 * counts as holding it, what the menu draws and when, and how moves, turns, clicks, sneaking and
 * drops reach the current RenderMap. It also checks how the player's anchor is kept. step adds
 * deltas to the current location and passes the result to move, so each call is one movement.
 * record installs a Recorder so that the hooks fired can be compared in order.
 */
package me.taldavan.playermap;

import static org.junit.Assert.*;

import java.util.Arrays;

import me.taldavan.playermap.api.CustomMapPallete;
import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.api.RenderMap.TextAlign;
import me.taldavan.playermap.player.Players;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MinecraftFont;
import org.junit.Test;

/**
 * Holding the map, drawing it and steering with it.
 */
public class MapInHandTest extends ServerFixture{
	static void step(Player p, double x, double y, double z, float yaw, float pitch){
		Location l = p.getLocation();
		p.move(new Location(l.getWorld(), l.getX() + x, l.getY() + y, l.getZ() + z, l.getYaw() + yaw, l.getPitch() + pitch));
	}

	/**
	 * Scans by column: i / 128 is the column and i % 128 the row. The bytes are stored by row, so
	 * the index is row * 128 + column. An all-zero map gives -1.
	 */
	static int leftmostColumn(byte[] map){
		for(int i = 0; i < 128 * 128; i++){
			if(map[(i % 128) * 128 + i / 128] != 0){
				return i / 128;
			}
		}
		return -1;
	}

	@Test
	public void holdingTheMapInEitherHandSnapsThePlayerAndLettingGoTurnsItOff(){
		Player p = server.join("Holder");
		Players pl = players(p);
		// The durability carries the map id, which makes this item the player's own map.
		ItemStack map = new ItemStack(Material.MAP, 1, (short)pl.getMapID());
		// Starting from yaw +100 and pitch +10, holding the map snaps the look to yaw 90 and pitch
		// 45, as the location assertion shows.
		step(p, 0, 0, 0, 100, 10);
		p.getInventory().setItem(2, map);
		p.selectSlot(2);
		assertTrue(pl.hasMap());
		assertEquals("world 0.5 64.0 0.5 90.0 45.0", at(p.getLocation()));
		p.getInventory().setItem(2, null);
		p.getInventory().setItemInOffHand(map);
		// Picking up an item makes the plug-in check the hands again, and the map in the off hand
		// still counts as held.
		p.pickUp(new ItemStack(Material.STONE, 1, (short)0));
		assertTrue(pl.hasMap());
		p.selectSlot(0);
		assertFalse(pl.hasMap());
		p.getInventory().setItemInOffHand(null);
		p.getInventory().setItem(0, null);
		// With both hands empty, picking the map up into the selected slot turns holding back on.
		p.pickUp(map);
		assertTrue(pl.hasMap());
		server.quit(p);
		// hasMap is still true after leaving and rejoining.
		assertTrue(players(server.join("Holder")).hasMap());
	}

	@Test
	public void theMenuDrawsTheEntriesThePlayerMaySeeWithTheSelectedOneMarked(){
		Player p = holder("Reader");
		server.tick();
		Recorder painter = new Recorder(players(p), null, false);
		// A, B and C are drawn 10 pixels apart around the centre, and the selected first entry
		// gets a > prefix in BLACK_LIGHT. Hidden needs a permission that Reader lacks, so it is
		// not drawn.
		MapCanvas expected = new MapCanvas();
		painter.drawText(expected, 0, 0, MinecraftFont.Font, ">A", CustomMapPallete.Black.BLACK_LIGHT, TextAlign.MIDDLE_CENTER);
		painter.drawText(expected, 0, 10, MinecraftFont.Font, "B", CustomMapPallete.Black.BLACK, TextAlign.MIDDLE_CENTER);
		painter.drawText(expected, 0, 20, MinecraftFont.Font, "C", CustomMapPallete.Black.BLACK, TextAlign.MIDDLE_CENTER);
		assertArrayEquals(expected.getPixels(), p.getSentMap());
	}

	@Test
	public void onlyTheOwnersViewIsRepaintedAndOnceUntilUpdate(){
		Player p = holder("Owner");
		Player other = server.join("Onlooker");
		// The onlooker holds the same map item and is sent the same pixels, but the owner's
		// renderer is not called for it.
		other.getInventory().setItem(0, p.getItemInHand());
		Recorder r = record(p, false);
		server.tick();
		server.tick();
		// Two ticks give one render: the frame is kept until update asks for a new one.
		assertEquals(Arrays.asList("render"), r.calls);
		assertArrayEquals(p.getSentMap(), other.getSentMap());
		r.update();
		server.tick();
		assertEquals(Arrays.asList("render", "render"), r.calls);
	}

	@Test
	public void stepsAndTurnsReachTheRendererThatPutsALockedPlayerBack(){
		Player p = holder("Walker");
		// Players keeps the pitch from before /map snapped it to 45, so the first move also looks down.
		step(p, 0, 0, 0, 0, 0);
		Recorder locked = record(p, false);
		String anchor = at(p.getLocation());
		// Each row holds x, y, z, yaw and pitch deltas. +z is forward, +x left, +y a jump, +yaw a
		// right turn and +pitch a look down, in the same order as the hooks expected below.
		float[][] moves = {{0, 0, 0.3f, 0, 0}, {0, 0, -0.3f, 0, 0}, {0.3f, 0, 0, 0, 0}, {-0.3f, 0, 0, 0, 0}, {0, 0.5f, 0, 0, 0}, {0, 0, 0, 30, 0}, {0, 0, 0, -30, 0}, {0, 0, 0, 0, 25}, {0, 0, 0, 0, -25}};
		for(float[] m : moves){
			step(p, m[0], m[1], m[2], m[3], m[4]);
			// A locked renderer puts the player back after every move, so the location never
			// drifts from the anchor.
			assertEquals(anchor, at(p.getLocation()));
		}
		assertEquals(Arrays.asList("onMoveForward", "onMoveBackward", "onMoveLeft", "onMoveRight", "onJump", "onLookRight", "onLookLeft", "onLookDown", "onLookUp"), locked.calls);
		Recorder free = record(p, true);
		step(p, 0, 0, 1, 0, 0);
		// With move set the player may walk: z grows by 1 and the pitch stays at 45.
		assertEquals("world 0.5 64.0 1.5 0.0 45.0", at(p.getLocation()));
		// The anchor follows a free player; turns across yaw 90 (rotation 0) go the short way round.
		step(p, 0, 0, 0.01f, 0, 0);
		step(p, 0, 0, 0, 90, 0);
		step(p, 0, 0, 0, -2, 0);
		step(p, 0, 0, 0, -30, 0);
		assertEquals(Arrays.asList("onBlockMove", "onMoveForward", "onLookRight", "onLookLeft"), free.calls);
	}

	@Test
	public void inTheMenuStepsMoveTheSelectionWrappingAndShiftTheList(){
		Player p = holder("Chooser");
		// From A, one step forward wraps to C, the last entry Chooser may see, and the click opens
		// it.
		step(p, 0, 0, 0.3f, 0, 0);
		p.click(Action.LEFT_CLICK_AIR);
		assertSame(entries[2].opened.get(entries[2].opened.size() - 1), players(p).getCurrentRenderer());
		// back returns to the menu with C still selected, so two backward steps go from C to A and
		// then to B.
		players(p).getCurrentRenderer().back();
		step(p, 0, 0, -0.3f, 0, 0);
		step(p, 0, 0, -0.3f, 0, 0);
		p.click(Action.LEFT_CLICK_AIR);
		assertSame(entries[1].opened.get(entries[1].opened.size() - 1), players(p).getCurrentRenderer());
		players(p).getCurrentRenderer().back();
		server.tick();
		int left = leftmostColumn(p.getSentMap());
		// Each sideways step shifts the drawn list by 5 columns, to the left for +x. After one +x
		// step and two -x steps the list ends 5 columns right of where it started.
		step(p, 0.3f, 0, 0, 0, 0);
		server.tick();
		assertEquals(left - 5, leftmostColumn(p.getSentMap()));
		step(p, -0.3f, 0, 0, 0, 0);
		step(p, -0.3f, 0, 0, 0, 0);
		server.tick();
		assertEquals(left + 5, leftmostColumn(p.getSentMap()));
	}

	@Test
	public void clicksWithTheMapAreCancelledAndALeftClickOpensTheSelectedEntry(){
		Player p = holder("Clicker");
		RenderMap menu = players(p).getCurrentRenderer();
		// click returns true when the event was cancelled. A left click on a block opens the
		// selected entry, A, just as a click in the air does.
		assertTrue(p.click(Action.LEFT_CLICK_BLOCK));
		Recorder opened = (Recorder)players(p).getCurrentRenderer();
		assertSame(entries[0].opened.get(entries[0].opened.size() - 1), opened);
		assertTrue(p.click(Action.RIGHT_CLICK_AIR));
		// The right click reaches the opened renderer as onRightClick and opens nothing.
		assertEquals(Arrays.asList("onRightClick"), opened.calls);
		// back hands control to the renderer that the entry was built over, which here is the
		// menu.
		opened.back();
		assertSame(menu, players(p).getCurrentRenderer());
		p.selectSlot(1);
		// Without the map in the selected slot, the click is not cancelled.
		assertFalse(p.click(Action.LEFT_CLICK_AIR));
	}

	@Test
	public void theSecondSneakToggleIsCancelledAndReachesTheRenderer(){
		Player p = holder("Sneaker");
		Recorder r = record(p, false);
		// toggleSneak returns whether the toggle was cancelled. The first toggle passes unnoticed,
		// and the second is cancelled and forwarded as onSneak.
		assertFalse(p.toggleSneak());
		assertTrue(r.calls.isEmpty());
		assertTrue(p.toggleSneak());
		assertEquals(Arrays.asList("onSneak"), r.calls);
	}

	@Test
	public void droppingTheOwnMapIsCancelledWhileOtherItemsDrop(){
		Player p = holder("Dropper");
		Recorder r = record(p, false);
		ItemStack map = p.getItemInHand();
		// false means the drop was cancelled, and the player keeps the same ItemStack object.
		assertFalse(p.dropItemInHand());
		assertSame(map, p.getItemInHand());
		assertEquals(Arrays.asList("onDrop"), r.calls);
		p.getInventory().setItemInOffHand(map);
		p.getInventory().setItem(0, new ItemStack(Material.STONE, 1, (short)0));
		// With stone in the hand and the map in the off hand, the stone drops and onDrop is not
		// fired again.
		assertTrue(p.dropItemInHand());
		assertNull(p.getItemInHand());
		assertEquals(Arrays.asList("onDrop"), r.calls);
	}

	@Test
	public void goingToAnotherWorldMovesTheStoredAnchor(){
		Player p = holder("Traveller");
		World world = server.getWorlds().get(0);
		World nether = server.getWorlds().get(1);
		p.teleport(new Location(nether, 10, 70, 10, 0, 45));
		assertSame(nether, players(p).getLocation().getWorld());
		// Moving back into the first world anchors the player there at the block centre: 5.2 and
		// 5.7 both become 5.5, yaw 100 becomes 90 and pitch becomes 45.
		p.move(new Location(world, 5.2, 64, 5.7, 100, 0));
		assertEquals("world 5.5 64.0 5.5 90.0 45.0", at(players(p).getLocation()));
		assertEquals("world 5.5 64.0 5.5 90.0 45.0", at(p.getLocation()));
	}
}
