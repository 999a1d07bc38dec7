// Plain stand-in for the Bukkit server API, not a Minecraft server.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerBucketEmptyEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final Block blockClicked;
	private final Material bucket;
	private boolean cancelled;

	/**
	 * Unlike Bukkit's, this event has no target block, block face or item in hand; only the
	 * clicked block.
	 */
	public PlayerBucketEmptyEvent(Player player, Block blockClicked, Material bucket) {
		this.player = player;
		this.blockClicked = blockClicked;
		this.bucket = bucket;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getBlockClicked() {
		return blockClicked;
	}

	public Material getBucket() {
		return bucket;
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
