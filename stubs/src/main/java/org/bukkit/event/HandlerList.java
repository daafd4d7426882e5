// Stand-in of Bukkit's HandlerList: events hold one; the stand-in plugin manager keeps handlers itself.
package org.bukkit.event;

public class HandlerList{
}
