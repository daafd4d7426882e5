// Stand-in of Bukkit's MapFont: a sprite for each character that the font has.
package org.bukkit.map;

import java.util.HashMap;
import java.util.Map;

public class MapFont{
	private final Map<Character, CharacterSprite> chars = new HashMap<>();
	private int height;

	public void setChar(char ch, CharacterSprite sprite){
		chars.put(ch, sprite);
		height = Math.max(height, sprite.getHeight());
	}

	public CharacterSprite getChar(char ch){
		return chars.get(ch);
	}

	public int getHeight(){
		return height;
	}

	/**
	 * Valid when the font has every character; the section sign, which starts a colour code, counts.
	 */
	public boolean isValid(String text){
		for(char ch : text.toCharArray()){
			if(ch != '\u00A7' && !chars.containsKey(ch)){
				return false;
			}
		}
		return true;
	}

	public static class CharacterSprite{
		private final int width;
		private final int height;
		private final boolean[] data;

		/**
		 * data holds the rows one after another.
		 */
		public CharacterSprite(int width, int height, boolean[] data){
			this.width = width;
			this.height = height;
			this.data = data;
		}

		public boolean get(int row, int col){
			return row >= 0 && col >= 0 && row < height && col < width && data[row * width + col];
		}

		public int getWidth(){
			return width;
		}

		public int getHeight(){
			return height;
		}
	}
}
