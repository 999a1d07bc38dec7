/*
 * Blocks player edits to the world while the shared toggle Main.isEnabled is on: breaking and
 * placing blocks, emptying lava or water buckets, placing and breaking hanging entities, and
 * igniting fire. Each handler that has a player first passes that player and a location to
 * callEvent, which fires a PlayerBlockEditEvent to the other listeners. If that event is
 * cancelled, the action is cancelled silently, whatever the player's permissions or the toggle.
 * Otherwise the action is cancelled with a chat message only when the player lacks nobreak.ignore,
 * is not an op, and the toggle is on.
 */
package com.mirebex.nobreak;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;

public class BreakListener implements Listener {
    public static boolean isEnabled = true;
    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        // callEvent runs before any permission check, so the edit event fires even for ops and
        // exempt players, and a veto from it is never overridden by their rights.
        if (callEvent(p, e.getBlock().getLocation())) {
            // The flag read here is the one in Main, which onEnable loads and the toggle command
            // flips; ops and nobreak.ignore holders always pass.
            if (!p.hasPermission("nobreak.ignore") && !p.isOp() && Main.isEnabled) {
                e.setCancelled(true);
                p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to break blocks!");
            }
        } else {
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        Player p = e.getPlayer();
        if (callEvent(p, e.getBlock().getLocation())) {
            if (!p.hasPermission("nobreak.ignore") && !p.isOp() && Main.isEnabled) {
                e.setCancelled(true);
                p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to place blocks!");
            }
        } else {
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void onPlayerBucketEmpty(PlayerBucketEmptyEvent e) {
        Material bucket = e.getBucket();
        Player p = e.getPlayer();

        // The clicked block's location is checked, not the block where the liquid ends up.
        if (callEvent(p, e.getBlockClicked().getLocation())) {
            if (!p.hasPermission("nobreak.ignore") && !p.isOp() && Main.isEnabled) {
                // Buckets are matched by substring of their Material name, so any name containing
                // LAVA or WATER is caught and a bucket matching neither passes uncancelled.
                if (bucket.toString().contains("LAVA")) {
                    p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to Use Lava Buckets!");
                    e.setCancelled(true);
                }
                if (bucket.toString().contains("WATER")) {
                    p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to Use Water Buckets!");
                    e.setCancelled(true);
                }
            }
        } else {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onHangingPlace(HangingPlaceEvent e) {
        Player p = e.getPlayer();

        if (callEvent(p, e.getBlock().getLocation())) {
            if (!p.hasPermission("nobreak.ignore") && !p.isOp() && Main.isEnabled) {
                e.setCancelled(true);
                p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to Place Hanging entities!");
            }
        } else {
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void onHangingDestroy(HangingBreakByEntityEvent e) {
        // Only player removers are checked; hanging entities broken by any other remover are left
        // alone.
        if(e.getRemover() instanceof Player) {
            Player p = (Player) e.getRemover();

            // The hanging entity's own location is used, as this event carries no block.
            if (callEvent(p, e.getEntity().getLocation())) {
                if (!p.hasPermission("nobreak.ignore") && !p.isOp() && Main.isEnabled) {
                    e.setCancelled(true);
                    p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to Break Hanging entities!");
                }
            } else {
                e.setCancelled(true);
            }
        }
    }
    @EventHandler
    public void onIgnite(BlockIgniteEvent e) {
        Player p = e.getPlayer();
        // Ignitions with no player, such as fire spreading or lava, are allowed and never reach
        // callEvent.
        if (p == null)
            return;

        if (callEvent(p, e.getBlock().getLocation())) {
            if (!p.hasPermission("nobreak.ignore") && !p.isOp() && Main.isEnabled) {
                e.setCancelled(true);
                p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to ignite fire!");
            }
        } else {
            e.setCancelled(true);
        }
    }
    // Lets other plugins veto the edit; returns false if they cancelled it
    public boolean callEvent(Player p, Location l) {
        PlayerBlockEditEvent e = new PlayerBlockEditEvent(p, l);
        Bukkit.getServer().getPluginManager().callEvent(e);
        if (e.isCancelled()) return false;
        else return true;
    }
}
