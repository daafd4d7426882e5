// Stand-in of a Bukkit server: a plain in-memory server with two worlds, online players, maps,
// plug-ins loaded from their plugin.yml, commands, a scheduler and the host's part (join, quit,
// kick, tick). It is not Minecraft: no terrain, no network.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server{
	private final String version;
	private final List<World> worlds = Arrays.asList(new World("world"), new World("world_nether"));
	private final List<Player> online = new ArrayList<>();
	private final List<MapView> maps = new ArrayList<>();
	private final Map<String, PlayerInventory> inventories = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	/**
	 * version as Bukkit gives it, for example "1.12.2-R0.1-SNAPSHOT". The server becomes Bukkit's.
	 */
	public Server(String version){
		this.version = version;
		Bukkit.setServer(this);
	}

	public String getBukkitVersion(){
		return version;
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public BukkitScheduler getScheduler(){
		return scheduler;
	}

	public List<World> getWorlds(){
		return worlds;
	}

	public List<Player> getOnlinePlayers(){
		return new ArrayList<>(online);
	}

	public Player getPlayer(UUID uuid){
		for(Player p : online){
			if(p.getUniqueId().equals(uuid)){
				return p;
			}
		}
		return null;
	}

	public MapView createMap(World world){
		MapView map = new MapView((short)maps.size());
		maps.add(map);
		return map;
	}

	public MapView getMap(short id){
		return id >= 0 && id < maps.size() ? maps.get(id) : null;
	}

	public PluginCommand getPluginCommand(String name){
		return commands.get(name);
	}

	public ConsoleCommandSender getConsoleSender(){
		return console;
	}

	/**
	 * Loads the plug-in whose plugin.yml is on the class path, with its data folder at
	 * pluginsFolder/name, registers its commands and enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(File pluginsFolder) throws Exception{
		ClassLoader loader = Server.class.getClassLoader();
		Map<String, Object> description;
		try(InputStream in = loader.getResourceAsStream("plugin.yml")){
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin)Class.forName((String)description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String)description.get("name")));
		Map<String, Map<String, Object>> list = (Map<String, Map<String, Object>>)description.get("commands");
		if(list != null){
			for(Map.Entry<String, Map<String, Object>> e : list.entrySet()){
				commands.put(e.getKey(), new PluginCommand(e.getKey(), e.getValue() == null ? null : (String)e.getValue().get("usage")));
			}
		}
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugins(){
		for(JavaPlugin plugin : plugins){
			plugin.onDisable();
		}
		plugins.clear();
	}

	/**
	 * A command line without the slash. A command that returns false shows its usage.
	 */
	public boolean dispatchCommand(CommandSender sender, String line){
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if(command == null || command.getExecutor() == null){
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		if(!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))){
			if(command.getUsage() != null){
				sender.sendMessage(command.getUsage().replace("<command>", words[0]));
			}
			return false;
		}
		return true;
	}

	/**
	 * The player stands at the first world's spawn and is online when PlayerJoinEvent fires. The
	 * inventory is the one the player left with, as the server keeps it.
	 */
	public Player join(String name, String... permissions){
		PlayerInventory inventory = inventories.computeIfAbsent(name, n -> new PlayerInventory());
		Player player = new Player(name, new Location(worlds.get(0), 0.5, 64, 0.5, 0, 0), inventory, permissions);
		online.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player){
		pluginManager.callEvent(new PlayerQuitEvent(player));
		online.remove(player);
	}

	/**
	 * As a server sends them: PlayerKickEvent, then the player quits.
	 */
	public void kick(Player player){
		pluginManager.callEvent(new PlayerKickEvent(player));
		quit(player);
	}

	/**
	 * One server tick: the tasks that are due, then each map held in the main or off hand rendered
	 * for its holder and sent.
	 */
	public void tick(){
		scheduler.tick();
		for(Player player : getOnlinePlayers()){
			for(ItemStack is : new ItemStack[]{player.getItemInHand(), player.getInventory().getItemInOffHand()}){
				MapView map = is != null && is.getType() == Material.MAP ? getMap(is.getDurability()) : null;
				if(map != null){
					map.render(player);
					player.sendMap(map);
				}
			}
		}
	}
}
