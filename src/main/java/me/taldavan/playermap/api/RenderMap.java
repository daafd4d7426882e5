/*
 * Draws one player's view onto a 128 by 128 map canvas and routes that player's inputs to abstract
 * hooks. render draws at most once per viewer, tracked by UUID strings in uuids, until update
 * clears the list. Only the owner's view runs customRender. Text drawing parses inline colour
 * codes, and back gives the player's Players record the previous renderer and forces it to redraw.
 */
package me.taldavan.playermap.api;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.taldavan.playermap.player.Players;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapFont;
import org.bukkit.map.MapPalette;
import org.bukkit.map.MapView;

public abstract class RenderMap {
	
	/**
	 * UUID strings of players this renderer has already drawn for; render skips any listed viewer,
	 * so content only refreshes after update or clearUUIDs empties it.
	 */
	public final List<String>	uuids	= new ArrayList<String>();
	
	protected String			uuid;
	/**
	 * Read by isAllowedToMove; stays false unless a subclass sets it.
	 */
	protected boolean			move;
	protected Players			players;
	/**
	 * Renderer to return to through back; null means there is none.
	 */
	protected RenderMap			old;
	
	public RenderMap(Players players, RenderMap old){
		this.uuid = players.getUUIDString();
		this.players = players;
		this.old = old;
		// init runs after the fields above are set but before any subclass field initialisers, so
		// an override sees uuid, players and old, yet not its own fields.
		init();
	}
	
	public void init() {
	}
	
	public final void clearUUIDs() {
		this.uuids.clear();
	}
	
	public final void update() {
		clearUUIDs();
	}
	
	public final void back() {
		if(old != null){
			// Swaps the previous renderer back in and clears its viewer list, so the next render
			// call draws it again.
			this.getPlayers().setRenderer(this.old);
			this.old.update();
		}
	}
	
	public final void removeUUID(Player player) {
		uuids.remove(player.getUniqueId().toString());
	}
	
	public final void removeUUID(UUID uuid) {
		uuids.remove(uuid.toString());
	}
	
	public final void removeUUID(String uuid) {
		uuids.remove(uuid);
	}
	
	public final boolean isOwner(Player player) {
		return uuid.equals(player.getUniqueId().toString());
	}
	
	public final boolean isOwner(UUID uuid) {
		return this.uuid.equals(uuid.toString());
	}
	
	public final boolean isOwner(String uuid) {
		return this.uuid.equals(uuid);
	}
	
	public final Players getPlayers() {
		return this.players;
	}
	
	public final Player getPlayer() {
		// Bukkit returns null when the owner is offline.
		return Bukkit.getPlayer(UUID.fromString(this.uuid));
	}
	
	/**
	 * Draws from x,y left to right, each glyph followed by one blank pixel column; c0 is the
	 * colour until a code changes it, and a code whose palette byte is -1 restores c0.
	 */
	public final void drawText(MapCanvas canvas, int x, int y, MapFont font, String text, CustomMapPallete.ColorByte c0) {
		byte color = c0.getByte();
		text = ChatColor.translateAlternateColorCodes('&', text);
		if(!font.isValid(text)){
			throw new IllegalArgumentException("text contains invalid characters");
		}
		for(int i = 0; i < text.length(); i++){
			char ch = text.charAt(i);
			if(ch == '§'){
				String code = text.substring(i + 1, Math.min(i + 5, text.length()));
				// "§byte:<value>:" selects a raw palette byte as the colour
				if(code.equals("byte")){
					// The cursor sits on '§', so adding 6 skips "§byte:" to the first digit; after
					// the digits i stands on the closing ':', which the loop increment passes. So
					// "§byte:34:" sets colour 34. Byte.valueOf throws on values outside -128..127,
					// on non-digits and on an empty value.
					i = i + 6;
					String digits = "";
					int offset = 0;
					while(i + offset < text.length() && text.substring(i + offset, i + offset + 1).equals(":") == false){
						digits += text.substring(i + offset, i + offset + 1);
						offset++;
					}
					color = Byte.valueOf(digits);
					i = i + digits.length();
				}else{
					// Any other code is the single character after '§'; unknown codes leave the
					// colour as it is, and i++ together with the loop increment skips both
					// characters.
					code = text.substring(i + 1, i + 2);
					CustomMapPallete.Return r = CustomMapPallete.Color.getFromChatColor(code);
					if(r != null){
						if(r.getColorByte().getByte() == -1){
							color = c0.getByte();
						}else{
							color = r.getColorByte().getByte();
						}
					}
					i++;
				}
				continue;
			}
			MapFont.CharacterSprite sprite = font.getChar(text.charAt(i));
			// Characters the font has no sprite for draw nothing and take no width.
			if(sprite == null){
				continue;
			}
			for(int r = 0; r < font.getHeight(); ++r){
				for(int c = 0; c < sprite.getWidth(); ++c){
					if(sprite.get(r, c)){
						canvas.setPixel(x + c, y + r, color);
					}
				}
			}
			x = x + sprite.getWidth() + 1;
		}
	}
	
