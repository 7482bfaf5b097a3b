// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
	/**
	 * Returns the server, not a PluginLoader.
	 */
	public Bukkit getPluginLoader() {
		return Bukkit.server;
	}
}
