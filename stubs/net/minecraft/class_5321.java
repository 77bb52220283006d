// Stand-in for the game (Minecraft 1.21.9): RegistryKey, the id of a registry or of a value in one.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 id;

    class_5321(class_2960 id) {
        this.id = id;
    }

    public class_2960 method_29177() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> k && k.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
