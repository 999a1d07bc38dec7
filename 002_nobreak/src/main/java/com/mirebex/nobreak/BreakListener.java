/*
 * Guards players' edits to the world by cancelling block breaking, placing, interacting, farmland
 * trampling, bucket emptying, hanging-entity placing and breaking, and fire lighting. Each handler
 * runs at HIGHEST priority and skips events that are already cancelled. Each one first fires a
 * PlayerBlockEditEvent through callEvent so other plugins can veto the edit, and a veto cancels
 * the action outright. If there is no veto, the action is cancelled unless the player has
 * nobreak.ignore, is an operator, or the global Main.isEnabled switch is off.
 */
package com.mirebex.nobreak;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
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

	public static boolean isEnabled = true;

	/**
	 * The handlers below share this two-stage check: a false from callEvent cancels silently even
	 * for operators, while a true hands the decision to the permission test, so an op breaking a
	 * block that another plugin vetoes is still blocked.
	 */
	@EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled=true)
	public void onBreak(BlockBreakEvent e) {
		final Player p = e.getPlayer();
		if (callEvent(p, e.getBlock().getLocation())) {
		    // The exemptions are ORed, so turning Main.isEnabled off with the toggle command lets
		    // every player through without any change to permissions.
		    if (!(p.hasPermission("nobreak.ignore") || p.isOp() || (!Main.isEnabled))) {
                e.setCancelled(true);
                p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to break blocks!");
            }
        }else
			e.setCancelled(true);
	}

	@EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled=true)
	public void onPlace(BlockPlaceEvent e) {
		final Player p = e.getPlayer();
		if (callEvent(p, e.getBlock().getLocation())) {
            if (!(p.hasPermission("nobreak.ignore") || p.isOp() || (!Main.isEnabled))) {
                e.setCancelled(true);
                p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to place blocks!");
            }
        }else
			e.setCancelled(true);
	}

	@EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled=true)
	public void onInteract(PlayerInteractEvent e) {
		boolean check = false;
		final Player p = e.getPlayer();
		// Only block clicks and physical triggers such as pressure plates or trampling are
		// considered, so clicks in the air never reach the check.
		if (e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_BLOCK|| e.getAction() == Action.PHYSICAL) {
			if (e.getClickedBlock() != null) {
				// Only interactable block types such as doors or buttons are guarded; clicking any
				// other block passes this handler untouched.
				if (e.getClickedBlock().getType().isInteractable()) {
					check = true;
				}
			}
		}
		if (check) {
			if (callEvent(p, e.getClickedBlock().getLocation())) {
                // Unlike the other handlers, nobreak.interact also exempts here, which lets a
                // player use blocks without being able to break or place them.
                if (!(p.hasPermission("nobreak.ignore") || p.isOp() || p.hasPermission("nobreak.interact") || (!Main.isEnabled))) {
                    e.setCancelled(true);
                    p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to interact with blocks!");
                }
            } else {
				e.setCancelled(true);
			}
		}
	}

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void entityInteract(final PlayerInteractEvent e) {
        // This handler covers only physical triggers and cancels farmland trampling without
        // sending a chat message.
        if (e.getAction() != Action.PHYSICAL) return;
        Player p = e.getPlayer();

        if (e.getClickedBlock().getType() == Material.FARMLAND) {
            if (callEvent(p, e.getClickedBlock().getLocation())) {
                if (!(p.hasPermission("nobreak.ignore") || p.isOp() || !Main.isEnabled)) {
                    e.setCancelled(true);
                }
            } else e.setCancelled(true);
        }
    }

	@EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled=true)
	public void onPlayerBucketEmpty(PlayerBucketEmptyEvent e) {
		Material bucket = e.getBucket();
		final Player p = e.getPlayer();
		// The location offered for veto is the clicked block, not the block that the liquid will
		// fill.
		if (callEvent(p, e.getBlockClicked().getLocation())) {
            if (!(p.hasPermission("nobreak.ignore") || p.isOp() || (!Main.isEnabled))) {
                // The bucket material name is matched by substring; a bucket whose name contains
                // neither LAVA nor WATER is let through even when the player lacks every
                // exemption.
                if (bucket.toString().contains("LAVA")) {
                    p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to Use Lava Buckets!");
                    e.setCancelled(true);
                }
                if (bucket.toString().contains("WATER")) {
                    p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to Use Water Buckets!");
                    e.setCancelled(true);
                }
            }
        } else
			e.setCancelled(true);
	}

	@EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled=true)
	public void onHangingPlace(HangingPlaceEvent e) {
		final Player p = e.getPlayer();
		if (callEvent(p, e.getBlock().getLocation())) {
            if (!(p.hasPermission("nobreak.ignore") || p.isOp() || (!Main.isEnabled))) {
                e.setCancelled(true);
                p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to Place Hanging entities!");
            }
        } else
			e.setCancelled(true);
	}

	@EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled=true)
	public void onHangingDestroy(HangingBreakByEntityEvent e) {
		Player p = null;
		// Only a player, or a projectile fired by a player, counts as the remover; any other
		// remover leaves p null and the event untouched.
		if(e.getRemover() instanceof Player)
			p = (Player) e.getRemover();
		else if(e.getRemover() instanceof Projectile) {
			Projectile proj = (Projectile)e.getRemover();
			if(proj.getShooter() instanceof Player)
				p = (Player)proj.getShooter();
		}
		if (p != null) {
		    if (callEvent(p, e.getEntity().getLocation())) {
                if (!(p.hasPermission("nobreak.ignore") || p.isOp() || (!Main.isEnabled))) {
                    e.setCancelled(true);
                    p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to Break Hanging entities!");
                }
            } else
				e.setCancelled(true);
		 }
	}

	@EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled=true)
	public void onIgnite(BlockIgniteEvent e) {
		final Player p = e.getPlayer();
		// Ignitions with no player, such as spreading fire or lightning, are not guarded.
		if(p == null) return;
		if (callEvent(p, e.getBlock().getLocation())) {
            if (!(p.hasPermission("nobreak.ignore") || p.isOp() || (!Main.isEnabled))) {
                e.setCancelled(true);
                p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to ignite fire!");
            }
        } else
			e.setCancelled(true);
	}

	/**
	 * Fires a PlayerBlockEditEvent synchronously through the plugin manager so other listeners can
	 * cancel it, and returns true when none did, which means the edit may go on to the permission
	 * check.
	 */
	public boolean callEvent(Player p, Location l) {
		PlayerBlockEditEvent e = new PlayerBlockEditEvent(p, l);
		Bukkit.getServer().getPluginManager().callEvent(e);
		if (!e.isCancelled()) {
			return true;
		} else {
			return false;
		}
	}



}
