// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Bukkit;

public record Player(String getName) {

	public void kickPlayer(String message) {
		System.out.println(getName + " kicked: " + message);
		Bukkit.getOnlinePlayers().remove(this);
	}
}
