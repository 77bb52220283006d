/*
 * Checks how ConfigStorage.load reads config/villager_job_roller.json into VillagerRerollConfig.
 * It covers clamping out-of-range values, adding the minecraft namespace to bare ids, skipping a
 * single bad entry, abandoning the whole load on a bad selection, and ignoring empty input. Each
 * test first sets known values, so that what a load keeps or changes can be seen.
 */
package settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigStorageLoadTest {

    @TempDir
    Path gameDir;

    @BeforeEach
    void knownSettings() {
        // The FabricLoader stub builds its config folder from this property, so load reads the
        // file the test writes into the temporary directory.
        System.setProperty("standin.gameDir", gameDir.toString());
        VillagerRerollConfig.setSelectedEnchantmentIds(Set.of("minecraft:sharpness"));
        VillagerRerollConfig.setEnchantmentLevel("smite", 1);
        VillagerRerollConfig.setWaitAfterBreakTicks(3);
        VillagerRerollConfig.setWaitForTradesTicks(25);
        VillagerRerollConfig.setChatLoggingEnabled(false);
    }

    private void load(String json) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/villager_job_roller.json"), json);
        ConfigStorage.load();
    }

    @Test
    void valuesOutOfRangeAreClamped() throws Exception {
        load("{'enchantmentLevels': {'minecraft:smite': 300}, 'enchantmentMaxPrices': {'minecraft:smite': 100},"
            + " 'waitAfterBreakTicks': -5, 'waitForTradesTicks': 200}");

        // Each value moves to the nearest end of its range: level 300 becomes 255, price 100
        // becomes 64, -5 becomes 0 and 200 becomes 120.
        assertEquals(255, VillagerRerollConfig.getEnchantmentLevel("minecraft:smite"));
        assertEquals(64, VillagerRerollConfig.getEnchantmentMaxPrice("minecraft:smite"));
        assertEquals(0, VillagerRerollConfig.getWaitAfterBreakTicks());
        assertEquals(120, VillagerRerollConfig.getWaitForTradesTicks());
    }

    @Test
    void idsWithoutANamespaceAreMinecraftOnes() throws Exception {
        // The bare id is namespaced both in the selection list and as a key in the level map.
        load("{'selectedEnchantmentIds': ['looting'], 'enchantmentLevels': {'looting': 2}}");

        assertEquals(Set.of("minecraft:looting"), VillagerRerollConfig.getSelectedEnchantmentIds());
        assertEquals(2, VillagerRerollConfig.getEnchantmentLevel("minecraft:looting"));
    }

    @Test
    void aBadEntrySkipsItselfButABadSelectionStopsTheLoad() throws Exception {
        // "high" is not a number, so only that level is skipped. Smite keeps 1 from setup, while
        // looting's 3 and chat logging still load.
        load("{'enchantmentLevels': {'smite': 'high', 'looting': 3}, 'chatLoggingEnabled': true}");

        assertEquals(1, VillagerRerollConfig.getEnchantmentLevel("smite"));
        assertEquals(3, VillagerRerollConfig.getEnchantmentLevel("looting"));
        assertTrue(VillagerRerollConfig.isChatLoggingEnabled());

        // This is reset so the next assertion can show whether the second load applied its true.
        VillagerRerollConfig.setChatLoggingEnabled(false);
        // The object in the selection list makes the whole load fail. The selection stays
        // sharpness, the wait stays 3 and chat logging stays false, although the file gives 9 and
        // true.
        load("{'selectedEnchantmentIds': ['smite', {}], 'waitAfterBreakTicks': 9, 'chatLoggingEnabled': true}");

        assertEquals(Set.of("minecraft:sharpness"), VillagerRerollConfig.getSelectedEnchantmentIds());
        assertEquals(3, VillagerRerollConfig.getWaitAfterBreakTicks());
        assertFalse(VillagerRerollConfig.isChatLoggingEnabled());
    }

    @Test
    void anEmptyFileOrAnEmptySelectionKeepsTheSettings() throws Exception {
        // An empty file changes nothing.
        load("");
        assertEquals(Set.of("minecraft:sharpness"), VillagerRerollConfig.getSelectedEnchantmentIds());
        assertEquals(25, VillagerRerollConfig.getWaitForTradesTicks());

        // An empty selection list keeps the previous selection rather than clearing it.
        load("{'selectedEnchantmentIds': []}");
        assertEquals(Set.of("minecraft:sharpness"), VillagerRerollConfig.getSelectedEnchantmentIds());
    }
}
