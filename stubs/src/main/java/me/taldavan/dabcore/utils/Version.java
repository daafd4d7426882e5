// Stand-in of the author's library class, written from its callers: the server's version.
package me.taldavan.dabcore.utils;

import org.bukkit.Bukkit;

public final class Version{
	private Version(){
	}

	/**
	 * Whether the server is 1.9 or newer, read from a version such as "1.12.2-R0.1-SNAPSHOT".
	 */
	public static boolean isAtleastNine(){
		String[] parts = Bukkit.getBukkitVersion().split("[.-]");
		return Integer.parseInt(parts[0]) > 1 || Integer.parseInt(parts[1]) >= 9;
	}
}
