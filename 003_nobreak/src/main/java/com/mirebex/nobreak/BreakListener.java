/*
 * Guards players' block breaking, placing, block interaction, farmland trampling, bucket emptying,
 * hanging-entity placing and breaking, and fire lighting. Each handler that acts first fires a
 * PlayerBlockEditEvent through callEvent so other plugins can veto. A veto cancels the action
 * silently; otherwise checkPermission decides, and a denied player gets a prefixed message. The
 * static flags Main.nobreakEnabled and Main.messagesEnabled are read on every event, so a toggle
 * takes effect at once. Handlers run at HIGHEST priority and skip events that are already
 * cancelled.
 */
package com.mirebex.nobreak;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class BreakListener implements Listener {
	
	// Ops, or everyone while No Break is disabled, always pass
	private static boolean checkPermission(CommandSender p, String... perms) {
		// Turning No Break off lifts only this check: callEvent still runs, and a veto from
		// another plugin still cancels.
		if (p.isOp() || !Main.nobreakEnabled) return true;
		// Any one listed permission is enough; an empty list leaves a non-op denied.
		for (String perm: perms) {
			if (p.hasPermission(perm))
				return true;
		}
		return false;
	}
	
	private static void sendMessage(CommandSender p, String message) {
		// With messages off the action is still cancelled, just without telling the player.
		if (Main.messagesEnabled)
			p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + message);
	}

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		// The veto event is fired before the permission check, so other plugins see every attempt,
		// including those by ops.
		if (callEvent(p, e.getBlock().getLocation())) {
			if (!checkPermission(p, "nobreak.ignore")) {
	    		e.setCancelled(true);
	    		sendMessage(p, "You aren't allowed to break blocks!");
	    	}
		} else {
			// A veto cancels the break even for ops or holders of nobreak.ignore, and sends no
			// message.
			e.setCancelled(true);
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if (callEvent(p, e.getBlock().getLocation())) {
			if (!checkPermission(p, "nobreak.ignore")) {
	    		e.setCancelled(true);
	    		sendMessage(p, "You aren't allowed to place blocks!");
	    	}
		} else {
			e.setCancelled(true);
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		boolean check = false;
		// Only block actions on interactable blocks are checked; clicks in the air and on plain
		// blocks pass untouched, and the null check guards getType.
		if ((e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.PHYSICAL) && e.getClickedBlock() != null && e.getClickedBlock().getType().isInteractable())
			check = true;
		if (check) {
			if (callEvent(p, e.getClickedBlock().getLocation())) {
				// Interaction accepts either permission, so nobreak.interact allows using blocks
				// without allowing breaking or placing.
				if (!checkPermission(p, "nobreak.ignore", "nobreak.interact")) {
					e.setCancelled(true);
                    sendMessage(p, "You aren't allowed to interact with blocks!");
	    		}
			} else {
				e.setCancelled(true);
			}
		}
	}
	
	// Stops players from trampling farmland
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void entityInteract(PlayerInteractEvent e) {
		// A player tramples by stepping on it (PHYSICAL), and this handler never sends a message.
		if (e.getAction() != Action.PHYSICAL) return;
		Player p = e.getPlayer();
		if (e.getClickedBlock().getType() == Material.FARMLAND) {
			if (callEvent(p, e.getClickedBlock().getLocation())) {
				// Trampling is cancelled silently, unlike the other handlers.
				if (!checkPermission(p, "nobreak.ignore")) e.setCancelled(true);
			} else {
				e.setCancelled(true);
			}
		}
	}

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPlayerBucketEmpty(PlayerBucketEmptyEvent e) {
        Material bucket = e.getBucket();
        Player p = e.getPlayer();
        // The check uses the clicked block's location, not the spot where the liquid would land.
        if (callEvent(p, e.getBlockClicked().getLocation())) {
            if (!checkPermission(p, "nobreak.ignore")) {
                // The message is picked from the bucket material's name, e.g. LAVA_BUCKET gives
                // the lava text. A bucket whose name contains neither word is still cancelled,
                // just without a message.
                if (bucket.toString().contains("LAVA"))
                    sendMessage(p, "You aren't allowed to Use Lava Buckets!");
                if (bucket.toString().contains("WATER"))
                    sendMessage(p, "You aren't allowed to Use Water Buckets!");
                e.setCancelled(true);
            }
        } else {
            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onHangingPlace(HangingPlaceEvent e) {
	    Player p = e.getPlayer();

        if (callEvent(p, e.getBlock().getLocation())) {
            if (!checkPermission(p, "nobreak.ignore")) {
                e.setCancelled(true);
                sendMessage(p, "You aren't allowed to Place Hanging entities!");
            }
        } else {
            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onHangingDestroy(HangingBreakByEntityEvent e) {
        // Only a player, or a projectile shot by a player, resolves to p; mobs, other shooters and
        // other removers leave p null and the break is allowed.
        Player p = null;
        if (e.getRemover() instanceof Player) {
            p = (Player) e.getRemover();
        } else if (e.getRemover() instanceof Projectile) {
            Projectile proj = (Projectile) e.getRemover();
            if (proj.getShooter() instanceof Player) {
                p = (Player) proj.getShooter();
            }
        }
        if (p != null) {
            // The hanging entity's own location is passed to the veto event.
            if (callEvent(p, e.getEntity().getLocation())) {
                if (!checkPermission(p, "nobreak.ignore")) {
                    e.setCancelled(true);
                    sendMessage(p, "You aren't allowed to Break Hanging entities!");
                }
            } else {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled=true)
    public void onIgnite(BlockIgniteEvent e) {
        Player p = e.getPlayer();
        // Fire started without a player is never checked.
        if (p == null) return;
        if (callEvent(p, e.getBlock().getLocation())) {
            if (!checkPermission(p, "nobreak.ignore")) {
                e.setCancelled(true);
                sendMessage(p, "You aren't allowed to ignite fire!");
            }
        } else {
            e.setCancelled(true);
        }
    }

    // Lets other plugins veto the edit; returns false if they cancelled it
    public boolean callEvent(Player p, Location l) {
        PlayerBlockEditEvent e = new PlayerBlockEditEvent(p, l);
        // The plugin manager runs all listeners before returning, so the cancelled state is final
        // here.
        Bukkit.getServer().getPluginManager().callEvent(e);
        return (!e.isCancelled());
    }
	
}
