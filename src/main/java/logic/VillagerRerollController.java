/*
 * Finds a reroll target from the player's view: a ray from the eye picks a block within range, and
 * a box searched on the far side of that block yields a villager. It also decides whether a trade
 * list holds a wanted enchanted-book offer by checking each offer's result item, first cost and
 * enchantments against the selection, minimum level and maximum price in
 * settings.VillagerRerollConfig. The state machine calls the two lookups while choosing a target,
 * then reads offers from the open merchant screen and formats them into chat text.
 */
package logic;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1646;
import net.minecraft.class_1728;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_492;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9306;

import settings.VillagerRerollConfig;

/**
 * Finds the job block the player looks at (5 blocks) and the villager behind it.
 */
public final class VillagerRerollController {

    private static final double LOOK_RANGE = 5.0;
    private static final double VILLAGER_SEARCH_RADIUS = 1.5;

    /**
     * Raycasts from the player's eye along the look direction up to 5 blocks.
     * Returns the hit block position, or null if no block was hit.
     */
    public static class_2338 getTargetedJobBlock() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return null;

        class_243 eye = mc.field_1724.method_33571();
        class_243 look = mc.field_1724.method_5828(1.0f);
        // The ray ends at the eye position plus the look vector scaled by LOOK_RANGE. Any block
        // beyond that end point is not found.
        class_243 end = eye.method_1019(look.method_1021(LOOK_RANGE));

        class_3959 ctx = new class_3959(
            eye,
            end,
            class_3959.class_3960.field_17559,
            class_3959.class_242.field_1348,
            mc.field_1724
        );
        class_3965 hit = mc.field_1687.method_17742(ctx);

