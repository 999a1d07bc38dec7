// Plain stand-in for the Bukkit server API, not a Minecraft server.
// The host's part of a plug-in's life: it reads the plug-in's plugin.yml, creates and enables its
// main class, hands typed commands to it, and disables it on shutdown.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final File pluginsFolder;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Loads and enables the plug-in whose plugin.yml the loader finds.
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(ClassLoader loader) throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try (InputStream in = loader.getResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		if (plugins.containsKey(name))
			throw new IllegalArgumentException("A plug-in named " + name + " is already loaded");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, name, new File(pluginsFolder, name));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		declared.forEach((command, settings) -> commands.put(command.toLowerCase(), new Command(command,
				settings == null ? "" : String.valueOf(settings.getOrDefault("usage", "")), plugin)));
		plugin.onEnable();
		plugins.put(name, plugin);
		return plugin;
	}

	// Runs a typed command line (without its slash); when the plug-in returns false, the sender
	// gets the command's usage.
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		if (!command.getPlugin().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)) && !command.getUsage().isEmpty())
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		return true;
	}

	public void shutdown() {
		for (JavaPlugin plugin : plugins.values()) {
			plugin.onDisable();
			HandlerList.unregisterAll(plugin);
		}
		plugins.clear();
	}
}
