/*
 * Runs the client through StandInClient with a saved config that binds start/stop to G, then
 * checks from its output that the mod loads, that both key bindings print with their keys, and
 * that only G starts the loop.
 */
package logic;

import static logic.StandInClient.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModStartTest {

    @Test
    void gameLoadsTheModFromFabricModJsonWithBothBindingsAndTheSavedKey(@TempDir Path dir) throws Exception {
        StandInClient.writeConfig(dir, "{\"villagerRerollKey\": \"key.keyboard.g\"}");

        String out = StandInClient.run(dir, "key r", "tick", "key g", "tick");

        assertInOrder(out, "[client] loaded mod villager_job_roller",
            "[client] key binding Start/stop villager reroll: G",
            "[client] key binding Open villager reroll menu: K");
        int afterR = assertInOrder(out, "> key r");
        int atG = out.indexOf("> key g");
        // The slice runs from the end of "> key r" to the echo of "key g". No start message may
        // appear in it, because the saved key replaced R.
        assertFalse(out.substring(afterR, atG).contains("started."), out);
        assertInOrder(out.substring(atG), "[chat] [VJR]: started. Look at the lectern.");
    }
}
