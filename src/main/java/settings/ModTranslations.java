/*
 * Loads a flat key-to-text map from a bundled en_us JSON resource once and answers lookups from
 * it, returning the key itself for anything missing.
 */
package settings;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import logic.VillagerJobRollerClient;

public final class ModTranslations {
    private static final String LANG_PATH = "assets/language/en_us.json";
    private static final Gson GSON = new Gson();
    private static Map<String, String> map = new HashMap<>();
    private static boolean loaded = false;

    public static synchronized void ensureLoaded() {
        if (loaded) return;
        // The flag is set before reading, so a missing or unreadable resource is not retried, and
        // get keeps returning keys unchanged.
        loaded = true;
        try (InputStream in = VillagerJobRollerClient.class.getResourceAsStream("/" + LANG_PATH)) {
            if (in == null) return;
            JsonObject root = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            if (root == null) return;
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                // Nested objects and arrays are skipped; only primitive values are kept, as text.
                if (e.getValue().isJsonPrimitive()) {
                    map.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static String get(String key) {
        // This does not call ensureLoaded itself, so every lookup made before that runs returns
        // the key unchanged.
        return map.getOrDefault(key, key);
    }
}
