// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs the tasks tick by tick; a delay of 0 runs on the next tick. */
public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, period).id;
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, 0);
	}

	private BukkitTask schedule(Plugin plugin, Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(++lastId, plugin, task, currentTick + Math.max(1, delay), period);
		tasks.add(scheduled);
		return scheduled;
	}

	public void cancelTask(int id) {
		tasks.removeIf(task -> task.id == id);
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/** Runs the given number of ticks; a task cancelled while a tick runs does not run in it. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) {
				if (task.nextTick <= currentTick && tasks.contains(task)) {
					if (task.period > 0) {
						task.nextTick += task.period;
					} else {
						tasks.remove(task);
					}
					try {
						task.task.run();
					} catch (RuntimeException e) {
						System.err.println("Task #" + task.id + " for " + task.plugin.getName() + " generated an exception");
						e.printStackTrace();
					}
				}
			}
		}
	}
}
