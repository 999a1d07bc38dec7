/*
 * Plugin entry point that owns the global on/off switch read by BreakListener. onEnable loads the
 * switch from the config and registers the listener, the nobreak toggle command flips it in
 * memory, and onDisable writes it back, optionally overriding it with a configured reset value so
 * that a restart begins from a fixed state.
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
	    // A missing enabled key counts as on, so a config without it starts protected, and only an
	    // explicit false starts it off.
	    isEnabled = !getConfig().contains("enabled") || getConfig().getBoolean("enabled");
		getServer().getPluginManager().registerEvents(new BreakListener(), this);
		getLogger().info("No Break v1.3 by devuser Enabled");
	}

	@Override
	public void onDisable() {
	    boolean toSet = isEnabled;
        // The reset applies only when both keys exist and reset on restart is true; for example,
        // enabled toggled off with reset to set to true is saved as true.
        if (getConfig().contains("reset on restart") && getConfig().contains("reset to") && getConfig().getBoolean("reset on restart"))
            toSet = getConfig().getBoolean("reset to");
	    getConfig().set("enabled", toSet);
		saveConfig();
		getLogger().info("No Break v1.3 Disabled");
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("nobreak")) {
				if (args.length == 0) {
          			p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "Running NoBreak v1.3 by devuser");
					return true;
				}
				if(args[0].equalsIgnoreCase("toggle")) {
					if (p.hasPermission("nobreak.toggle") || p.isOp()) {
						if(!isEnabled) {
           					p.sendMessage(ChatColor.GREEN + "[No Break] toggled " + ChatColor.DARK_GREEN +  "ON");
							isEnabled = true;
						} else {
           					p.sendMessage(ChatColor.RED + "[No Break] toggled " + ChatColor.DARK_RED+ "OFF");
							isEnabled = false;
						}
					} else {
           				p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You cannot toggle nobreak!");
					}
				} else {
       				p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "Did you mean /nobreak toggle?");
				}
			} else {
				// Returns false only for a command name other than nobreak, which lets Bukkit show
				// its usage text; every other path, including the refusal for the console, returns
				// true.
				return false;
			}
		} else {
          		sender.sendMessage("[No Break] Only players can run nobreak commands");
		}
		return true;
	}

}
