// Example: the Bukkit server's part for PvpProtect.
package com.pelvonex.pvpprotect;

import com.earth2me.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Example {
	static PvpProtect plugin;

	static void load(Essentials essentials) {
		// Each call makes a new server, which drops the plugins and tasks left by an earlier load,
		// so every test starts clean.
		Bukkit.server = new Bukkit();
		Bukkit.server.plugins.put("Essentials", essentials);
		// The plugin is put in the map before onEnable runs, so a test can see if enabling removed
		// it.
		Bukkit.server.plugins.put("PvpProtect", plugin = new PvpProtect());
		plugin.onEnable();
	}

	static boolean hit(Entity damager, Entity entity) {
		EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(damager, entity);
		plugin.onEntityDamageByEntity(e);
		return e.isCancelled();
	}

	static boolean type(Player player, String command) {
		PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(player, command);
		plugin.onCommandProcessed(e);
		return e.cancelled;
	}

	/**
	 * Runs the first scheduled task n times, one run per simulated second. For n above zero, a
	 * load that scheduled nothing makes get(0) throw IndexOutOfBoundsException.
	 */
	static void seconds(int n) {
		while (n-- > 0)
			Bukkit.server.tasks.get(0).run();
	}

	public static void main(String[] args) {
		load(new Essentials());
		Player alice = new Player("alice"), bob = new Player("bob");
		hit(alice, bob);
		type(bob, "/fly");
		seconds(7);
		hit(alice, bob);
		plugin.onPlayerLogout(new PlayerQuitEvent(bob));
	}
}
