// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {

	final int id;
	final Plugin plugin;
	final Runnable task;
	final long period;
	long nextTick;

	BukkitTask(int id, Plugin plugin, Runnable task, long nextTick, long period) {
		this.id = id;
		this.plugin = plugin;
		this.task = task;
		this.nextTick = nextTick;
		this.period = period;
	}
}
