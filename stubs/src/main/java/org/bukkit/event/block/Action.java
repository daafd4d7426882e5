// Stand-in of Bukkit's Action: what a click was.
package org.bukkit.event.block;

public enum Action{
	LEFT_CLICK_AIR,
	LEFT_CLICK_BLOCK,
	RIGHT_CLICK_AIR,
	RIGHT_CLICK_BLOCK,
	PHYSICAL;
}
