// Stand-in of Bukkit's Material: the item types that PlayerMap and its runs use.
package org.bukkit;

public enum Material{
	AIR,
	MAP,
	STONE;
}
