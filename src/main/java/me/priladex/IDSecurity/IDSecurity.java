/*
 * Records in players.yml the UUID first seen under each player name, and gives operators commands
 * to view those entries or re-bind them to the current UUID. On enable it registers the listener
 * and writes default copies of config.yml and players.yml. The listener then checks every login
 * against the stored entry. The commands read and write the same ConfigAccessor the listener uses,
 * so a reset here changes the outcome of the next check there.
 */
package me.priladex.IDSecurity;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class IDSecurity extends JavaPlugin implements Listener {
	
	/**
	 * Logs through the server-wide logger named "Minecraft" rather than the plugin's own logger.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public static IDSecurity plugin;
	/**
	 * Built during field initialisation, which also stores this instance in the listener's static
	 * field before onEnable registers it.
	 */
	public final MyPlayerListener pl = new MyPlayerListener(this);
	/**
	 * Holds the name-to-UUID entries, kept apart from config.yml, which holds SecurityMethod,
	 * BanMessage and JoinMessage.
	 */
	public final ConfigAccessor configAccessor = new ConfigAccessor(this,"players.yml");
	
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has Been Disabled!");
	}

	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has Been Enabled!");
		Bukkit.getServer().getPluginManager().registerEvents(pl, this);
		// Writes the bundled config.yml only when no file exists yet, so the listener's getString
		// lookups have keys to read.
		this.saveDefaultConfig();
		configAccessor.saveDefaultConfig();
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		if (cmd.getName().equalsIgnoreCase("IDReset")) {
			if (args.length == 1) {
				// Only names already recorded by a login can be reset, and this check runs before
				// the op check.
				if (configAccessor.getConfig().contains(args[0])) {
					if (sender.isOp()) {
						Player target = sender.getServer().getPlayer(args[0]);
						// Storing the live UUID under the name makes later checks match, which
						// lifts the ban or freeze; an offline name is cleared.
						configAccessor.getConfig().set(args[0], target == null ? null : target.getUniqueId().toString());
						configAccessor.saveConfig();
						sender.sendMessage(ChatColor.GREEN+"[UUIDSecurity] "+args[0]+"'s ID has been reset. He has been unfrozen!");
						if (target != null) {
							target.sendMessage(ChatColor.GREEN+"[UUIDSecurity] Your security ID has been updated");
						}
					} else {
						sender.sendMessage(ChatColor.RED+"[UUIDSecurity] You do not have permission to perform this command");
					}
				} else {
					sender.sendMessage(ChatColor.RED+"[UUIDSecurity] This player does not exist in the config file. He has not logged on since the plugin was enabled");
				}
			} else {
				sender.sendMessage(ChatColor.RED+"[UUIDSecurity] Correct Usage: /IDReset <target>");
			}
		} else if (cmd.getName().equalsIgnoreCase("IDResetAll")) {
			if (args.length == 0) {
				if (sender.isOp()) {
					// Each online player's entry is overwritten with their live UUID, so anyone
					// flagged under that name matches again; entries of offline players keep their
					// stored value.
					for (Player p: sender.getServer().getOnlinePlayers()) {
						p.sendMessage(ChatColor.GREEN+"[UUIDSecurity] Your security ID has been updated");
						configAccessor.getConfig().set(p.getName().toString(), p.getUniqueId().toString());
						configAccessor.saveConfig();
					}
					configAccessor.saveConfig();
					sender.sendMessage(ChatColor.GREEN+"[UUIDSecurity] Everyone's ID has been reset. They have been unfrozen!");
				} else {
					sender.sendMessage(ChatColor.RED+"[UUIDSecurity] You do not have permission to perform this command");
				}
			} else {
				sender.sendMessage(ChatColor.RED+"[UUIDSecurity] Correct Usage: /IDResetAll");
			}
		} else if (cmd.getName().equalsIgnoreCase("ID")) {
			// Without an argument, a player sees their own live UUID; console input with no
			// argument falls through to the usage reply.
			if (args.length == 0 && sender instanceof Player) {
				sender.sendMessage(ChatColor.GREEN+"[UUIDSecurity] Your UUID is "+((Player) sender).getUniqueId().toString());
			} else if (args.length == 1) {
				// getString returns null for an unrecorded name, which selects the "has not
				// played" reply; the op check comes after, so non-ops still learn whether a name
				// is recorded.
				String targetUUID = configAccessor.getConfig().getString(args[0]);
				if (targetUUID != null) {
					if (sender.isOp()) {
						sender.sendMessage(ChatColor.GREEN+"[UUIDSecurity] "+args[0]+"'s UUID is "+targetUUID);
					} else {
						sender.sendMessage(ChatColor.RED+"[UUIDSecurity] You do not have permission to perform this command");
					}
				} else {
					sender.sendMessage(ChatColor.RED+"[UUIDSecurity] That player has not played on this server!");
				}
			} else {
				sender.sendMessage(ChatColor.RED+"[UUIDSecurity] Correct Usage: /ID <target name>");
			}
		}
		// Returning true for every path means Bukkit never adds its own usage message.
		return true;
	}
}
