// Stand-in of Bukkit's MapPalette: the colours of the map bytes, computed at run time. Entries come
// four to a colour, in four shades; 0 to 3 are transparent. Each group's colour follows the family
// that CustomMapPallete names for its bytes.
package org.bukkit.map;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;

public final class MapPalette{
	private static final Color[] colors = computeColors();

	private MapPalette(){
	}

	private static Color[] computeColors(){
		String families = "TGNARBAGWANABNWOPBYGKAABPBNGRDYBBGPR";
		int[] shades = {180, 220, 255, 135};
		Color[] list = new Color[families.length() * 4];
		for(int i = 0; i < list.length; i++){
			Color base = new Color(familyColor(families.charAt(i / 4)));
			int s = shades[i % 4];
			list[i] = i < 4 ? new Color(0, 0, 0, 0) : new Color(base.getRed() * s / 255, base.getGreen() * s / 255, base.getBlue() * s / 255);
		}
		return list;
	}

	private static int familyColor(char family){
		switch(family){
			case 'G':
				return 0x5FA83C;
			case 'N':
				return 0x8C6440;
			case 'A':
				return 0x9A9A9A;
			case 'R':
				return 0xC83232;
			case 'B':
				return 0x4070D8;
			case 'W':
				return 0xFAFAFA;
			case 'O':
				return 0xE8801E;
			case 'P':
				return 0x8C46C8;
			case 'Y':
				return 0xE8D23C;
			case 'K':
				return 0xF08CAA;
			default:
				return 0x1E1E1E;
		}
	}

	public static Color getColor(byte b){
		return colors[b & 0xFF];
	}

	/**
	 * Row by row, each pixel the byte of the nearest colour; a pixel mostly transparent gives 0.
	 */
	public static byte[] imageToBytes(Image image){
		BufferedImage argb = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		argb.getGraphics().drawImage(image, 0, 0, null);
		byte[] bytes = new byte[argb.getWidth() * argb.getHeight()];
		for(int i = 0; i < bytes.length; i++){
			Color c = new Color(argb.getRGB(i % argb.getWidth(), i / argb.getWidth()), true);
			if(c.getAlpha() < 128){
				continue;
			}
			int best = Integer.MAX_VALUE;
			for(int j = 4; j < colors.length; j++){
				int dr = c.getRed() - colors[j].getRed();
				int dg = c.getGreen() - colors[j].getGreen();
				int db = c.getBlue() - colors[j].getBlue();
				int distance = dr * dr + dg * dg + db * db;
				if(distance < best){
					best = distance;
					bytes[i] = (byte)j;
				}
			}
		}
		return bytes;
	}
}
