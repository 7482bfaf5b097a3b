/*
 * JUnit tests drive PvpProtect through Example's helpers on the stub server. Each test first calls
 * load, which replaces Bukkit.server, then feeds damage, command, timer and quit events. The tests
 * check whether events were cancelled, the plugin's tagged collection and player health.
 */
package com.pelvonex.pvpprotect;

import static com.pelvonex.pvpprotect.Example.*;
import static org.junit.Assert.*;

import com.earth2me.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.Test;

public class PvpProtectTest {
	/**
	 * JUnit builds a new test instance per method, so each test gets a fresh Essentials with an
	 * empty user map.
	 */
	Essentials ess = new Essentials();
	Player alice = new Player("alice"), bob = new Player("bob");

	@Test
	public void disablesWithoutEssentials() {
		load(null);
		assertFalse(Bukkit.server.plugins.containsValue(plugin));
		assertTrue(Bukkit.server.tasks.isEmpty());
	}

	@Test
	public void tagRefusesFlyAndGodForSevenSeconds() {
		load(ess);
		hit(alice, bob);
		// Six timer runs still leave bob tagged; the single run that follows is expected to clear
		// the tag.
		seconds(6);
		assertTrue(type(bob, "/FLY bob"));
		assertTrue(type(bob, "/god"));
		seconds(1);
		assertFalse(type(bob, "/fly"));
		hit(alice, bob);
		bob.permissions.add("pvpprotect.untagable");
		assertFalse(type(bob, "/fly"));
	}

	@Test
	public void flyingOrGodAttackerCannotHurt() {
		load(ess);
		// In this stub, getUser creates alice's User on the first call and returns the same one
		// afterwards, so this flag persists.
		ess.getUserMap().getUser("alice").flying = true;
		assertTrue(hit(alice, bob));
		assertTrue(plugin.tagged.isEmpty());
		alice.permissions.add("pvpprotect.flypvp.mob");
		Entity mob = new Entity() {};
		assertFalse(hit(alice, mob));
		ess.getUserMap().getUser("alice").god = true;
		assertTrue(hit(alice, mob));
	}

	@Test
	public void taggedQuitterDies() {
		load(ess);
		hit(alice, bob);
		alice.permissions.add("pvpprotect.untagable");
		// Because alice is untagable, bob's return hit is expected to leave the count of tagged
		// players at one.
		hit(bob, alice);
		plugin.onPlayerLogout(new PlayerQuitEvent(bob));
		assertEquals(1, plugin.tagged.size());
		assertEquals(0, bob.health);
	}

	@Test
	public void pvprotAnswers() {
		load(ess);
		assertTrue(plugin.onCommand(bob, null, "pvprot", null));
	}
}
