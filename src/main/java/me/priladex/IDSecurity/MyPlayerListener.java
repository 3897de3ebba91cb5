/*
 * Checks, on login, join and move, whether a player's live UUID matches the one stored under their
 * name. On a first login, the name is recorded with that player's UUID. On a mismatch, login is
 * refused when SecurityMethod is Ban, and movement is undone when it is Freeze. Join greets
 * matching players and warns mismatched ones.
 */
package me.priladex.IDSecurity;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class MyPlayerListener implements Listener {
	
	/**
	 * Shared by all handlers and set by the constructor, so it refers to the most recently
	 * constructed plugin.
	 */
	public static IDSecurity plugin;
	
	public MyPlayerListener(IDSecurity plugin) {
		MyPlayerListener.plugin=plugin;
	}
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent event) {
		// Reloading from disk first makes edits to either file take effect for this check.
		plugin.configAccessor.reloadConfig();
		plugin.reloadConfig();
		Player player = event.getPlayer();
		if (plugin.configAccessor.getConfig().contains(player.getName().toString())) {
			plugin.reloadConfig();
			// Compares stored and live UUID strings ignoring case; a name stored with another
			// account's UUID under SecurityMethod Ban yields KICK_BANNED, while other methods let
			// the login through.
			if (!plugin.configAccessor.getConfig().getString(player.getName().toString()).equalsIgnoreCase(player.getUniqueId().toString())) {
				if (plugin.getConfig().getString("SecurityMethod").equalsIgnoreCase("Ban")) {
					event.setKickMessage(plugin.getConfig().getString("BanMessage"));
					event.setResult(PlayerLoginEvent.Result.KICK_BANNED);
				}
			}
		} else {
			// The first account to log in under a name claims it, so later logins by another
			// account under that name mismatch.
			plugin.configAccessor.getConfig().createSection(player.getName().toString());
			plugin.configAccessor.saveConfig();
			plugin.configAccessor.getConfig().set(player.getName().toString(), player.getUniqueId().toString());
			plugin.configAccessor.saveConfig();
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		plugin.configAccessor.reloadConfig();
		Player player = event.getPlayer();
		if (plugin.configAccessor.getConfig().contains(player.getName().toString())) {
			if (plugin.configAccessor.getConfig().getString(player.getName().toString()).equalsIgnoreCase(player.getUniqueId().toString())) {
				plugin.reloadConfig();
				// A JoinMessage of exactly "NIL" (case-sensitive) turns the greeting off.
				if (!plugin.getConfig().getString("JoinMessage").equals("NIL")) {
					player.sendMessage(ChatColor.GREEN+plugin.getConfig().getString("JoinMessage"));
				}
			} else {
				player.sendMessage(ChatColor.RED+"You have changed your name and have been frozen for security reasons. Ask an admin to unfreeze you.");
			}
		}
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		// Testing the method first skips the players.yml reload on every move when freezing is not
		// in use.
		if (plugin.getConfig().getString("SecurityMethod").equalsIgnoreCase("Freeze")) {
			plugin.configAccessor.reloadConfig();
			Player player = event.getPlayer();
			if (plugin.configAccessor.getConfig().contains(player.getName().toString())) {
				if (!plugin.configAccessor.getConfig().getString(player.getName().toString()).equalsIgnoreCase(player.getUniqueId().toString())) {
					// keep a mismatched player in place by sending them back to where the move started
					event.setTo(event.getFrom());
				} 
			}
		}
	}
}
