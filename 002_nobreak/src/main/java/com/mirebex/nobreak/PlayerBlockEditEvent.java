/*
 * Cancellable Bukkit event holding the editing player and location. Whatever a handler passes to
 * setCancelled stays in a flag that the caller reads back through isCancelled.
 */
package com.mirebex.nobreak;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired before No Break checks a player's edit at a location. Another plugin that cancels it
 * vetoes the edit.
 */
public class PlayerBlockEditEvent extends Event implements Cancellable {
	/**
	 * Bukkit finds handlers through the static getHandlerList, so getHandlers must return this
	 * same shared list.
	 */
	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final Location location;
	/**
	 * Stays false unless a handler cancels.
	 */
	private boolean cancelled;

	public PlayerBlockEditEvent(Player player, Location location) {
		this.player = player;
		this.location = location;
	}

	public Player getPlayer() {
		return player;
	}

	public Location getLocation() {
		return location;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
