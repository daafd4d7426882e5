// Stand-in of Bukkit's ChatColor: the chat codes, each written as the section sign and one character.
package org.bukkit;

public enum ChatColor{
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
	LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

	private final char code;

	private ChatColor(char code){
		this.code = code;
	}

	/**
	 * The colour of the first character of code, or null when there is none.
	 */
	public static ChatColor getByChar(String code){
		if(code == null || code.isEmpty()){
			return null;
		}
		for(ChatColor c : values()){
			if(c.code == Character.toLowerCase(code.charAt(0))){
				return c;
			}
		}
		return null;
	}

	/**
	 * altColorChar followed by a code character becomes the section sign and that code.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String text){
		char[] chars = text.toCharArray();
		for(int i = 0; i < chars.length - 1; i++){
			if(chars[i] == altColorChar && getByChar(String.valueOf(chars[i + 1])) != null){
				chars[i] = '\u00A7';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}

	@Override
	public String toString(){
		return "\u00A7" + code;
	}
}
