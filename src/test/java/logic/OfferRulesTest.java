/*
 * Checks in-process which villager offers VillagerRerollController.getMatchingOffers keeps, based
 * on the enchantments, minimum levels and maximum prices set in VillagerRerollConfig. Offers are
 * built with Main.parseOffer's text format and compared by their formatted text.
 */
package logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.Main;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import settings.VillagerRerollConfig;

class OfferRulesTest {

    @BeforeAll
    static void game() {
        // Main.parseOffer reads the enchantment registry through class_310.method_1551(), so a
        // class_310 is created before any test parses an offer.
        new class_310();
    }

    @BeforeEach
    void wantAnySharpness() {
        VillagerRerollConfig.setSelectedEnchantmentIds(Set.of("minecraft:sharpness"));
        VillagerRerollConfig.setEnchantmentLevel("sharpness", 0);
        VillagerRerollConfig.setEnchantmentMaxPrice("sharpness", 0);
    }

    private static List<String> matching(String... offers) {
        class_1916 list = new class_1916();
        for (String offer : offers) list.add(Main.parseOffer(offer));
        // Formatting turns the result into readable text for assertEquals, for example
        // "enchanted_book:sharpness=3" becomes "Enchanted Book (Sharpness III)".
        return VillagerRerollController.getMatchingOffers(list).stream().map(VillagerRerollController::formatOffer).toList();
    }

    @Test
    void booksBelowTheMinimumLevelDoNotMatch() {
        VillagerRerollConfig.setEnchantmentLevel("sharpness", 3);

        // The minimum is inclusive: with a minimum of 3, level 2 is dropped and level 3 is kept.
        assertEquals(List.of("10 Emerald -> 1 Enchanted Book (Sharpness III)"),
            matching("10 emerald -> 1 enchanted_book:sharpness=2", "10 emerald -> 1 enchanted_book:sharpness=3"));
    }

    @Test
    void offersAboveTheMaximumPriceDoNotMatch() {
        VillagerRerollConfig.setEnchantmentMaxPrice("sharpness", 20);

        // The maximum is inclusive: with a maximum of 20, a price of 21 is dropped and 20 is kept.
        assertEquals(List.of("20 Emerald -> 1 Enchanted Book (Sharpness V)"),
            matching("21 emerald -> 1 enchanted_book:sharpness=5", "20 emerald -> 1 enchanted_book:sharpness=5"));
    }

    @Test
    void onlyEmeraldsForAnEnchantedBookWithAWantedEnchantmentMatch() {
        // Paper as the cost, a plain book result and a smite-only book all fail. A book with smite
        // and sharpness matches even at Sharpness I, and a book as the second cost does not stop
        // the match.
        assertEquals(List.of("10 Emerald + 1 Book -> 1 Enchanted Book (Smite V, Sharpness I)"),
            matching("10 paper -> 1 enchanted_book:sharpness=5", "10 emerald -> 1 book",
                "10 emerald -> 1 enchanted_book:smite=5", "10 emerald + 1 book -> 1 enchanted_book:smite=5,sharpness=1"));
        // With nothing selected, even a Sharpness V book for emeralds matches nothing.
        VillagerRerollConfig.setSelectedEnchantmentIds(Set.of());
        assertTrue(matching("10 emerald -> 1 enchanted_book:sharpness=5").isEmpty());
    }
}
