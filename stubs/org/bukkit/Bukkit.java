// Stand-in for the Bukkit server.
package org.bukkit;

import java.util.*;

import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class Bukkit {
	public static Bukkit server;
	public Map<String, Plugin> plugins = new HashMap<>();
	public List<Runnable> tasks = new ArrayList<>();

	public static Bukkit getPluginManager() {
		return server;
	}

	public static Bukkit getScheduler() {
		return server;
	}

	public static void broadcastMessage(String message) {
		System.out.println(message);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void disablePlugin(Plugin plugin) {
		plugins.values().remove(plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
	}

	/**
	 * Delay and period are ignored here, whereas Bukkit itself runs the task every period ticks.
	 */
	public void scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
	}
}
