// Plain stand-in for the Bukkit server API, not a Minecraft server.
// Handlers run in this order, lowest first.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
