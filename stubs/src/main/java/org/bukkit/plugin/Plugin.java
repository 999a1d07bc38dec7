// Plain stand-in for the Bukkit server API, not a Minecraft server.
package org.bukkit.plugin;

public interface Plugin {
}
