/*
 * Plugin entry point holding the protection on/off state in a static flag that BreakListener
 * reads. On enable it writes the default config if needed, loads "enabled", and registers the
 * listener. On disable it saves the flag back, or a fixed value when configured to reset. The
 * /nobreak toggle command lets permitted players flip the flag at runtime.
 */
package com.mirebex.nobreak;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static boolean isEnabled = false;
    public void onEnable() {
        saveDefaultConfig();
        // A missing "enabled" key leaves protection on; this runs before the listener is
        // registered, so handlers never see the initial false.
        isEnabled = getConfig().contains("enabled") ? getConfig().getBoolean("enabled") : true;
        getServer().getPluginManager().registerEvents(new BreakListener(), this);
        getLogger().info("No Break v1.1 Enabled");
    }
    public void onDisable() {
        // Example: with "reset on restart" true and "reset to" false, false is saved whatever the
        // runtime state; if either key is missing or "reset on restart" is false, the current flag
        // is saved, so a toggle survives restart.
        boolean toSet =  !getConfig().contains("reset on restart") || !getConfig().contains("reset to") ? isEnabled : (getConfig().getBoolean("reset on restart") ? getConfig().getBoolean("reset to") : isEnabled);
        getConfig().set("enabled", toSet);
        saveConfig();
        getLogger().info("No Break v1.1 Disabled");
    }
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and other non-player senders get a message and true, so no usage text appears.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (cmd.getName().equalsIgnoreCase("nobreak")) {
                if (args.length == 0) {
                    p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " +  ChatColor.AQUA + "Running NoBreak v1.2 by quillwright");
                    return true;
                } else {
                    // Only the first argument is examined; any further ones are ignored.
                    if(args[0].equalsIgnoreCase("toggle")) {
                        if(!p.hasPermission("nobreak.toggle") && !p.isOp()) {
                            p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You cannot toggle nobreak!");
                            return true;
                        } else {
                            // The flip lives only in memory until onDisable writes it to the
                            // config.
                            if(!isEnabled) {
                                p.sendMessage(ChatColor.GREEN + "[No Break] toggled " + ChatColor.DARK_GREEN + "ON");
                                isEnabled = true;
                                return true;
                            } else {
                                p.sendMessage(ChatColor.RED + "[No Break] toggled " + ChatColor.DARK_RED + "OFF");
                                isEnabled = false;
                                return true;
                            }
                        }
                    } else {
                        p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " +  ChatColor.AQUA + "Did you mean /nobreak toggle?");
                        return true;
                    }
                }
            }
        } else {
            sender.sendMessage("[No Break] Only players can run nobreak commands");
            return true;
        }
        // Reached only when a player runs a command other than nobreak; false makes Bukkit show
        // the usage.
        return false;
    }
}
