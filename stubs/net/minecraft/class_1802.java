// Stand-in for the game (Minecraft 1.21.9): Items, the few that trades and the hotbar use here.
package net.minecraft;

import java.util.List;

public final class class_1802 {
    public static final class_1792 AIR = class_2246.AIR.method_8389();
    public static final class_1792 field_8598 = new class_1792("item.minecraft.enchanted_book", "Enchanted Book", null);
    public static final class_1792 field_8687 = new class_1792("item.minecraft.emerald", "Emerald", null);
    private static final List<class_1792> ALL = List.of(AIR, field_8598, field_8687,
        new class_1792("item.minecraft.book", "Book", null), new class_1792("item.minecraft.paper", "Paper", null),
        class_2246.STONE.method_8389(), class_2246.field_16330.method_8389());

    /** The item whose id is the word, e.g. paper; null for none. */
    static class_1792 byName(String word) {
        return ALL.stream().filter(i -> i.method_7876().endsWith("." + word)).findFirst().orElse(null);
    }
}
