/*
 * Drives the No Break plug-in through console lines in the grammar Console.run parses: a player
 * name, an action word, a material where the action needs one, then X Y Z. Each test calls start
 * first, with config text or null. A restart is server.shutdown, which runs onDisable, followed by
 * another start.
 */
package com.mirebex.nobreak;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.PluginSession;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class MainTest extends PluginSession {
    @Test
    void plainPlayersAreStoppedButOpsAndIgnoreHoldersPass() throws Exception {
        // Each row pairs an action line, written without a player name, with the text the refusal
        // message should carry.
        onlyPlainPlayersAreStopped(new String[][] { { "break STONE 1 2 3", "break blocks!" }, { "place STONE 1 2 3", "place blocks!" },
                { "empty LAVA_BUCKET 1 2 3", "Use Lava Buckets!" }, { "empty WATER_BUCKET 1 2 3", "Use Water Buckets!" },
                { "hang 1 2 3", "Place Hanging entities!" }, { "unhang 1 2 3", "Break Hanging entities!" },
                { "ignite 1 2 3", "ignite fire!" } });
    }

    @Test
    void otherBucketsArrowsAndFiresWithoutPlayerPass() throws Exception {
        start(null);
        // Milk buckets and projectiles are not checked here. The nameless ignite line fires its
        // BlockIgniteEvent with a null player.
        assertFalse(cancelled("bob empty MILK_BUCKET 1 2 3"));
        assertFalse(cancelled("bob shoot 1 2 3"));
        assertFalse(cancelled("ignite 1 2 3"));
        assertNull(heard("bob"));
    }

    @Test
    void commandShowsVersionAndToggles() throws Exception {
        start(null);
        answers("bob /nobreak", "bob", "[No Break] Running NoBreak v1.2 by quillwright");
        answers("bob /nobreak toggle", "bob", "[No Break] You cannot toggle nobreak!");
        answers("bob /nobreak what", "bob", "[No Break] Did you mean /nobreak toggle?");
        // A line starting with a slash runs as the CONSOLE sender, which is refused even though
        // Console makes it an op.
        answers("/nobreak toggle", "CONSOLE", "[No Break] Only players can run nobreak commands");
        console.run("perm bob nobreak.toggle");
        // Upper-case TOGGLE still matches, so the subcommand is compared without regard to case.
        answers("bob /nobreak TOGGLE", "bob", "[No Break] toggled OFF");
        assertFalse(cancelled("bob break STONE 1 2 3"));
        answers("ann /nobreak toggle", "ann", "[No Break] toggled ON");
        assertTrue(cancelled("bob break STONE 1 2 3"));
    }

    @Test
    void configIsReadAtStartAndWrittenAtStop() throws Exception {
        start("enabled: false\n");
        // With enabled: false the plug-in starts off, so this break passes; the cancel after
        // start(null) shows that ann's toggle was written at shutdown.
        assertFalse(cancelled("bob break STONE 1 2 3"));
        console.run("ann /nobreak toggle");
        server.shutdown();
        start(null);
        assertTrue(cancelled("bob break STONE 1 2 3"));
        server.shutdown();
        // "reset to" wins over the toggle only when both reset keys are there.
        start("reset on restart: true\n");
        console.run("ann /nobreak toggle");
        server.shutdown();
        start(null);
        // Without reset to, the OFF state from the toggle above survived the restart.
        assertFalse(cancelled("bob break STONE 1 2 3"));
        server.shutdown();
        start("reset on restart: true\nreset to: false\n");
        // This run starts on, because the text has no enabled key; it is the next start that comes
        // up off, with the reset to value.
        assertTrue(cancelled("bob break STONE 1 2 3"));
        server.shutdown();
        start(null);
        assertFalse(cancelled("bob break STONE 1 2 3"));
    }

    @Test
    void anotherPluginsVetoWins() throws Exception {
        start(null);
        List<PlayerBlockEditEvent> edits = new ArrayList<>();
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void veto(PlayerBlockEditEvent e) {
                edits.add(e);
                e.setCancelled(true);
            }
        }, plugin);
        assertTrue(cancelled("ann break STONE 1 2 3"));
        assertTrue(cancelled("bob place STONE 1 2 3"));
        // Two events for two actions; both vetoed edits end cancelled, and neither player is sent
        // a message.
        assertEquals(2, edits.size());
        assertSame(console.players.get("ann"), edits.get(0).getPlayer());
        assertNull(heard("ann"));
        assertNull(heard("bob"));
    }
}
