// Plain stand-in for the Bukkit server API, not a Minecraft server.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
