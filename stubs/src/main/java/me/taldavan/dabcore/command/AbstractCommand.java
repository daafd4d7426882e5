// Stand-in of the author's library class, written from its callers: a command that hands itself
// to the server as the executor of the plugin.yml command of its name.
package me.taldavan.dabcore.command;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;

public abstract class AbstractCommand implements CommandExecutor{
	private final String command;

	public AbstractCommand(String command){
		this.command = command;
	}

	public void register(){
		Bukkit.getPluginCommand(command).setExecutor(this);
	}
}
