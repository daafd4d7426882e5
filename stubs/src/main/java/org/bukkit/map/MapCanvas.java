// Stand-in of Bukkit's MapCanvas: 128 by 128 palette bytes.
package org.bukkit.map;

public class MapCanvas{
	private final byte[] pixels = new byte[128 * 128];

	/**
	 * A pixel outside 0 to 127 is ignored.
	 */
	public void setPixel(int x, int y, byte color){
		if(x >= 0 && y >= 0 && x < 128 && y < 128){
			pixels[y * 128 + x] = color;
		}
	}

	public byte getPixel(int x, int y){
		return pixels[y * 128 + x];
	}

	/**
	 * A copy, row by row.
	 */
	public byte[] getPixels(){
		return pixels.clone();
	}
}
