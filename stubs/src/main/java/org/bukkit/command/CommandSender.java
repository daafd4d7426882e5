// Stand-in of Bukkit's CommandSender: who types a command.
package org.bukkit.command;

public interface CommandSender{
	String getName();

	boolean hasPermission(String permission);

	void sendMessage(String message);
}
