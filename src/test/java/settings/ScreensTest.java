/*
 * Drives the mod's menu, enchantments and settings screens through the client's key, click, type,
 * scroll and screen commands. It checks both the printed screen dumps and the JSON that Done
 * writes to config/villager_job_roller.json. A second run in the same game directory shows that
 * saved choices and the rebound key are read back at start.
 */
package settings;

import static logic.StandInClient.assertInOrder;
import static logic.StandInClient.config;
import static logic.StandInClient.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreensTest {

    /**
     * Fails if Done never wrote the config file.
     */
    private static JsonObject saved(Path dir) throws Exception {
        return JsonParser.parseString(Files.readString(config(dir))).getAsJsonObject();
    }

    /**
     * Repeats one command n times as separate input lines of a single run.
     */
    private static String times(int n, String line) {
        return String.join("\n", Collections.nCopies(n, line));
    }

    /** What the screen command printed for the n-th screen shown. */
    private static String screen(String out, int n) {
        // The n-th dump, counted from 0, is found by searching from one character past the
        // previous hit. It ends at the next echoed command "> ", or at the end of the output after
        // the last command.
        int at = -1;
        for (int i = 0; i <= n; i++) at = out.indexOf("[screen]", at + 1);
        int end = out.indexOf("> ", at);
        return out.substring(at, end < 0 ? out.length() : end);
    }

    /** Every text comes from en_us.json and every texture is there. */
    private static void assertDrawnInFull(String out) {
        assertFalse(out.contains("villager_job_roller.gui."), out);
        assertFalse(out.contains("MISSING"), out);
    }

    @Test
    void menuKeyOpensTheMenuAndEscapeClosesItWithoutWriting(@TempDir Path dir) throws Exception {
        String out = run(dir, "key k", "tick", "screen", "key escape", "screen");

        assertDrawnInFull(out);
        assertInOrder(out, "[screen] [VJR]", "text: Villager Job Roller", "[0] button: Enchants", "[1] button: Settings",
            "> key escape", "[screen] none");
        // Escape leaves without writing, so no config file may exist afterwards.
        assertFalse(Files.exists(config(dir)));
    }

    @Test
    void enchantsScreenWritesTheChoicesOnDoneAndReturnsToTheMenu(@TempDir Path dir) throws Exception {
        // The clicks and types rely on widget indices. Widget 0 is Sharpness, the 12 scroll steps
        // down and back return to the top, and "type 1" with no text empties the Sharpness level.
        // Widgets 3-5 are Smite with level 3 and price 20, widgets 6-8 are the next book with
        // level 4 and price 12, and 41 is Done.
        String out = run(dir, "key k", "tick", "click 0", "screen", times(12, "scroll -1"), "screen", times(12, "scroll 1"),
            "type 1", "click 3", "type 4 3", "type 5 20", "click 6", "type 7 4", "type 8 12", "click 41", "screen");

        assertDrawnInFull(out);
        // Sharpness has its checkbox, a level field and a price field ([0]-[2]). Silk Touch has
        // only a checkbox and a price field ([30], [31]) before Protection at [32]. Empty fields
        // show their placeholders.
        assertInOrder(screen(out, 0), "[screen] [VJR] - Enchants", "text: Enchants", "text: Tick the wanted books",
            "texture: villager_job_roller:media/enchanted_book.png", "texture: villager_job_roller:media/emerald.png",
            "text: Level", "text: Price", "[0] checkbox: Sharpness [x]", "[1] text field: (1-5)",
            "[2] text field: (any)", "[3] checkbox: Smite [ ]", "[30] checkbox: Silk Touch [ ]", "[31] text field: (any)",
            "[32] checkbox: Protection", "[41] button: Done");
        // After scrolling down, the list starts at Infinity and Sharpness is no longer shown. None
        // of the names in the loop below appears anywhere in the output.
        assertInOrder(screen(out, 1), "[0] checkbox: Infinity", "Luck of the Sea", "Vanishing Curse", "button: Done");
        assertFalse(screen(out, 1).contains("Sharpness"));
        for (String left : new String[] {"Soul Speed", "Swift Sneak", "Wind Burst", "Density", "Breach"}) {
            assertFalse(out.contains(left), left);
        }
        // Done returns to the main menu.
        assertInOrder(screen(out, 2), "[screen] [VJR]", "button: Enchants");

        JsonObject saved = saved(dir);
        assertEquals(Set.of("minecraft:sharpness", "minecraft:smite", "minecraft:bane_of_arthropods"),
            saved.getAsJsonArray("selectedEnchantmentIds").asList().stream().map(JsonElement::getAsString).collect(Collectors.toSet()));
        // Sharpness was ticked but its fields were left empty, so both of its limits are saved as
        // 0.
        assertEquals(JsonParser.parseString("{'minecraft:sharpness': 0, 'minecraft:smite': 3, 'minecraft:bane_of_arthropods': 4}"),
            saved.get("enchantmentLevels"));
        assertEquals(JsonParser.parseString("{'minecraft:sharpness': 0, 'minecraft:smite': 20, 'minecraft:bane_of_arthropods': 12}"),
            saved.get("enchantmentMaxPrices"));
    }

    @Test
    void settingsScreenRebindsTheKeyAndWritesItsValues(@TempDir Path dir) throws Exception {
        // The start/stop key is rebound twice: first escape cancels the prompt and R stays, then G
        // is pressed. After that, chat logging is turned on, and the fields get 7, then 30 and
        // then "abc", 200, then 12 and then empty, and 0. Done is clicked, and after escape, G
        // must start the loop.
        String out = run(dir, "key k", "tick", "click 1", "screen", "click 0", "screen", "key escape", "screen",
            "click 0", "key g", "click 1", "type 2 7", "type 3 30", "type 3 abc", "type 4 200", "type 5 12", "type 5",
            "type 6 0", "screen", "click 7", "screen", "key escape", "key g", "tick");

        assertDrawnInFull(out);
        // The first dump shows the values in use before any change: 3, 8, 25, 5 and 4.
        assertInOrder(screen(out, 0), "[screen] [VJR] - Settings", "text: Settings", "[0] button: Start/stop key: R",
            "[1] button: Chat logging: OFF", "[2] text field: 3", "[3] text field: 8", "[4] text field: 25",
            "[5] text field: 5", "[6] text field: 4", "[7] button: Done");
        assertInOrder(screen(out, 1), "[0] button: Press a key (Escape cancels)", "[7] button: Done");
        assertInOrder(screen(out, 2), "[0] button: Start/stop key: R");
        assertInOrder(screen(out, 3), "[0] button: Start/stop key: G", "[1] button: Chat logging: ON", "[2] text field: 7",
            "[7] button: Done");
        // Done at [7] stays the last widget after the changes.
        assertFalse(screen(out, 3).contains("[8]"), out);
        assertInOrder(screen(out, 4), "[screen] [VJR]", "button: Settings");
        assertInOrder(out, "> key g", "> tick", "[chat] [VJR]: started.");

        // Traced from the commands: 7 is kept; after 30 and "abc" the place wait is still 8; 200
        // becomes 120; after 12 and then empty the check wait is still 5; and 0 becomes 1.
        assertEquals(JsonParser.parseString("{'waitAfterBreakTicks': 7, 'waitAfterPlaceTicks': 8, 'waitForTradesTicks': 120,"
            + " 'checkOffersWaitTicks': 5, 'clickRetryIntervalTicks': 1, 'chatLoggingEnabled': true,"
            + " 'villagerRerollKey': 'key.keyboard.g'}"), withoutEnchantments(saved(dir)));
    }

    /**
     * The enchantment entries are written too. They are removed so that the comparison covers only
     * the settings.
     */
    private static JsonObject withoutEnchantments(JsonObject saved) {
        saved.remove("selectedEnchantmentIds");
        saved.remove("enchantmentLevels");
        saved.remove("enchantmentMaxPrices");
        return saved;
    }

    @Test
    void restartShowsWhatWasSetAndTheReboundKeyStartsTheLoop(@TempDir Path dir) throws Exception {
        // The first run ticks Looting ([18]) with level 2 and price 15, then binds G, turns chat
        // logging on and sets the break wait to 9. It writes everything through both Done buttons.
        run(dir, "key k", "tick", "click 0", "click 18", "type 19 2", "type 20 15", "click 41",
            "click 1", "click 0", "key g", "click 1", "type 2 9", "click 7");

        // The second run only reads the screens back, closes them and tries R and then G.
        String out = run(dir, "key k", "tick", "click 0", "screen", "key escape", "click 1", "screen", "key escape",
            "key escape", "key r", "tick", "key g", "tick");

        assertInOrder(screen(out, 0), "[0] checkbox: Sharpness [x]", "[18] checkbox: Looting [x]", "[19] text field: 2",
            "[20] text field: 15", "[21] checkbox: Efficiency [ ]");
        assertInOrder(screen(out, 1), "[0] button: Start/stop key: G", "[1] button: Chat logging: ON", "[2] text field: 9");
        int atG = out.indexOf("> key g");
        // Before G is typed, R must not have started the loop, because the saved binding replaced
        // it.
        assertFalse(out.substring(0, atG).contains("started."), out);
        assertInOrder(out.substring(atG), "[chat] [VJR]: started.");
    }
}
