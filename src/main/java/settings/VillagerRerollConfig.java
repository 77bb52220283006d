/*
 * Keeps all reroll settings as static mutable state shared by the loader, the saver and the
 * screens. That state is a fixed catalogue of enchantment ids with default top levels, the
 * selected ids with a level and maximum price for each id, five tick delays and a chat logging
 * flag. Per-id methods normalize the id to a namespaced form before lookup, and each numeric
 * setter clamps into a fixed range, so callers may pass raw file values or user text. The text
 * setters turn blank or unparseable input into a fixed fallback instead of throwing.
 */
package settings;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VillagerRerollConfig {
    private static final List<String> ENCHANTMENT_ORDER;
    private static final Map<String, Integer> ENCHANTMENT_DEFAULT_LEVEL;
    /**
     * These ids are kept apart from the catalogue for callers to filter on; none of them appears
     * in ENCHANTMENT_ORDER.
     */
    private static final Set<String> NON_VILLAGER_ENCHANTMENTS = Set.of(
            "minecraft:soul_speed",
            "minecraft:swift_sneak",
            "minecraft:wind_burst",
            "minecraft:density",
            "minecraft:breach"
    );

    static {
        // A LinkedHashMap keeps insertion order, so the order of this listing becomes
        // ENCHANTMENT_ORDER. Map.copyOf does not keep that order, which is why the list is taken
        // separately. Each value is that id's default level.
        Map<String, Integer> order = new LinkedHashMap<>();
        order.put("minecraft:sharpness", 5);
        order.put("minecraft:smite", 5);
        order.put("minecraft:bane_of_arthropods", 5);
        order.put("minecraft:sweeping_edge", 3);
        order.put("minecraft:fire_aspect", 2);
        order.put("minecraft:knockback", 2);
        order.put("minecraft:looting", 3);

        order.put("minecraft:efficiency", 5);
        order.put("minecraft:unbreaking", 3);
        order.put("minecraft:fortune", 3);
        order.put("minecraft:silk_touch", 1);

        order.put("minecraft:protection", 4);
        order.put("minecraft:blast_protection", 4);
        order.put("minecraft:fire_protection", 4);
        order.put("minecraft:projectile_protection", 4);
        order.put("minecraft:thorns", 3);
        order.put("minecraft:aqua_affinity", 1);
        order.put("minecraft:depth_strider", 3);
        order.put("minecraft:feather_falling", 4);
        order.put("minecraft:frost_walker", 2);
        order.put("minecraft:respiration", 3);

        order.put("minecraft:power", 5);
        order.put("minecraft:punch", 2);
        order.put("minecraft:flame", 1);
        order.put("minecraft:infinity", 1);
        order.put("minecraft:piercing", 4);
        order.put("minecraft:quick_charge", 3);
        order.put("minecraft:multishot", 1);
        order.put("minecraft:impaling", 5);
        order.put("minecraft:loyalty", 3);
        order.put("minecraft:riptide", 3);
        order.put("minecraft:channeling", 1);

        order.put("minecraft:luck_of_the_sea", 3);
        order.put("minecraft:lure", 3);
        order.put("minecraft:mending", 1);

        order.put("minecraft:binding_curse", 1);
        order.put("minecraft:vanishing_curse", 1);

        ENCHANTMENT_ORDER = List.copyOf(order.keySet());
        ENCHANTMENT_DEFAULT_LEVEL = Map.copyOf(order);
    }

    public static List<String> getEnchantmentOrder() {
        return ENCHANTMENT_ORDER;
    }

    public static Set<String> getNonVillagerEnchantments() {
        return NON_VILLAGER_ENCHANTMENTS;
    }

    public static int getEnchantmentDefaultLevel(String id) {
        String n = normalize(id);
        // Unknown ids, and null or blank ids, give 0.
        return n != null ? ENCHANTMENT_DEFAULT_LEVEL.getOrDefault(n, 0) : 0;
    }

    private static String normalize(String id) {
        if (id == null || id.isBlank()) return null;
        // Only a missing namespace is added. "mending" becomes "minecraft:mending", while
        // "foo:bar" is kept as written, and "Mending" becomes "minecraft:Mending" because case and
        // spaces are not changed.
        return id.contains(":") ? id : "minecraft:" + id;
    }

    public static String normalizeEnchantmentId(String id) {
        return normalize(id);
    }


    private static final Set<String> selectedEnchantmentIds = new HashSet<>();
    private static final Map<String, Integer> enchantmentLevelById = new HashMap<>();
    private static final Map<String, Integer> enchantmentMaxPriceById = new HashMap<>();

    static {
        // Sharpness is selected by default. ConfigStorage.load replaces this only with a non-empty
        // saved set.
        selectedEnchantmentIds.add("minecraft:sharpness");
    }

    public static Set<String> getSelectedEnchantmentIds() {
        // This is a read-only view, not a copy, so it shows later changes. Changing the selection
        // while iterating the view throws ConcurrentModificationException.
        return Collections.unmodifiableSet(selectedEnchantmentIds);
    }

    public static void setSelectedEnchantmentIds(Set<String> ids) {
        selectedEnchantmentIds.clear();
        // Entries are stored as given, without normalizing, and null just empties the selection.
        if (ids != null) selectedEnchantmentIds.addAll(ids);
    }

    public static void setEnchantmentSelected(String id, boolean selected) {
        String n = normalize(id);
        if (n == null) return;
        if (selected) selectedEnchantmentIds.add(n);
        else selectedEnchantmentIds.remove(n);
    }

    public static boolean isEnchantmentSelected(String id) {
        String n = normalize(id);
        return n != null && selectedEnchantmentIds.contains(n);
    }

    public static int getEnchantmentLevel(String id) {
        String n = normalize(id);
        // Ids that were never given a level return 0.
        return n != null ? enchantmentLevelById.getOrDefault(n, 0) : 0;
    }

    public static boolean hasEnchantmentMultipleLevels(String id) {
        // The result comes from the catalogue default, not the stored level. Sharpness (5) gives
        // true, while mending (1) and unknown ids give false.
        return getEnchantmentDefaultLevel(id) > 1;
    }

    public static void setEnchantmentLevel(String id, int level) {
        String n = normalize(id);
        if (n == null) return;
        // The level is clamped to 0..255, so 300 becomes 255 and -1 becomes 0.
        enchantmentLevelById.put(n, Math.max(0, Math.min(level, 255)));
    }

    public static void setEnchantmentLevelFromString(String id, String s) {
        String n = normalize(id);
        if (n == null) return;
        // Blank text stores 0 rather than keeping the previous level.
        if (s == null || s.isBlank()) {
            enchantmentLevelById.put(n, 0);
            return;
        }
        try {
            // " 7 " is trimmed and stores 7, and "300" stores 255. Text such as "x", or a number
            // beyond int range, throws NumberFormatException and stores 0.
            int level = Math.max(0, Math.min(Integer.parseInt(s.trim()), 255));
            enchantmentLevelById.put(n, level);
        } catch (NumberFormatException ignored) {
            enchantmentLevelById.put(n, 0);
        }
    }

    public static int getEnchantmentMaxPrice(String id) {
        String n = normalize(id);
        return n != null ? enchantmentMaxPriceById.getOrDefault(n, 0) : 0;
    }

    public static void setEnchantmentMaxPrice(String id, int price) {
        String n = normalize(id);
        if (n == null) return;
        // The price is clamped to 0..64, so 100 stores 64.
        enchantmentMaxPriceById.put(n, Math.max(0, Math.min(price, 64)));
    }

    public static void setEnchantmentMaxPriceFromString(String id, String s) {
        String n = normalize(id);
        if (n == null) return;
        // Parsing is the same as in the level text setter but with the 0..64 range: "80" stores
        // 64, and blank or bad text stores 0.
        if (s == null || s.isBlank()) {
            enchantmentMaxPriceById.put(n, 0);
            return;
        }
        try {
            int price = Math.max(0, Math.min(Integer.parseInt(s.trim()), 64));
            enchantmentMaxPriceById.put(n, price);
        } catch (NumberFormatException ignored) {
            enchantmentMaxPriceById.put(n, 0);
        }
    }

    /**
     * These initial values are the same numbers passed to parseTicks below as fallbacks, and each
     * lies inside its setter's range.
     */
    private static int waitAfterBreakTicks = 3;
    private static int waitAfterPlaceTicks = 8;
    private static int waitForTradesTicks = 25;
    private static int checkOffersWaitTicks = 5;
    private static int clickRetryIntervalTicks = 4;
    private static boolean chatLoggingEnabled = false;

    public static int getWaitAfterBreakTicks() {
        return waitAfterBreakTicks;
    }

    public static void setWaitAfterBreakTicks(int v) {
        waitAfterBreakTicks = clamp(v, 0, 60);
    }

    public static void setWaitAfterBreakTicksFromString(String s) {
        // Unlike setWaitAfterBreakTicks, bad text resets the value to the default 3, not to the
        // current value.
        waitAfterBreakTicks = parseTicks(s, 3, 0, 60);
    }

    public static int getWaitAfterPlaceTicks() {
        return waitAfterPlaceTicks;
    }

    public static void setWaitAfterPlaceTicks(int v) {
        waitAfterPlaceTicks = clamp(v, 0, 60);
    }

    public static void setWaitAfterPlaceTicksFromString(String s) {
        waitAfterPlaceTicks = parseTicks(s, 8, 0, 60);
    }

    public static int getWaitForTradesTicks() {
        return waitForTradesTicks;
    }

    public static void setWaitForTradesTicks(int v) {
        waitForTradesTicks = clamp(v, 5, 120);
    }

    public static void setWaitForTradesTicksFromString(String s) {
        waitForTradesTicks = parseTicks(s, 25, 5, 120);
    }

    public static int getCheckOffersWaitTicks() {
        return checkOffersWaitTicks;
    }

    public static void setCheckOffersWaitTicks(int v) {
        checkOffersWaitTicks = clamp(v, 1, 30);
    }

    public static void setCheckOffersWaitTicksFromString(String s) {
        checkOffersWaitTicks = parseTicks(s, 5, 1, 30);
    }

    public static int getClickRetryIntervalTicks() {
        return clickRetryIntervalTicks;
    }

    public static void setClickRetryIntervalTicks(int v) {
        clickRetryIntervalTicks = clamp(v, 1, 20);
    }

    public static void setClickRetryIntervalTicksFromString(String s) {
        clickRetryIntervalTicks = parseTicks(s, 4, 1, 20);
    }

    public static boolean isChatLoggingEnabled() {
        return chatLoggingEnabled;
    }

    public static void setChatLoggingEnabled(boolean v) {
        chatLoggingEnabled = v;
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    /**
     * Blank or unparseable text returns defaultVal without clamping, and numbers are clamped. For
     * example, "999" with bounds 1..20 gives 20, and "abc" gives defaultVal.
     */
    private static int parseTicks(String s, int defaultVal, int min, int max) {
        if (s == null || s.isBlank()) return defaultVal;
        try {
            return clamp(Integer.parseInt(s.trim()), min, max);
        } catch (NumberFormatException ignored) {
            return defaultVal;
        }
    }
}
