/*
 * Limits how fast players click. Left and right clicks are counted per player in two maps, and any
 * action is taken when a count goes past the configured cps.max. The interact handler raises the
 * counts, and a repeating task started at enable empties them each second. Each count therefore
 * stands for clicks within the current second. The config is read again on every click.
 */
package fr.galdedex.cps;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Right-click count per player for the current second; the map below holds left clicks.
	 */
	private HashMap<Player, Integer> playercpsD = new HashMap<>();
	private HashMap<Player, Integer> playercpsG = new HashMap<>();

	@Override
	public void onEnable() {
		// Writes the default config if none exists, so the cps.* keys read on each click resolve.
		this.saveDefaultConfig();
		this.getLogger().info("Activation du plugin en cours !");
		Bukkit.getPluginManager().registerEvents(this, this);

		this.cps();

	}

	// Clears every online player's click counters once per second
	private void cps() {
		// Runs first after 20 ticks and then every 20 ticks, which is one second at the normal
		// tick rate.
		new BukkitRunnable() {

			@Override
			public void run() {

				// Drops players who went offline, since the loop below only visits online players.
				getPlayercpsG().keySet().retainAll(Bukkit.getOnlinePlayers());
				getPlayercpsD().keySet().retainAll(Bukkit.getOnlinePlayers());
				if (Bukkit.getOnlinePlayers().size() > 0) {

					for (Player player : Bukkit.getOnlinePlayers()) {
						if (getPlayercpsG().containsKey(player)) {
							getPlayercpsG().remove(player);
						}
						if (getPlayercpsD().containsKey(player)) {
							getPlayercpsD().remove(player);
						}
					}

				} else {
					return;
				}

			}
		}.runTaskTimer(this, 20, 20);
	}

	public HashMap<Player, Integer> getPlayercpsD() {
		return playercpsD;
	}

	public HashMap<Player, Integer> getPlayercpsG() {
		return playercpsG;
	}

	@EventHandler
	public void OnPlayerInteraWithEnvironnement(PlayerInteractEvent e) {
		if (e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {

			if (playercpsG.containsKey(e.getPlayer())) {

				// The first click stores 1 (below), and later clicks add 1. With cps.max 10, the
				// eleventh click in a second triggers the actions, and so does every click after
				// it.
				playercpsG.replace(e.getPlayer(), playercpsG.get(e.getPlayer()) + 1);
				if (playercpsG.get(e.getPlayer()) > getConfig().getInt("cps.max")) {
					if (getConfig().getBoolean("cps.kick.allow")) {
						// Turns & into § so colour codes in the message apply.
						e.getPlayer().kickPlayer(getConfig().getString("cps.kick.message").replace("&", "§"));
					}

					if (getConfig().getBoolean("cps.broadcast.allow")) {
						Bukkit.broadcastMessage(getConfig().getString("cps.broadcast.message").replace("&", "§")
								.replace("%player%", e.getPlayer().getName()));
					}

				}

			} else {
				playercpsG.put(e.getPlayer(), 1);

			}
		}

		// Right clicks are counted apart from left clicks, but both are checked against the same
		// cps.max.
		if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			if (playercpsD.containsKey(e.getPlayer())) {

				playercpsD.replace(e.getPlayer(), playercpsD.get(e.getPlayer()) + 1);

				if (playercpsD.get(e.getPlayer()) > getConfig().getInt("cps.max")) {
					if (getConfig().getBoolean("cps.kick.allow")) {
						e.getPlayer().kickPlayer(getConfig().getString("cps.kick.message").replace("&", "§"));
					}

					if (getConfig().getBoolean("cps.broadcast.allow")) {
						Bukkit.broadcastMessage(getConfig().getString("cps.broadcast.message").replace("&", "§")
								.replace("%player%", e.getPlayer().getName()));
					}

				}

			} else {
				playercpsD.put(e.getPlayer(), 1);

			}

		}

	}
}
