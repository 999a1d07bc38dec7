// Plain stand-in for the Bukkit server API, not a Minecraft server.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
	Location getLocation();
}
