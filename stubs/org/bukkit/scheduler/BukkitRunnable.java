// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	/**
	 * This returns nothing, unlike Bukkit, which returns a BukkitTask.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		long[] ticksLeft = { delay };
		Bukkit.TASKS.add(() -> {
			if (--ticksLeft[0] <= 0) {
				ticksLeft[0] = period;
				run();
			}
		});
	}
}
