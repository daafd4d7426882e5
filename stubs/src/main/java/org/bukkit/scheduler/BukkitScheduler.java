// Stand-in of Bukkit's scheduler: tasks run on the server's tick(), the given number of ticks later.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler{
	private final List<Runnable> tasks = new ArrayList<>();
	private final List<Long> due = new ArrayList<>();
	private long tick;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay){
		tasks.add(task);
		due.add(tick + Math.max(delay, 1));
		return tasks.size();
	}

	/**
	 * The server's part: one tick passes and the tasks due by then run.
	 */
	public void tick(){
		tick++;
		for(int i = 0; i < tasks.size(); i++){
			if(due.get(i) <= tick){
				Runnable task = tasks.remove(i);
				due.remove(i--);
				task.run();
			}
		}
	}
}
