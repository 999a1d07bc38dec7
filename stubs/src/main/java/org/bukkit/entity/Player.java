// Plain stand-in for the Bukkit server API, not a Minecraft server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender implements Entity {
	public Player(String name) {
		super(name);
	}

	// Where a player stands is not modelled.
	@Override
	public Location getLocation() {
		return null;
	}
}
