// Stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {
	/**
	 * Bukkit also has KICK_FULL, KICK_WHITELIST and KICK_OTHER.
	 */
	public enum Result { ALLOWED, KICK_BANNED }

	private Result result = Result.ALLOWED;
	private String message;

	public PlayerLoginEvent(Player player) { super(player); }

	public Result getResult() { return result; }
	public void setResult(Result result) { this.result = result; }
	public String getKickMessage() { return message; }
	public void setKickMessage(String message) { this.message = message; }
}
