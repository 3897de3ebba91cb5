// Stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Does not extend Event, unlike Bukkit's PlayerEvent.
 */
public abstract class PlayerEvent {
	private final Player player;

	public PlayerEvent(Player who) { player = who; }

	public Player getPlayer() { return player; }
}
