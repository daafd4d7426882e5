// Stand-in of Bukkit's PluginCommand: a command from a plugin.yml and the executor it is handed to.
package org.bukkit.command;

public class PluginCommand extends Command{
	private CommandExecutor executor;

	public PluginCommand(String name, String usage){
		super(name, usage);
	}

	public CommandExecutor getExecutor(){
		return executor;
	}

	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}
}
