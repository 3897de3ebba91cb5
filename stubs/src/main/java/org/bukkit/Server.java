// Stand-in: a console server.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface; this class also acts as its own PluginManager and runs one
 * plugin from console lines until stop.
 */
public class Server implements PluginManager {
	public final File plugins;
	public final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
	private final PrintStream out;
	private final LinkedHashMap<String, OnlinePlayer> online = new LinkedHashMap<>();
	private final ArrayList<Listener> listeners = new ArrayList<>();

	public Server(File plugins, PrintStream out) {
		this.plugins = plugins;
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		new Server(new File("plugins"), System.out).run(new Scanner(System.in));
	}

	public void run(Scanner in) throws Exception {
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.onEnable();
		for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			String[] a = line.split(" +");
			switch (a[0]) {
			case "join":
				OnlinePlayer player = new OnlinePlayer(a[1], UUID.fromString(a[2]));
				PlayerLoginEvent login = callEvent(new PlayerLoginEvent(player));
				if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
					out.println(a[1] + " was kicked: " + login.getKickMessage());
				} else {
					online.put(a[1], player);
					callEvent(new PlayerJoinEvent(player));
				}
				break;
			case "quit":
				online.remove(a[1]);
				break;
			case "op":
				online.get(a[1]).op = true;
				break;
			case "move":
				player = online.get(a[1]);
				player.location = callEvent(new PlayerMoveEvent(player, player.location, new Location(line.split(" +", 3)[2]))).getTo();
				out.println(a[1] + " is at " + player.location);
				break;
			default:
				for (String name : description.getCommands().keySet()) {
					// Commands match case-insensitively, with an optional plugin-name prefix;
					// plugin.yml aliases are not recognised, unlike Bukkit.
					if (a[1].matches("(?i)/(" + description.getName() + ":)?" + name)) {
						plugin.onCommand(online.get(a[0]), new Command(name), a[1].substring(1), Arrays.copyOfRange(a, 2, a.length));
					}
				}
			}
		}
		plugin.onDisable();
	}

	public PluginManager getPluginManager() { return this; }
	public Player getPlayer(String name) { return online.get(name); }
	public Collection<? extends Player> getOnlinePlayers() { return online.values(); }
	/**
	 * The plugin argument is ignored, and handlers run in registration order with no EventPriority
	 * ordering.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	private <T> T callEvent(T event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		return event;
	}

	private class OnlinePlayer implements Player {
		final String name;
		final UUID id;
		boolean op;
		Location location = new Location("0 0 0");

		OnlinePlayer(String name, UUID id) {
			this.name = name;
			this.id = id;
		}

		/**
		 * Color codes are stripped and the text is printed to the output stream.
		 */
		public void sendMessage(String message) { out.println(name + " <- " + message.replaceAll("\u00A7.", "")); }
		public Server getServer() { return Server.this; }
		public String getName() { return name; }
		public boolean isOp() { return op; }
		public UUID getUniqueId() { return id; }
	}
}
