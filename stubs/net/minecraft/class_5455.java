// Stand-in for the game (Minecraft 1.21.9): DynamicRegistryManager; the world's registries by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    <T> void put(class_5321<class_2378<T>> key, class_2378<T> registry) {
        registries.put(key, registry);
    }

    @SuppressWarnings("unchecked")
    public <T> class_2378<T> method_30530(class_5321<class_2378<T>> key) {
        return (class_2378<T>) registries.get(key);
    }
}
