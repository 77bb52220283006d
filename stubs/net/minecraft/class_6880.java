// Stand-in for the game (Minecraft 1.21.9): RegistryEntry, a registered value with its key.
package net.minecraft;

import java.util.Optional;

public final class class_6880<T> {
    private final class_5321<T> key;
    private final T value;

    class_6880(class_5321<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    public Optional<class_5321<T>> method_40230() {
        return Optional.of(key);
    }

    T value() {
        return value;
    }
}
