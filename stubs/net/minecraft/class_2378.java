// Stand-in for the game (Minecraft 1.21.9): Registry, values by key in the order they were added.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_2378<T> {
    private final Map<class_5321<T>, T> values = new LinkedHashMap<>();

    void add(class_2960 id, T value) {
        values.put(new class_5321<>(id), value);
    }

    /** The entry for an id, or null when nothing is registered under it. */
    class_6880<T> entry(class_2960 id) {
        class_5321<T> key = new class_5321<>(id);
        T value = values.get(key);
        return value == null ? null : new class_6880<>(key, value);
    }

    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        return values.entrySet();
    }
}
