// Stand-in for the game (Minecraft 1.21.9): ItemStack, an item, a count and the enchantments on it.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0, new class_9304());

    private final class_1792 item;
    private final int count;
    private final class_9304 enchantments;

    public class_1799(class_1792 item, int count, class_9304 enchantments) {
        this.item = item;
        this.count = count;
        this.enchantments = enchantments;
    }

    public boolean method_7960() {
        return item == class_1802.AIR || count <= 0;
    }

    public boolean method_31574(class_1792 i) {
        return item == i;
    }

    public int method_7947() {
        return count;
    }

    /**
     * Literal English text here, unlike the game's translatable item name or custom name.
     */
    public class_2561 method_7964() {
        return class_2561.method_43470(item.name());
    }

    class_1792 item() {
        return item;
    }

    class_9304 enchantments() {
        return enchantments;
    }
}
