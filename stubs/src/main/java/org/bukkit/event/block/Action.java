// Plain stand-in for the Bukkit server API, not a Minecraft server.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK, PHYSICAL
}
