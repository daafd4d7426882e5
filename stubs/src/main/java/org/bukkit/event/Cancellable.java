// Stand-in of Bukkit's Cancellable: an event whose handlers can stop what it tells of.
package org.bukkit.event;

public interface Cancellable{
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