	/**
	 * '&' codes become '§' and the text is checked before the anchor is worked out, so codes take
	 * no width. Anchors on a TextAlign point, then shifts by the text size: centred text subtracts
	 * half the width, so 20 pixels wide at MIDDLE_CENTER starts at x 54; bottom rows subtract the
	 * full font height. xoff and yoff are added last.
	 */
	public final void drawText(MapCanvas canvas, int xoff, int yoff, MapFont font, String text, CustomMapPallete.ColorByte c0, TextAlign align) {
		text = ChatColor.translateAlternateColorCodes('&', text);
		if(!font.isValid(text)){
			throw new IllegalArgumentException("text contains invalid characters");
		}
		int x = 0;
		int y = 0;
		switch(align){
		case TOP_LEFT:
			x = TextAlign.TOP_LEFT.getX();
			y = TextAlign.TOP_LEFT.getY();
			break;
		case TOP_CENTER:
			x = TextAlign.TOP_CENTER.getX() - (getWidth(text, font) / 2);
			y = TextAlign.TOP_CENTER.getY();
			break;
		case TOP_RIGHT:
			x = TextAlign.TOP_RIGHT.getX() - getWidth(text, font);
			y = TextAlign.TOP_RIGHT.getY();
			break;
		case MIDDLE_LEFT:
			x = TextAlign.MIDDLE_LEFT.getX();
			y = TextAlign.MIDDLE_LEFT.getY() - (font.getHeight() / 2);
			break;
		case MIDDLE_CENTER:
			x = TextAlign.MIDDLE_CENTER.getX() - (getWidth(text, font) / 2);
			y = TextAlign.MIDDLE_CENTER.getY() - (font.getHeight() / 2);
			break;
		case MIDDLE_RIGHT:
			x = TextAlign.MIDDLE_RIGHT.getX() - getWidth(text, font);
			y = TextAlign.MIDDLE_RIGHT.getY() - (font.getHeight() / 2);
			break;
		case BOTTOM_LEFT:
			x = TextAlign.BOTTOM_LEFT.getX();
			y = TextAlign.BOTTOM_LEFT.getY() - font.getHeight();
			break;
		case BOTTOM_CENTER:
			x = TextAlign.BOTTOM_CENTER.getX() - (getWidth(text, font) / 2);
			y = TextAlign.BOTTOM_CENTER.getY() - font.getHeight();
			break;
		case BOTTOM_RIGHT:
			x = TextAlign.BOTTOM_RIGHT.getX() - getWidth(text, font);
			y = TextAlign.BOTTOM_RIGHT.getY() - font.getHeight();
			break;
		}
		x = x + xoff;
		y = y + yoff;
		
		byte color = c0.getByte();
		// Same code parsing as the other overload, starting from the aligned position.
		for(int i = 0; i < text.length(); i++){
			char ch = text.charAt(i);
			if(ch == '§'){
				String code = text.substring(i + 1, Math.min(i + 5, text.length()));
				if(code.equals("byte")){
					i = i + 6;
					String digits = "";
					int offset = 0;
					while(i + offset < text.length() && text.substring(i + offset, i + offset + 1).equals(":") == false){
						digits += text.substring(i + offset, i + offset + 1);
						offset++;
					}
					color = Byte.valueOf(digits);
					i = i + digits.length();
				}else{
					code = text.substring(i + 1, i + 2);
					CustomMapPallete.Return r = CustomMapPallete.Color.getFromChatColor(code);
					if(r != null){
						if(r.getColorByte().getByte() == -1){
							color = c0.getByte();
						}else{
							color = r.getColorByte().getByte();
						}
					}
					i++;
				}
				
			}else{
				MapFont.CharacterSprite sprite = font.getChar(text.charAt(i));
				if(sprite == null){
					continue;
				}
				for(int r = 0; r < font.getHeight(); ++r){
					for(int c = 0; c < sprite.getWidth(); ++c){
						if(sprite.get(r, c)){
							canvas.setPixel(x + c, y + r, color);
						}
					}
				}
				x = x + sprite.getWidth() + 1;
			}
		}
	}
	
