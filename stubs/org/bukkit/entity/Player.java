// Stand-in for a Bukkit player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {
	public Set<String> permissions = new HashSet<>();
	public int health = 20;
	private String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only listed nodes count here, whereas Bukkit also applies permission defaults.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	public void setHealth(int health) {
		this.health = health;
	}
}
