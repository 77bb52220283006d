// Stand-in for the game (Minecraft 1.21.9): HitResult and its type.
package net.minecraft;

public abstract class class_239 {
    public enum class_240 { MISS, field_1332 }

    public abstract class_240 method_17783();
}
