// Plain stand-in for the Bukkit server API, not a Minecraft server.
package org.bukkit.event.hanging;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class HangingBreakByEntityEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Entity entity;
	private final Entity remover;
	private boolean cancelled;

	public HangingBreakByEntityEvent(Entity entity, Entity remover) {
		this.entity = entity;
		this.remover = remover;
	}

	/**
	 * Gives a plain Entity, where Bukkit's gives a Hanging; this stub also has no removal cause.
	 */
	public Entity getEntity() {
		return entity;
	}

	public Entity getRemover() {
		return remover;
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
