// Stand-in.
package org.bukkit;

public class Location {
	/**
	 * Holds only text; Bukkit's Location holds a world, coordinates, yaw and pitch.
	 */
	private final String text;

	Location(String text) { this.text = text; }

	public String toString() { return text; }
}
