/*
 * Checks RenderMap's drawing helpers through a Recorder built for one fixture player. colours
 * draws a string in BLACK and lists the distinct non-zero colours column by column, which shows
 * where colour codes change the colour. The tests cover & and section-sign codes, the reset code,
 * the byte code from getTextValue, the nine TextAlign anchors, the error for characters the font
 * lacks, and setAll, clear and drawImage.
 */
package me.taldavan.playermap;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.taldavan.playermap.api.CustomMapPallete;
import me.taldavan.playermap.api.CustomMapPallete.Black;
import me.taldavan.playermap.api.RenderMap.TextAlign;

import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapFont;
import org.bukkit.map.MapPalette;
import org.bukkit.map.MinecraftFont;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drawing through RenderMap, as another plug-in's renderer draws.
 */
public class RenderMapTest extends ServerFixture{
	static final MapFont font = MinecraftFont.Font;
	static Recorder painter;

	@BeforeClass
	public static void painter(){
		painter = new Recorder(players(server.join("Painter")), null, false);
	}

	/**
	 * The colours drawn, column by column from the left, each once.
	 */
	static List<Byte> colours(String text){
		MapCanvas canvas = new MapCanvas();
		painter.drawText(canvas, 0, 0, font, text, Black.BLACK);
		List<Byte> list = new ArrayList<>();
		for(int i = 0; i < 128 * 128; i++){
			// getPixel takes x and then y, so i / 128 walks the columns from left to right and i %
			// 128 the rows within each.
			byte b = canvas.getPixel(i / 128, i % 128);
			if(b != 0 && !list.contains(b)){
				list.add(b);
			}
		}
		return list;
	}

	@Test
	public void drawTextTakesColourCodesAndAlignsOnTheNineAnchors(){
		String text = "&aI\u00A7cI&rI" + CustomMapPallete.Color.getTextValue(CustomMapPallete.Blue.DELUGE) + "I";
		// &a gives -122 and the section-sign c gives 16. &r goes back to the BLACK default of 119,
		// and DELUGE's byte code gives 20.
		assertEquals(Arrays.asList((byte)-122, (byte)16, (byte)119, (byte)20), colours(text));
		// w is the width of "OO" as this test takes the alignment to measure it.
		int w = 2 * font.getChar('O').getWidth() + 2;
		int h = font.getHeight();
		for(TextAlign align : TextAlign.values()){
			int col = align.ordinal() % 3;
			int row = align.ordinal() / 3;
			MapCanvas expected = new MapCanvas();
			MapCanvas actual = new MapCanvas();
			// Column col and row row put the text at 64 * col minus col halves of its width, and
			// likewise for height, with the offsets added. For MIDDLE_CENTER (col 1, row 1) that
			// gives x = 64 - w/2 + 3 and y = 64 - h/2 - 2.
			painter.drawText(expected, 64 * col - col * w / 2 + 3, 64 * row - row * h / 2 - 2, font, "OO", Black.BLACK);
			painter.drawText(actual, 3, -2, font, "OO", Black.BLACK, align);
			assertArrayEquals(align.name(), expected.getPixels(), actual.getPixels());
		}
		try{
			// MinecraftFont has no glyph for é, so drawing it throws.
			painter.drawText(new MapCanvas(), 0, 0, font, "caf\u00E9", Black.BLACK);
			fail();
		}catch(IllegalArgumentException e){
			assertEquals("text contains invalid characters", e.getMessage());
		}
	}

	@Test
	public void setAllClearAndDrawImageFillTheCanvas(){
		MapCanvas canvas = new MapCanvas();
		// setAll fills every pixel, and the far corner (127, 127) is checked.
		painter.setAll(canvas, (byte)5);
		assertEquals(5, canvas.getPixel(127, 127));
		painter.clear(canvas);
		assertArrayEquals(new byte[128 * 128], canvas.getPixels());
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 0xC83232);
		image.setRGB(1, 0, 0x4070D8);
		// imageToBytes gives the expected bytes for the two RGB pixels, and drawImage must place
		// them at (10, 20) and (11, 20).
		byte[] bytes = MapPalette.imageToBytes(image);
		painter.drawImage(canvas, 10, 20, image);
		assertEquals(bytes[0], canvas.getPixel(10, 20));
		assertEquals(bytes[1], canvas.getPixel(11, 20));
		assertNotEquals(bytes[0], bytes[1]);
	}

	@Test
	public void shortCodesUnknownCodesAndAnUnclosedByteCodeAreDrawn(){
		// Each text must draw without throwing, both plain and bottom-right aligned: a short code,
		// a trailing &r, the unknown code z, and a byte code with no closing colon.
		for(String text : new String[]{"&aOK", "Hello&r", "\u00A7zI", "I\u00A7byte:12"}){
			painter.drawText(new MapCanvas(), 0, 0, font, text, Black.BLACK);
			painter.drawText(new MapCanvas(), 0, 0, font, text, Black.BLACK, TextAlign.BOTTOM_RIGHT);
		}
		assertEquals(Arrays.asList((byte)-122), colours("&aOK"));
		// An unknown code leaves everything drawn in BLACK.
		assertEquals(Arrays.asList((byte)119), colours("\u00A7zI"));
		// Without its closing colon the byte code does not apply, and the text stays BLACK.
		assertEquals(Arrays.asList((byte)119), colours("I\u00A7byte:12"));
	}

	@Test
	public void alignedTextTakesNoWidthForCodesAndRefusesCharactersTheFontLacks(){
		for(TextAlign align : new TextAlign[]{TextAlign.TOP_RIGHT, TextAlign.MIDDLE_CENTER}){
			MapCanvas expected = new MapCanvas();
			MapCanvas actual = new MapCanvas();
			// Codes take no width when aligning, so &a and the section-sign a give the same
			// pixels.
			painter.drawText(expected, 0, 0, font, "\u00A7aOK", Black.BLACK, align);
			painter.drawText(actual, 0, 0, font, "&aOK", Black.BLACK, align);
			assertArrayEquals(align.name(), expected.getPixels(), actual.getPixels());
		}
		try{
			painter.drawText(new MapCanvas(), 0, 0, font, "caf\u00E9", Black.BLACK, TextAlign.MIDDLE_CENTER);
			fail();
		}catch(IllegalArgumentException e){
			assertEquals("text contains invalid characters", e.getMessage());
		}
	}
}
