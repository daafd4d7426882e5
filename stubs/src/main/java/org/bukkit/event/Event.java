// Stand-in of Bukkit's Event. The stand-in plugin manager finds handlers by event class, so the
// HandlerList that an event hands out is not used by it.
package org.bukkit.event;

public abstract class Event{
	public HandlerList getHandlers(){
		return null;
	}
}
