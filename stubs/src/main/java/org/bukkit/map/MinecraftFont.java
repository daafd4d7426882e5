// Stand-in of Bukkit's MinecraftFont: a glyph for each printable ASCII character, drawn at run time
// from a java.awt font eight pixels high.
package org.bukkit.map;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Builds a sprite for each printable ASCII character by drawing the JVM's sans-serif font eight
 * pixels high, so glyph shapes and widths vary by machine, unlike Bukkit's fixed built-in glyphs.
 */
public class MinecraftFont extends MapFont{
	private static final int HEIGHT = 8;

	public static final MinecraftFont Font = new MinecraftFont();

	private MinecraftFont(){
		BufferedImage image = new BufferedImage(2 * HEIGHT, HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		g.setFont(new Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, HEIGHT));
		FontMetrics metrics = g.getFontMetrics();
		for(char ch = ' '; ch < 127; ch++){
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, image.getWidth(), HEIGHT);
			g.setColor(Color.WHITE);
			g.drawString(String.valueOf(ch), 1, HEIGHT - metrics.getDescent());
			int first = image.getWidth();
			int last = -1;
			for(int x = 0; x < image.getWidth(); x++){
				for(int y = 0; y < HEIGHT; y++){
					if(image.getRGB(x, y) != Color.BLACK.getRGB()){
						first = Math.min(first, x);
						last = x;
					}
				}
			}
			if(last < 0){
				first = 0;
				last = metrics.charWidth(ch) - 2;
			}
			int width = last - first + 1;
			boolean[] data = new boolean[width * HEIGHT];
			for(int y = 0; y < HEIGHT; y++){
				for(int x = 0; x < width; x++){
					data[y * width + x] = image.getRGB(first + x, y) != Color.BLACK.getRGB();
				}
			}
			setChar(ch, new CharacterSprite(width, HEIGHT, data));
		}
		g.dispose();
	}
}
