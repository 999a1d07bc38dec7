// Plain stand-in for the Bukkit server API, not a Minecraft server.
// The stand-in server's console: java -jar bukkit-stand-in.jar PLUGIN.jar... loads each plug-in
// jar in the order given, then reads the lines below from standard input until "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Console {
	public final Map<String, Player> players = new HashMap<>();
	public final CommandSender sender = new CommandSender("CONSOLE");
	private final Server server;

	public Console(Server server) {
		this.server = server;
		sender.setOp(true);
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = new Server(new File("plugins"));
		// Each jar sees the classes of the jars before it, and reads its own plugin.yml and config.yml.
		ClassLoader loader = Console.class.getClassLoader();
		for (String jar : args) {
			loader = new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, loader) {
				@Override
				public URL getResource(String name) {
					URL own = findResource(name);
					return own != null ? own : super.getResource(name);
				}
			};
			server.loadPlugin(loader);
		}
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				Cancellable action = console.run(line);
				if (action != null)
					System.out.println(line.trim() + ": " + (action.isCancelled() ? "cancelled" : "allowed"));
			} catch (RuntimeException e) {
				System.out.println("Cannot run \"" + line.trim() + "\": " + e);
			}
		}
		server.shutdown();
	}

	// Runs one console line; returns the event it fired, or null for a line that fires none.
	public Cancellable run(String line) {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "join":
			players.put(w[1], new Player(w[1]));
			return null;
		case "op":
			player(w[1]).setOp(true);
			return null;
		case "perm":
			player(w[1]).permissions.add(w[2]);
			return null;
		case "ignite":
			return fire(new BlockIgniteEvent(block(Material.AIR, w, 1), null));
		}
		if (w[0].startsWith("/")) {
			server.dispatchCommand(sender, line.trim().substring(1));
			return null;
		}
		Player p = player(w[0]);
		if (w[1].startsWith("/")) {
			server.dispatchCommand(p, line.substring(line.indexOf('/') + 1));
			return null;
		}
		Entity hanging = () -> at(w, 2);
		return fire(switch (w[1]) {
		case "break" -> new BlockBreakEvent(block(Material.valueOf(w[2]), w, 3), p);
		case "place" -> new BlockPlaceEvent(block(Material.valueOf(w[2]), w, 3), p);
		case "click" -> new PlayerInteractEvent(p, w[2].equals("physical") ? Action.PHYSICAL
				: Action.valueOf(w[2].toUpperCase() + "_CLICK_BLOCK"), block(Material.valueOf(w[3]), w, 4));
		case "trample" -> new PlayerInteractEvent(p, Action.PHYSICAL, block(Material.valueOf(w[2]), w, 3));
		case "empty" -> new PlayerBucketEmptyEvent(p, block(Material.STONE, w, 3), Material.valueOf(w[2]));
		case "hang" -> new HangingPlaceEvent(p, block(Material.STONE, w, 2));
		case "unhang" -> new HangingBreakByEntityEvent(hanging, p);
		// This projectile's getLocation gives null, unlike Bukkit, where an entity always has a
		// location; only its shooter is set.
		case "shoot" -> new HangingBreakByEntityEvent(hanging, new Projectile() {
			@Override
			public Location getLocation() {
				return null;
			}

			@Override
			public Entity getShooter() {
				return p;
			}
		});
		case "ignite" -> new BlockIgniteEvent(block(Material.AIR, w, 2), p);
		default -> throw new IllegalArgumentException("no such action: " + w[1]);
		});
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null)
			throw new IllegalArgumentException("no player " + name + " has joined");
		return player;
	}

	// The location whose X Y Z start at w[i].
	private static Location at(String[] w, int i) {
		return new Location(Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
	}

	private static Block block(Material type, String[] w, int i) {
		return new Block(type, at(w, i));
	}

	private Cancellable fire(Event event) {
		server.getPluginManager().callEvent(event);
		return (Cancellable) event;
	}
}
