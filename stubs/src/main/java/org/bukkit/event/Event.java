// Plain stand-in for the Bukkit server API, not a Minecraft server.
package org.bukkit.event;

public abstract class Event {
	public abstract HandlerList getHandlers();
}
