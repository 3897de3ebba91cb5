// Stand-in.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only two colors here; Bukkit's ChatColor has many more.
	 */
	GREEN, RED;

	public String toString() { return "\u00A7" + "ac".charAt(ordinal()); }
}
