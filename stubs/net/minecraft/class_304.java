// Stand-in for the game (Minecraft 1.21.9): KeyBinding; a press of the bound key is counted on the
// binding that the key maps to.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private static final Map<class_3675.class_306, class_304> BY_KEY = new HashMap<>();

    public enum class_11900 { field_62556 }

    private final String translationKey;
    private class_3675.class_306 key;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.key = type.create(code);
        ALL.add(this);
        BY_KEY.put(key, this);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public void method_1422(class_3675.class_306 key) {
        this.key = key;
    }

    /** Maps every key to its binding again, after a rebind. */
    public static void method_1426() {
        BY_KEY.clear();
        for (class_304 b : ALL) BY_KEY.put(b.key, b);
    }

    public String method_1428() {
        return key.name();
    }

    public class_2561 method_16007() {
        return class_2561.method_43470(key.display());
    }

    String translationKey() {
        return translationKey;
    }

    static void press(class_3675.class_306 key) {
        class_304 b = BY_KEY.get(key);
        if (b != null) b.timesPressed++;
    }
}
