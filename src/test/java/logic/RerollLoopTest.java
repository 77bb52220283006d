/*
 * Drives the reroll loop end to end in a separate client process started by StandInClient.run.
 * Each test queues villager trade lists with roll, presses R and ticks. It then checks the order
 * of the world, server and chat lines produced as the lectern is broken and placed, trades are
 * read, and the loop stops or gives up on a villager.
 */
package logic;

import static logic.StandInClient.assertInOrder;
import static logic.StandInClient.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RerollLoopTest {

    /**
     * Queues a list that the default settings accept, as the first test shows by stopping on it.
     */
    private static final String WANTED = "roll 30 emerald + 1 book -> 1 enchanted_book:sharpness=4";

    @Test
    void loopRerollsPastAnUnwantedListAndStopsInFoundOnTheWantedBook(@TempDir Path dir) throws Exception {
        // The paper list is queued first, so the first placed lectern gives the villager unwanted
        // trades. The loop must then break and place again before the second lectern brings this
        // list.
        String out = run(dir, "roll 24 paper -> 1 emerald", WANTED, "key r", "tick 300", "key r", "tick 100");

        int found = assertInOrder(out, "[chat] [VJR]: started. Look at the lectern.",
            "[world] broke Lectern at 0 64 0", "[world] placed Lectern at 0 64 0",
            "[world] trade screen #1 opened", "[server] trade screen #1 closed",
            "[world] broke Lectern at 0 64 0", "[world] placed Lectern at 0 64 0",
            "[world] trade screen #2 opened", "[server] trade screen #2 closed",
            "[chat green] 30 Emerald + 1 Book -> 1 Enchanted Book (Sharpness IV)");
        int restart = out.indexOf("> key r", found);
        // Between the green match line and the next R no world action may appear, so the loop
        // stayed stopped through the 300 ticks.
        assertFalse(out.substring(found, restart).contains("[world]"), out);
        // Nothing more is queued, so the villager keeps the wanted list and the restarted loop
        // matches it again on trade screen #3.
        assertInOrder(out.substring(restart), "started. Look at the lectern.", "[world] trade screen #3 opened",
            "[chat green] 30 Emerald + 1 Book -> 1 Enchanted Book (Sharpness IV)");
    }

    @Test
    void startStopKeyStopsTheLoopAndCancelsTheBreaking(@TempDir Path dir) throws Exception {
        // R is pressed again after only 3 ticks, before the first break completes, so no world
        // line may appear at all.
        String out = run(dir, "key r", "tick 3", "key r", "tick 50");

        assertInOrder(out, "started.", "[chat] [VJR]: stopped.");
        assertFalse(out.contains("[world]"), out);
    }

    @Test
    void missingLecternStopsTheLoop(@TempDir Path dir) throws Exception {
        // Clearing slot 0 removes the lectern the tests rely on there. The loop still breaks the
        // placed lectern, finds none to place and stops, and a later R starts it again.
        String out = run(dir, "hotbar 0 air", "key r", "tick 40", "key r", "tick");

        int stopped = assertInOrder(out, "[world] broke Lectern",
            "[chat] [VJR]: no Lectern in hotbar or offhand!");
        assertFalse(out.contains("placed"), out);
        assertInOrder(out.substring(stopped), "> key r", "started.");
    }

    @Test
    void lecternInTheOffhandIsPlacedWithTheOffhand(@TempDir Path dir) throws Exception {
        // The selected slot holds stone, so placing must use the lectern in the offhand, and stone
        // must never be placed.
        String out = run(dir, "hotbar 0 air", "hotbar 4 stone", "select 4", "offhand lectern", WANTED, "key r", "tick 100");

        assertInOrder(out, "[world] placed Lectern at 0 64 0", "[chat green]");
        assertFalse(out.contains("placed Stone"), out);
    }

    @Test
    void chatLoggingPrintsEveryOffer(@TempDir Path dir) throws Exception {
        // With chat logging on, each offer of a list is printed with the [VJR] prefix before the
        // green match line.
        StandInClient.writeConfig(dir, "{\"chatLoggingEnabled\": true}");

        // A semicolon separates two offers in one queued list.
        String out = run(dir, "roll 24 paper -> 1 emerald; 5 emerald + 1 book -> 1 enchanted_book:sharpness=1", "key r", "tick 100");

        assertInOrder(out, "[chat] [VJR] 24 Paper -> 1 Emerald",
            "[chat] [VJR] 5 Emerald + 1 Book -> 1 Enchanted Book (Sharpness I)",
            "[chat green] 5 Emerald + 1 Book -> 1 Enchanted Book (Sharpness I)");
    }

    @Test
    void tradeScreenThatNeverOpensIsRetriedThenGivenUpForANewBreak(@TempDir Path dir) throws Exception {
        // No list is queued, so the villager has no trades, and the loop keeps using it until it
        // gives up and breaks the lectern again.
        String out = run(dir, "key r", "tick 60");

        int placed = assertInOrder(out, "[world] placed Lectern");
        // Only the part between placing the lectern and the next break is counted.
        String waiting = out.substring(placed, out.indexOf("[world] broke Lectern", placed));
        // One use when trades are opened, then one every 4 ticks of the 25 that are waited.
        assertEquals(7, waiting.split("the villager has no trades", -1).length - 1, out);
    }
}
