// Stand-in of Bukkit's console: holds every permission and keeps what it is told.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender{
	private final List<String> messages = new ArrayList<>();

	@Override
	public String getName(){
		return "CONSOLE";
	}

	@Override
	public boolean hasPermission(String permission){
		return true;
	}

	@Override
	public void sendMessage(String message){
		messages.add(message);
	}

	public List<String> getMessages(){
		return messages;
	}
}
