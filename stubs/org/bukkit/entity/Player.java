// Stand-in for a Bukkit player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {
	public final Set<String> permissions = new HashSet<>();
	public int health = 20;
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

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
