// Plain stand-in for the Bukkit server API, not a Minecraft server.
package org.bukkit.entity;

public interface Projectile extends Entity {
	Entity getShooter();
}