	/**
	 * Measures text with the same code skipping as drawText, summing each glyph's width plus one
	 * gap pixel, so the result includes a trailing gap; a 5 wide and a 3 wide glyph measure 10.
	 */
	private final int getWidth(String text, MapFont font) {
		int x = 0;
		for(int i = 0; i < text.length(); i++){
			char ch = text.charAt(i);
			if(ch == '§'){
				String code = text.substring(i + 1, Math.min(i + 5, text.length()));
				if(code.equals("byte")){
					i = i + 6;
					String digits = "";
					int offset = 0;
					while(i + offset < text.length() && text.substring(i + offset, i + offset + 1).equals(":") == false){
						digits += text.substring(i + offset, i + offset + 1);
						offset++;
					}
					i = i + digits.length();
				}else{
					i++;
				}
				
			}else{
				MapFont.CharacterSprite sprite = font.getChar(text.charAt(i));
				x = x + sprite.getWidth() + 1;
			}
		}
		return x;
		
	}
	
	/**
	 * Fills every pixel of the 128 by 128 map with the transparent palette byte.
	 */
	public final void clear(MapCanvas canvas) {
		for(int j = 0; j < 128; j++){
			for(int i = 0; i < 128; i++){
				canvas.setPixel(i, j, CustomMapPallete.Transparent.TRANSPARENT.getByte());
			}
		}
	}
	
	public final void drawImage(MapCanvas canvas, int x, int y, Image image) {
		// imageToBytes yields palette bytes row by row, hence the index y2 * width + x2.
		byte[] bytes = MapPalette.imageToBytes(image);
		for(int x2 = 0; x2 < image.getWidth(null); ++x2){
			for(int y2 = 0; y2 < image.getHeight(null); ++y2){
				canvas.setPixel(x + x2, y + y2, bytes[y2 * image.getWidth(null) + x2]);
			}
		}
	}
	
	public final void setAll(MapCanvas canvas, byte b) {
		for(int j = 0; j < 128; j++){
			for(int i = 0; i < 128; i++){
				canvas.setPixel(i, j, b);
			}
		}
	}
	
	public final void render(MapView map, MapCanvas canvas, Player p) {
		String uuid = p.getUniqueId().toString();
		// A viewer already listed gets nothing, not even sendMap, until the list is cleared.
		if(uuids.contains(uuid)){
			return;
		}
		uuids.add(uuid);
		
		// Viewers other than the owner are sent the map without customRender drawing on it.
		if(isOwner(p)){
			customRender(map, canvas, p);
		}
		p.sendMap(map);
	}
	
	public final boolean isAllowedToMove() {
		return this.move;
	}
	
	protected abstract void customRender(MapView map, MapCanvas canvas, Player p);
	
	public abstract void onLookUp();
	
	public abstract void onLookDown();
	
	public abstract void onLookRight();
	
	public abstract void onLookLeft();
	
	public abstract void onMoveForward();
	
	public abstract void onMoveBackward();
	
	public abstract void onMoveLeft();
	
	public abstract void onMoveRight();
	
	public abstract void onLeftClick();
	
	public abstract void onRightClick();
	
	public abstract void onSneak();
	
	public abstract void onJump();
	
	public abstract void close();
	
	public abstract void onBlockMove();
	
	public abstract void onChunkMove();
	
	public abstract void onDrop();
	
	/**
	 * Anchor points on the 128 pixel map: x 0, 64 or 128 for left, centre and right, and y
	 * likewise for top, middle and bottom.
	 */
	public static enum TextAlign {
		TOP_LEFT(0, 0), TOP_CENTER(64, 0), TOP_RIGHT(128, 0), MIDDLE_LEFT(0, 64), MIDDLE_CENTER(64, 64), MIDDLE_RIGHT(128,
				64), BOTTOM_LEFT(0, 128), BOTTOM_CENTER(64, 128), BOTTOM_RIGHT(128, 128);
		
		private int	x;
		private int	y;
		
		private TextAlign(int x, int y){
			this.setX(x);
			this.setY(y);
		}
		
		public int getX() {
			return x;
		}
		
		private void setX(int x) {
			this.x = x;
		}
		
		public int getY() {
			return y;
		}
		
		private void setY(int y) {
			this.y = y;
		}
	}
}
