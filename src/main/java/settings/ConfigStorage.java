/*
 * Reads and writes the mod's settings as one pretty-printed JSON file in the Fabric config
 * directory, moving values between that file and the static state of VillagerRerollConfig. load
 * takes each known key from the file and passes it through VillagerRerollConfig's normalizing,
 * clamping setters. It skips keys that are missing or of the wrong JSON kind, so a partial file
 * leaves the other settings at their current values. save rebuilds the whole object from the
 * current getters plus the reroll key binding and overwrites the file. The reroll key string read
 * by load is only kept here for other code to fetch; it is not applied to a binding in this file.
 */
package settings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.function.IntConsumer;

import logic.VillagerJobRollerClient;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;

public final class ConfigStorage {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_FILE = "villager_job_roller.json";
    /**
     * Holds the villagerRerollKey string from the last load. It stays null until a file with that
     * key as a primitive has been read, and save never updates it.
     */
    private static String villagerRerollKeyTranslationKey = null;

    public static String getVillagerRerollKeyTranslationKey() {
        return villagerRerollKeyTranslationKey;
    }

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
        // With no file yet, as on first launch, every setting stays at its in-code default.
        if (!Files.isRegularFile(path)) {
            return;
        }
        try {
            String json = Files.readString(path);
            JsonObject root = GSON.fromJson(json, JsonObject.class);
            // Gson returns null for an empty file, so that case also keeps the defaults.
            if (root == null) return;

            if (root.has("selectedEnchantmentIds") && root.get("selectedEnchantmentIds").isJsonArray()) {
                Set<String> ids = new HashSet<>();
                // An array element that is not a primitive makes getAsString throw. Only the outer
                // catch handles that, so none of the keys after this point in the method are read.
                for (JsonElement e : root.getAsJsonArray("selectedEnchantmentIds")) {
                    String norm = VillagerRerollConfig.normalizeEnchantmentId(e.getAsString());
                    if (norm != null) ids.add(norm);
                }
                // An empty or all-blank array leaves the current selection in place instead of
                // clearing it, so the in-code default survives.
                if (!ids.isEmpty()) {
                    VillagerRerollConfig.setSelectedEnchantmentIds(ids);
                }
            }
            if (root.has("enchantmentLevels") && root.get("enchantmentLevels").isJsonObject()) {
                JsonObject levels = root.getAsJsonObject("enchantmentLevels");
                for (String id : levels.keySet()) {
                    String norm = VillagerRerollConfig.normalizeEnchantmentId(id);
                    if (norm != null) {
                        // Each entry has its own catch, so one non-numeric value such as "high"
                        // skips just that enchantment. The setter clamps every other value into
                        // 0..255.
                        try {
                            VillagerRerollConfig.setEnchantmentLevel(norm, levels.get(id).getAsInt());
                        } catch (Exception ignored) {
                        }
                    }
                }
            }

            if (root.has("enchantmentMaxPrices") && root.get("enchantmentMaxPrices").isJsonObject()) {
                JsonObject prices = root.getAsJsonObject("enchantmentMaxPrices");
                for (String id : prices.keySet()) {
                    String norm = VillagerRerollConfig.normalizeEnchantmentId(id);
                    if (norm != null) {
                        // Entries are handled the same way as levels, but the setter clamps to
                        // 0..64, so a stored 99 loads as 64.
                        try {
                            VillagerRerollConfig.setEnchantmentMaxPrice(norm, prices.get(id).getAsInt());
                        } catch (Exception ignored) {
                        }
                    }
                }
            }

            // These bounds match the ones the setters apply. For example, a stored
            // waitForTradesTicks of 200 becomes 120, and -3 for waitAfterBreakTicks becomes 0.
            safeSetInt(root, "waitAfterBreakTicks", VillagerRerollConfig::setWaitAfterBreakTicks, 0, 60);
            safeSetInt(root, "waitAfterPlaceTicks", VillagerRerollConfig::setWaitAfterPlaceTicks, 0, 60);
            safeSetInt(root, "waitForTradesTicks", VillagerRerollConfig::setWaitForTradesTicks, 5, 120);
            safeSetInt(root, "checkOffersWaitTicks", VillagerRerollConfig::setCheckOffersWaitTicks, 1, 30);
            safeSetInt(root, "clickRetryIntervalTicks", VillagerRerollConfig::setClickRetryIntervalTicks, 1, 20);

            if (root.has("chatLoggingEnabled") && root.get("chatLoggingEnabled").isJsonPrimitive()) {
                VillagerRerollConfig.setChatLoggingEnabled(root.get("chatLoggingEnabled").getAsBoolean());
            }
            if (root.has("villagerRerollKey") && root.get("villagerRerollKey").isJsonPrimitive()) {
                villagerRerollKeyTranslationKey = root.get("villagerRerollKey").getAsString();
            }
        } catch (Exception e) {
            // Any other read or parse failure is logged and swallowed. Whatever was applied before
            // the failure stays, and the game continues.
            VillagerJobRollerClient.logWarn("Failed to load [VJR] config", e);
        }
    }

    public static void save() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
        try {
            JsonObject root = new JsonObject();
            // The selected set is a HashSet, so the order of the array in the file can change
            // between saves.
            root.add("selectedEnchantmentIds", GSON.toJsonTree(VillagerRerollConfig.getSelectedEnchantmentIds()));

            JsonObject levels = new JsonObject();
            JsonObject prices = new JsonObject();
            // Levels and prices are written only for selected enchantments. Values held in memory
            // for unselected ones are dropped from the file and read back as 0 after a restart.
            for (String id : VillagerRerollConfig.getSelectedEnchantmentIds()) {
                int level = VillagerRerollConfig.getEnchantmentLevel(id);
                int price = VillagerRerollConfig.getEnchantmentMaxPrice(id);
                levels.addProperty(id, level);
                prices.addProperty(id, price);
            }

            root.add("enchantmentLevels", levels);
            root.add("enchantmentMaxPrices", prices);

            root.addProperty("waitAfterBreakTicks", VillagerRerollConfig.getWaitAfterBreakTicks());
            root.addProperty("waitAfterPlaceTicks", VillagerRerollConfig.getWaitAfterPlaceTicks());
            root.addProperty("waitForTradesTicks", VillagerRerollConfig.getWaitForTradesTicks());
            root.addProperty("checkOffersWaitTicks", VillagerRerollConfig.getCheckOffersWaitTicks());
            root.addProperty("clickRetryIntervalTicks", VillagerRerollConfig.getClickRetryIntervalTicks());
            root.addProperty("chatLoggingEnabled", VillagerRerollConfig.isChatLoggingEnabled());

            class_304 k = VillagerJobRollerClient.getVillagerRerollKey();
            // With no binding the property is left out, and load then keeps whatever string it
            // already holds.
            if (k != null) root.addProperty("villagerRerollKey", k.method_1428());
            // The config directory is created if it is absent, so a missing directory does not
            // make the write fail.
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(root));
        } catch (Exception e) {
            VillagerJobRollerClient.logWarn("Failed to save [VJR] config", e);
        }
    }

    /**
     * A missing key leaves the current value, and a present but non-numeric value is caught and
     * likewise ignored. Worked example for the clamp: 75 with bounds 0..60 gives min(60, 75) = 60,
     * then max(0, 60) = 60.
     */
    private static void safeSetInt(JsonObject root, String key, IntConsumer setter, int min, int max) {
        if (!root.has(key)) return;
        try {
            int v = root.get(key).getAsInt();
            setter.accept(Math.max(min, Math.min(max, v)));
        } catch (Exception ignored) {
        }
    }
}
