// Stand-in of Bukkit's CommandExecutor: runs a command; false makes the server show its usage.
package org.bukkit.command;

public interface CommandExecutor{
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
