package org.bukkit;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

// The parts' tests load their plug-in through the stand-in server and play a console session
// against it: bob is a plain player, ann an op, cid holds nobreak.ignore.
public abstract class PluginSession {
	@TempDir
	protected Path dir;
	protected Server server;
	protected JavaPlugin plugin;
	protected Console console;

	// Starts the server with the plug-in whose plugin.yml is on the test's class path; a config,
	// if given, is written to its data folder first.
	protected void start(String config) throws Exception {
		if (config != null)
			Files.writeString(Files.createDirectories(dir.resolve("NoBreak")).resolve("config.yml"), config);
		server = new Server(dir.toFile());
		plugin = server.loadPlugin(getClass().getClassLoader());
		console = new Console(server);
		for (String line : List.of("join bob", "join ann", "op ann", "join cid", "perm cid nobreak.ignore"))
			console.run(line);
	}

	@AfterEach
	void stop() {
		server.shutdown();
	}

	protected boolean cancelled(String line) {
		return console.run(line).isCancelled();
	}

	// The last message the player or the console was sent, without colours, or null.
	protected String heard(String name) {
		List<String> messages = (name.equals("CONSOLE") ? console.sender : console.players.get(name)).messages;
		return messages.isEmpty() ? null : messages.get(messages.size() - 1).replaceAll("\u00a7.", "");
	}

	protected void answers(String line, String who, String reply) {
		console.run(line);
		assertEquals(reply, heard(who), line);
	}

	// Starts with the default config; each job, an action and what a plain player is told, is
	// stopped for bob with that message and passes for ann and cid without one.
	protected void onlyPlainPlayersAreStopped(String[][] jobs) throws Exception {
		start(null);
		for (String[] job : jobs) {
			assertTrue(cancelled("bob " + job[0]), job[0]);
			assertEquals("[No Break] You aren't allowed to " + job[1], heard("bob"));
			assertFalse(cancelled("ann " + job[0]), job[0]);
			assertFalse(cancelled("cid " + job[0]), job[0]);
		}
		assertEquals(jobs.length, console.players.get("bob").messages.size());
		assertNull(heard("ann"));
	}
}
