/*
 * Plugin entry point: on enable it reads the enabled and message flags from config and registers
 * BreakListener; on disable it writes the enabled flag back. The flags are public statics that
 * BreakListener reads on each event, so /nobreak toggle changes behaviour immediately. The command
 * also reports the version and current status.
 */
package com.mirebex.nobreak;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static boolean nobreakEnabled;
    public static boolean messagesEnabled;

    @Override
    public void onEnable() {
        this.saveDefaultConfig();
        // Missing keys default to true; saveDefaultConfig runs first and writes the bundled config
        // only when no file exists.
        nobreakEnabled = this.getConfig().getBoolean("enabled", true);
        messagesEnabled = this.getConfig().getBoolean("enable messages", true);
        getServer().getPluginManager().registerEvents(new BreakListener(), this);
        this.getLogger().info("No Break v1.4 by exampledev Enabled");

    }

    @Override
    public void onDisable() {
        boolean toSet;
        // Example: with "reset on restart" true and "reset to" false, the next start is disabled
        // even if it was toggled on. If "reset to" is missing, the current state is kept.
        if (this.getConfig().getBoolean("reset on restart", false)) {
            toSet = this.getConfig().getBoolean("reset to", nobreakEnabled);
        } else {
            toSet = nobreakEnabled;
        }
        this.getConfig().set("enabled", toSet);
        this.saveConfig();
        this.getLogger().info("No Break v1.4 Disabled");
    }
	 
	    @Override
	    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	        if (cmd.getName().equalsIgnoreCase("nobreak")) {
		       // These aliases match case-sensitively, so "VER" falls through to the usage text,
		       // whereas toggle ignores case and status lowercases first.
		       if (args.length == 0 || args[0].matches("plugin|version|ver|pl")) {
		    	  sender.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "Running NoBreak v1.4 by exampledev");
		    	  return true;
		       } else {
		    	  if (args[0].equalsIgnoreCase("toggle")) {
		    		if (sender.hasPermission("nobreak.toggle") || sender.isOp()) {
                        // Only the in-memory flag changes; it reaches the config on disable.
                        if (!nobreakEnabled) {
		    			  sender.sendMessage(ChatColor.GREEN + "[No Break] toggled " + ChatColor.DARK_GREEN + "ON");
		    			  nobreakEnabled = true;
                        } else {
                            sender.sendMessage(ChatColor.RED + "[No Break] toggled " + ChatColor.DARK_RED + "OFF");
                            nobreakEnabled = false;
		    		    }
		    		} else {
						sender.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You cannot toggle NoBreak!");
		    		}
		    	  return true;
		    	  } else if (args[0].toLowerCase().matches("status|info|i")) {
			    		// Status reuses the toggle permission.
			    		if (sender.hasPermission("nobreak.toggle") || sender.isOp()) {
                            sender.sendMessage(
                                    (nobreakEnabled ? ChatColor.GREEN : ChatColor.RED) +
                                            "[No Break] is currently " +
                                            (nobreakEnabled ? (ChatColor.DARK_GREEN + "ON") : (ChatColor.DARK_RED + "OFF"))
                            );
				    	} else {
							sender.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You cannot run this command!");
			    		}
			    	  return true;
				  } else {
			    	  sender.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "Usage: /nobreak <version/status/toggle>");
			    	  return true;
				  }
		       }
		    }
		    // Returning false for another command lets Bukkit show that command's usage.
		    return false; 
	    }

}
