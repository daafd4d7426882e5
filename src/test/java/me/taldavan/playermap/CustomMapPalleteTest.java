/*
 * Exercises the lookups in CustomMapPallete.Color: a family by name in any case, an entry by name
 * within a family, by raw palette byte, and by ChatColor or its code letter. It also covers the
 * text form that getTextValue builds for use inside drawn text. It checks that getColorBytes
 * returns its entries in a fixed order, as a new list that the caller may change, and that each
 * entry's Java colour equals the Bukkit palette colour at its byte.
 */
package me.taldavan.playermap;

import static org.junit.Assert.*;

import java.util.List;

import me.taldavan.playermap.api.CustomMapPallete.Black;
import me.taldavan.playermap.api.CustomMapPallete.Blue;
import me.taldavan.playermap.api.CustomMapPallete.Color;
import me.taldavan.playermap.api.CustomMapPallete.ColorByte;
import me.taldavan.playermap.api.CustomMapPallete.Red;
import me.taldavan.playermap.api.CustomMapPallete.Return;
import me.taldavan.playermap.api.CustomMapPallete.Transparent;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;
import org.junit.Test;

public class CustomMapPalleteTest{
	@Test
	public void familiesAndEntriesAreFoundByNameByteAndChatColour(){
		assertEquals("Blue", Color.getColor("BLUE").getName());
		assertNull(Color.getColor("pink"));
		assertSame(Blue.AZURE, Color.getColor("blue").getColorByte("azure"));
		assertNull(new Blue().getColorByte("nothing"));
		Return r = Color.getFromByte((byte)18);
		assertEquals("Red", r.getColor().getName());
		assertSame(Red.RED, r.getColorByte());
		// Byte 80 belongs to no entry, so the lookup gives null rather than a Return.
		assertNull(Color.getFromByte((byte)80));
		assertSame(Blue.VIKING, Color.getFromChatColor(ChatColor.AQUA).getColorByte());
		// The reset code r gives a Return whose entry has byte -1, not null.
		assertEquals(-1, Color.getFromChatColor("r").getColorByte().getByte());
		// The text form is a section sign, then "byte:", then the signed byte and a closing colon.
		assertEquals("\u00A7byte:-128:", Color.getTextValue(Blue.AZURE));
		List<ColorByte> bytes = Color.getColorBytes();
		assertSame(Black.BLACK_LIGHT, bytes.get(0));
		assertEquals(bytes.size(), Color.getAllPossibleReturns().size());
		bytes.remove(Red.RED);
		// getRandomColor chooses among the entries missing from the list it is given. With every
		// listed entry except RED passed in, RED is the only choice.
		assertSame(Red.RED, Color.getRandomColor(bytes).getColorByte());
		// A new full list leaves only TRANSPARENT, so TRANSPARENT is not in getColorBytes, and
		// removing RED above did not change the lists returned later.
		assertSame(Transparent.TRANSPARENT, Color.getRandomColor(Color.getColorBytes()).getColorByte());
		assertEquals(MapPalette.getColor((byte)119), Color.getJavaColor(Black.BLACK));
	}

	@Test
	public void javaColourIsThePaletteEntryAtTheUnsignedByte(){
		for(ColorByte cb : Color.getColorBytes()){
			// The entry's name labels any failure.
			assertEquals(cb.getName(), MapPalette.getColor(cb.getByte()), Color.getJavaColor(cb));
		}
	}

	@Test
	public void chatColoursNameTheFamilyThatHoldsTheirEntryAndUnknownCodesGiveNull(){
		for(ChatColor c : ChatColor.values()){
			Return r = Color.getFromChatColor(c);
			// Some chat colours give a Return without a family, so only those with a family are
			// checked for membership.
			if(r != null && r.getColor() != null){
				assertTrue(c.name(), r.getColor().getListColorByte().contains(r.getColorByte()));
			}
		}
		assertNull(Color.getFromChatColor("z"));
	}
}