        // Target exactly what you look at: only accept block hits
        if (hit.method_17783() != class_239.class_240.field_1332) {
            return null;
        }
        return hit.method_17777();
    }

    /**
     * Gets the villager behind the job block relative to the camera (player).
     *
     * Definition:
     * - Let P = player camera position (eye position)
     * - Let B = center of the job block (targetedJobBlock)
     * - "Behind" the block is the direction from P towards B (the block is between the player
     *   and the villager behind it).
     *
     * Implementation:
     * - Compute direction D = normalize(P - B)
     * - Compute a search center C = B - D * SEARCH_DISTANCE (horizontally) to stay behind the block
     * - Search villagers in a box around C (2 blocks horizontally, from 1 below to 2 above)
     */
    public static class_1646 getVillagerBehindBlock(class_1937 world, class_2338 jobBlockPos) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || world == null) return null;

        class_243 blockCenter = class_243.method_24953(jobBlockPos);
        class_243 playerEye = mc.field_1724.method_33571();

        // Worked example: block centre (10.5, 64.5, 10.5) with the eye at (10.5, 64.5, 7.5) gives
        // direction (0, 0, -1), so the search centre lands at (10.5, 64.5, 12.5), two blocks
        // beyond the block. The direction is normalized in 3D, so a player looking down from above
        // gets a horizontal shift shorter than two blocks.
        class_243 fromBlockToPlayer = playerEye.method_1020(blockCenter).method_1029();
        double SEARCH_DISTANCE = 2.0;
        // Only x and z are shifted; the height stays that of the block centre.
        class_2338 searchCenter = class_2338.method_49637(
            blockCenter.field_1352 - fromBlockToPlayer.field_1352 * SEARCH_DISTANCE,
            blockCenter.field_1351,
            blockCenter.field_1350 - fromBlockToPlayer.field_1350 * SEARCH_DISTANCE
        );

        // Taking a search centre block (10, 64, 12), the box spans x 8..12, y 63..66 and z 10..14.
        int r = 2;
        class_238 searchBox = new class_238(
            searchCenter.method_10263() - r, searchCenter.method_10264() - 1, searchCenter.method_10260() - r,
            searchCenter.method_10263() + r, searchCenter.method_10264() + 2, searchCenter.method_10260() + r
        );
        // Every class_1646 in the box passes the predicate, and the first one in the returned list
        // is used, which need not be the nearest.
        List<class_1646> entities = world.method_8390(class_1646.class, searchBox, e -> true);
        if (entities.isEmpty()) return null;
        return entities.get(0);
    }

    /**
     * Checks whether a merchant's offers include at least one desired trade
     * based on the presets selected in Villager Reroll Config.
     */
    public static boolean hasDesiredTrade(class_1916 offers) {
        // A null or empty offer list, or an empty selection, yields false before any offer is
        // examined; otherwise the loop stops at the first matching offer.
        if (offers == null || offers.isEmpty()) return false;
        Set<String> selected = VillagerRerollConfig.getSelectedEnchantmentIds();
        if (selected.isEmpty()) return false;

        for (class_1914 offer : offers) {
            if (offerMatches(offer, selected)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns all offers that match the desired trade selection.
     */
    public static List<class_1914> getMatchingOffers(class_1916 offers) {
        // The result is always a new list, never null. It keeps the order of the offer list and is
        // empty when nothing matches.
        List<class_1914> out = new ArrayList<>();
        if (offers == null || offers.isEmpty()) return out;
        Set<String> selected = VillagerRerollConfig.getSelectedEnchantmentIds();
        if (selected.isEmpty()) return out;

        for (class_1914 offer : offers) {
            if (offerMatches(offer, selected)) {
                out.add(offer);
            }
        }
        return out;
    }

    /**
     * An offer matches only when its result is a field_8598 stack, its first cost is a field_8687
     * stack, and at least one enchantment on the result passes the selection, level and price
     * checks. The second cost slot is never inspected.
     */
    private static boolean offerMatches(class_1914 offer, Set<String> selected) {
        class_1799 result = offer.method_8250();
        if (result.method_7960() || !result.method_31574(class_1802.field_8598)) return false;

        // Vanilla enchant librarian trades:
        // - Buy item: emeralds
        // - Buy 2 item: books
        class_1799 costA = offer.method_19272();
        if (!costA.method_31574(class_1802.field_8687)) return false;

        class_9304 enchants = class_1890.method_57532(result);
        for (Object2IntMap.Entry<class_6880<class_1887>> entry : enchants.method_57539()) {
            // An enchantment holder without a registry key yields null and is skipped instead of
            // failing the whole offer.
            class_2960 enchId = entry.getKey().method_40230().map(class_5321::method_29177).orElse(null);
            if (enchId == null) continue;
            // Normalize stored ids just in case
            String normId = VillagerRerollConfig.normalizeEnchantmentId(enchId.toString());
            // Selection, level and price are all looked up by the normalized id, and an id that
            // normalizes to null is skipped.
            if (normId == null) continue;
            if (!selected.contains(normId)) continue;

            // Worked example: wantLevel 3 skips a level 2 book and accepts level 3 or higher.
            int wantLevel = VillagerRerollConfig.getEnchantmentLevel(normId);
            int bookLevel = entry.getIntValue();
            // Skip books below the wanted level (0 accepts any level)
            if (wantLevel > 0 && bookLevel < wantLevel) {
                continue;
            }

            int maxPrice = VillagerRerollConfig.getEnchantmentMaxPrice(normId);
            // A maxPrice of 0 or less turns the price check off. Otherwise the count of the first
            // cost stack is compared: a maxPrice of 20 rejects a cost of 25 and accepts a cost of
            // 20.
            if (maxPrice > 0) {
                int buyCount = costA.method_7947();
                if (buyCount > maxPrice) continue;
            }

            // The first enchantment that passes every check decides the match; other enchantments
            // on the same book do not need to match.
            return true;
        }
        return false;
    }

    public static class_1916 getOffersFromOpenMerchantScreen(class_310 client) {
        // Returns null unless the current screen is a class_492. Otherwise it reads the offers
        // through that screen's handler, which can also yield null.
        if (!(client.field_1755 instanceof class_492 ms)) return null;
        class_1728 h = ms.method_17577();
        return h != null ? h.method_17438() : null;
    }

    /**
     * Formats a stack for chat: Translated item name, and explicit enchant list for enchanted books.
     */
    public static String formatItemStackForChat(class_1799 stack) {
        if (stack.method_7960()) {
            return "?";
        }
        String baseName = stack.method_7964().getString();
        // Non-book stacks, and books with no enchantments, are shown by their display name alone.
        if (!stack.method_31574(class_1802.field_8598)) {
            return baseName;
        }
        class_9304 enchants = class_1890.method_57532(stack);
        if (enchants.method_57539().isEmpty()) {
            return baseName;
        }
        StringBuilder sb = new StringBuilder();
        for (Object2IntMap.Entry<class_6880<class_1887>> entry : enchants.method_57539()) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            // Each enchantment is rendered with its level through method_8179 and joined with ",
            // ", giving for example "Name (A, B)".
            sb.append(class_1887.method_8179(entry.getKey(), entry.getIntValue()).getString());
        }
        return baseName + " (" + sb + ")";
    }

    /**
     * One trade row: cost slots (buy 1 and optional buy 2) and result, with explicit enchantment names.
     */
    public static String formatOffer(class_1914 offer) {
        class_1799 buy1 = offer.method_19272();
        // A missing second cost falls back to field_8037, so the empty check below covers both an
        // absent slot and an empty one.
        class_1799 buy2 = offer.method_57557().map(class_9306::comp_2427).orElse(class_1799.field_8037);
        class_1799 sell = offer.method_8250();
        // Costs of 12 X and 1 Y selling 1 Z format as "12 X + 1 Y -> 1 Z". If both costs are empty
        // the cost part is "?", and an empty result is shown as "?".
        StringBuilder cost = new StringBuilder();
        if (!buy1.method_7960()) {
            cost.append(buy1.method_7947()).append(" ").append(formatItemStackForChat(buy1));
        }
        if (!buy2.method_7960()) {
            if (cost.length() > 0) {
                cost.append(" + ");
            }
            cost.append(buy2.method_7947()).append(" ").append(formatItemStackForChat(buy2));
        }
        if (cost.length() == 0) {
            cost.append("?");
        }
        String sellStr = sell.method_7960() ? "?" : (sell.method_7947() + " " + formatItemStackForChat(sell));
        return cost + " -> " + sellStr;
    }
}
