// Stand-in for the game (Minecraft 1.21.9): Text, literal or translatable, with a colour; the
// English language table that translatable text reads.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    /** Translation key to English text; the game shows the key itself where it has none. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final class_124 formatting;

    private class_2561(String literal, String key, class_124 formatting) {
        this.literal = literal;
        this.key = key;
        this.formatting = formatting;
    }

    public static class_2561 method_43470(String s) {
        return new class_2561(s, null, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key, null);
    }

    public String getString() {
        return key == null ? literal : LANGUAGE.getOrDefault(key, key);
    }

    public class_2561 method_27692(class_124 f) {
        return new class_2561(literal, key, f);
    }

    class_124 formatting() {
        return formatting;
    }

    /** The text as the game shows it, without its § formatting codes. */
    static String shown(String s) {
        return s.replaceAll("§.", "");
    }
}
