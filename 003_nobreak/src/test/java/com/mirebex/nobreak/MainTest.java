/*
 * Drives No Break through Console.run lines made of a player, an action, a material where needed,
 * and X Y Z. It checks whether each fired event ends cancelled, what players hear, and how
 * /nobreak answers from players and from the console. Every test calls start first;
 * server.shutdown followed by another start is a restart.
 */
package com.mirebex.nobreak;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.PluginSession;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.jupiter.api.Test;

class MainTest extends PluginSession {
	@Test
	void plainPlayersAreStoppedButOpsAndIgnoreHoldersPass() throws Exception {
		// Each row pairs a nameless action line with the text its refusal message should carry.
		// The shoot row uses the unhang message because Console makes the player the projectile's
		// shooter.
		onlyPlainPlayersAreStopped(new String[][] { { "break STONE 1 2 3", "break blocks!" }, { "place STONE 1 2 3", "place blocks!" },
				{ "click right CHEST 1 2 3", "interact with blocks!" }, { "click physical LEVER 1 2 3", "interact with blocks!" },
				{ "empty LAVA_BUCKET 1 2 3", "Use Lava Buckets!" }, { "empty WATER_BUCKET 1 2 3", "Use Water Buckets!" },
				{ "hang 1 2 3", "Place Hanging entities!" }, { "unhang 1 2 3", "Break Hanging entities!" },
				{ "shoot 1 2 3", "Break Hanging entities!" }, { "ignite 1 2 3", "ignite fire!" } });
	}

	@Test
	void onlyInteractableBlocksFarmlandAndPlayerFiresAreChecked() throws Exception {
		start(null);
		// STONE is not interactable in Material, so right-clicking it passes, while trampling
		// FARMLAND is stopped with no message to bob.
		assertFalse(cancelled("bob click right STONE 1 2 3"));
		assertTrue(cancelled("bob trample FARMLAND 1 2 3"));
		assertFalse(cancelled("bob trample STONE 1 2 3"));
		assertFalse(cancelled("ignite 1 2 3"));
		assertNull(heard("bob"));
		// Any other bucket is stopped too, without a message.
		assertTrue(cancelled("bob empty MILK_BUCKET 1 2 3"));
		assertNull(heard("bob"));
		// nobreak.interact lets the lever click through but not the break.
		console.run("perm bob nobreak.interact");
		assertFalse(cancelled("bob click left LEVER 1 2 3"));
		assertTrue(cancelled("bob break STONE 1 2 3"));
	}

	@Test
	void commandShowsVersionTogglesAndStatus() throws Exception {
		start(null);
		answers("bob /nobreak", "bob", "[No Break] Running NoBreak v1.4 by exampledev");
		// ver gives the same version line as the bare command.
		answers("bob /nobreak ver", "bob", "[No Break] Running NoBreak v1.4 by exampledev");
		answers("bob /nobreak toggle", "bob", "[No Break] You cannot toggle NoBreak!");
		answers("bob /nobreak status", "bob", "[No Break] You cannot run this command!");
		// An unknown subcommand gets the usage line listing the three subcommands.
		answers("bob /nobreak what", "bob", "[No Break] Usage: /nobreak <version/status/toggle>");
		console.run("perm bob nobreak.toggle");
		answers("bob /nobreak toggle", "bob", "[No Break] toggled OFF");
		assertFalse(cancelled("bob break STONE 1 2 3"));
		// The console may now run status and toggle, and STATUS matches despite its case.
		answers("/nobreak STATUS", "CONSOLE", "[No Break] is currently OFF");
		answers("/nobreak toggle", "CONSOLE", "[No Break] toggled ON");
		// info is answered the same way as status.
		answers("ann /nobreak info", "ann", "[No Break] is currently ON");
	}

	@Test
	void configIsReadAtStartAndWrittenAtStop() throws Exception {
		start("enabled: false\nenable messages: false\n");
		assertFalse(cancelled("bob break STONE 1 2 3"));
		// The console turns it on; with enable messages false, the stopped break sends bob
		// nothing.
		console.run("/nobreak toggle");
		assertTrue(cancelled("bob break STONE 1 2 3"));
		assertNull(heard("bob"));
		server.shutdown();
		start(null);
		// The toggled ON state survived the restart.
		assertTrue(cancelled("bob break STONE 1 2 3"));
		server.shutdown();
		// "reset to" wins over the toggle when "reset on restart" is set.
		start("reset on restart: true\nreset to: false\n");
		// On here, because the text has no enabled key; the next start comes up off.
		assertTrue(cancelled("bob break STONE 1 2 3"));
		server.shutdown();
		start(null);
		assertFalse(cancelled("bob break STONE 1 2 3"));
	}

	@Test
	void anotherPluginsVetoWinsAndCancelledEditsAreLeftAlone() throws Exception {
		start(null);
		List<PlayerBlockEditEvent> edits = new ArrayList<>();
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void veto(PlayerBlockEditEvent e) {
				edits.add(e);
				e.setCancelled(true);
			}

			@EventHandler
			public void noPlacing(BlockPlaceEvent e) {
				e.setCancelled(true);
			}
		}, plugin);
		assertTrue(cancelled("ann break STONE 1 2 3"));
		assertTrue(cancelled("bob break STONE 1 2 3"));
		// Only the two breaks reached veto. The place, already cancelled by noPlacing, fired no
		// edit event, yet all three actions end cancelled.
		assertTrue(cancelled("bob place STONE 1 2 3"));
		assertEquals(2, edits.size());
		assertSame(console.players.get("ann"), edits.get(0).getPlayer());
		assertNull(heard("ann"));
		assertNull(heard("bob"));
	}
}
