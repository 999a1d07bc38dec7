// Plain stand-in for the Bukkit server API, not a Minecraft server: a few blocks and buckets.
package org.bukkit;

public enum Material {
	AIR(false), STONE(false), FARMLAND(false), CHEST(true), LEVER(true), WATER_BUCKET(false), LAVA_BUCKET(false), MILK_BUCKET(false);

	private final boolean interactable;

	Material(boolean interactable) {
		this.interactable = interactable;
	}

	public boolean isInteractable() {
		return interactable;
	}
}
