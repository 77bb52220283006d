// Stand-in for the game (Minecraft 1.21.9): EnchantmentHelper.
package net.minecraft;

public final class class_1890 {
    public static class_9304 method_57532(class_1799 stack) {
        return stack.enchantments();
    }
}
