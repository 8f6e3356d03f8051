// Stand-in for the Bukkit API and server; main is the start.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

	public static final List<Runnable> TASKS = new ArrayList<>();
	public static Map<String, Object> description;
	private static final List<Listener> LISTENERS = new ArrayList<>();
	private static final Collection<Player> PLAYERS = new HashSet<>();

	public static Bukkit getPluginManager() {
		return new Bukkit();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		LISTENERS.add(listener);
	}

	public static Collection<Player> getOnlinePlayers() {
		return PLAYERS;
	}

	public static void broadcastMessage(String message) {
		System.out.println(message);
	}

	public static void main(String[] args) throws Exception {
		TASKS.clear();
		LISTENERS.clear();
		description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		((JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance()).onEnable();
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("wait")) {
				// Each wait runs every scheduled task 20 times at once, one second's worth of
				// server ticks, with no real time passing.
				for (int tick = 0; tick < 20; tick++) {
					TASKS.forEach(Runnable::run);
				}
				continue;
			}
			PlayerInteractEvent event = new PlayerInteractEvent(new Player(args[i]), Action.valueOf(args[++i]));
			PLAYERS.add(event.getPlayer());
			for (Listener listener : LISTENERS) {
				for (var method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class)) {
						method.invoke(listener, event);
					}
				}
			}
		}
	}
}
