/*
 * Combat tagging for a Bukkit server, built on the Essentials plugin. When a player directly
 * damages another player who lacks the untagable permission, the victim goes into the shared
 * tagged map with a counter of 7. A repeating task started on enable lowers every counter once per
 * second and drops entries that reach zero. Tagged players cannot run /fly or /god, and quitting
 * while tagged kills them.
 */
package com.pelvonex.pvpprotect;

import com.earth2me.essentials.Essentials;
import com.earth2me.essentials.User;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class PvpProtect extends JavaPlugin implements Listener {

	/**
	 * Holds a player only while they are tagged; the value counts down from 7.
	 */
	public Map<Player, Integer> tagged = new HashMap<Player, Integer>();

	public void onEnable() {
		// The damage handler needs Essentials to look up users, so without it the plugin disables
		// itself before registering listeners or the timer.
		if (getEss() == null) {
			System.out.println("You must have Essentials installed");
			getPluginLoader().disablePlugin(this);
			return;
		}

		Bukkit.getPluginManager().registerEvents(this, this);

		// counts down each tag once per second and releases players whose tag ran out
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				// An explicit iterator lets expired entries be removed during the loop.
				Iterator<Map.Entry<Player, Integer>> it = tagged.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<Player, Integer> entry = it.next();
					Player p = entry.getKey();
					int i = entry.getValue();
					// The counter is decremented before the test, so a fresh tag of 7 is released
					// on the seventh run, about 140 ticks after the last hit.
					if (--i == 0) {
						p.sendMessage("§aYou are no longer pvp-tagged! You are free to logout without penalty.");
						it.remove();
					} else {
						entry.setValue(i);
					}
				}
			}
		} , 20, 20);
	}

	// end enable, begin sub functions

	
	/** blocks /fly and /god for tagged players.**/
	@EventHandler
	public void onCommandProcessed(PlayerCommandPreprocessEvent e) {
		// Only the first word is checked, after slashes are stripped, so "/fly on" and "/FLY" both
		// match.
		String[] words = e.getMessage().split(" ");
		Player p = e.getPlayer();

		if (words[0].replace("/", "").equalsIgnoreCase("fly")) {
			if (tagged.containsKey(p)
					&& !p.hasPermission("pvpprotect.untagable")) {
				p.sendMessage("§cYou cannot do /fly while tagged!");
				e.setCancelled(true);
				return;
			}
		}

		if (words[0].replace("/", "").equalsIgnoreCase("god")) {
			if (tagged.containsKey(p)
					&& !p.hasPermission("pvpprotect.untagable")) {
				p.sendMessage("§cYou cannot do /god while tagged!");
				e.setCancelled(true);
				return;
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
		// Damage another handler already cancelled neither tags nor warns.
		if (e.isCancelled())
			return;
		
		if (e.getDamager() instanceof Player) {
			Player damager = (Player) e.getDamager();
			// The Essentials user supplies the flying and god-mode state checked below.
			User du = getEss().getUserMap().getUser(damager.getName());

			if (du.isFlying()) {
				if (!(e.getEntity() instanceof Player)) {
					if (!damager.hasPermission("pvpprotect.flypvp.mob")) {
						damager.sendMessage(ChatColor.DARK_RED
								+ "You must turn off flying to hurt mobs");
						e.setCancelled(true);
						return;
					}
				} else {
					if (!damager.hasPermission("pvpprotect.flypvp.player")) {
						damager.sendMessage(ChatColor.DARK_RED
								+ "You must turn off flying to hurt players");
						e.setCancelled(true);
						return;
					}
				}
			}
			
			if (du.isGodModeEnabled()) {
				if (!(e.getEntity() instanceof Player)) {
					if (!damager.hasPermission("pvpprotect.godpvp.mob")) {
						damager.sendMessage(ChatColor.DARK_RED
								+ "You must turn off god to hurt mobs.");
						e.setCancelled(true);
						return;
					}
				} else {
					if (!damager.hasPermission("pvpprotect.godpvp.player")) {
						damager.sendMessage(ChatColor.DARK_RED
								+ "You must turn off god to hurt players.");
						e.setCancelled(true);
						return;
					}
				}
			}
			
			// Arrows and other projectiles are not Player damagers, so only melee hits by a player
			// tag anyone.
			if (e.getEntity() instanceof Player
					&& !((Player) e.getEntity()).hasPermission("pvpprotect.untagable")) {
				// The warning goes out only for a new tag, but the put below resets an existing
				// tag to 7 on every hit.
				if (!tagged.containsKey(e.getEntity())) {
					((Player) e.getEntity())
							.sendMessage("§4You are combat tagged! You cannot use modes s/a fly or god AND cannot logout without death!");
				}
				
				tagged.put((Player) e.getEntity(), 7);
			}
		}
	}

	@EventHandler
	public void onPlayerLogout(PlayerQuitEvent e) {
		if (tagged.containsKey(e.getPlayer())) {
			// Setting health to zero kills the quitting player; the entry is not removed here and
			// stays until the timer expires it.
			e.getPlayer().setHealth(0);
			Bukkit.broadcastMessage("§c"+e.getPlayer().getName()+" died from §6Pvp-logging! §cDon't be an idiot like him, fight your battles");
		}
	}

	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning false for any other label lets Bukkit show the command's usage.
		if (label.equalsIgnoreCase("pvprot"))  {
			sender.sendMessage("§aPvpProtection v 1.1");
			return true;
		}
		return false;
	}
	
	public Essentials getEss() {
		Plugin plugin = Bukkit.getPluginManager().getPlugin("Essentials");
		if (plugin instanceof Essentials)
			return (Essentials) plugin;
		
		return null;
	}
}
