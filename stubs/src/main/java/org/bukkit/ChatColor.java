// Plain stand-in for the Bukkit server API, not a Minecraft server.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), GREEN('a'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
