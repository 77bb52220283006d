// Stand-in for the game (Minecraft 1.21.9): PlayerInventory, the hotbar (slots 0-8) and the selected slot.
package net.minecraft;

import java.util.Arrays;

public final class class_1661 {
    private final class_1799[] hotbar = new class_1799[9];
    private int selected;

    class_1661() {
        Arrays.fill(hotbar, class_1799.field_8037);
    }

    public int method_67532() {
        return selected;
    }

    public void method_61496(int slot) {
        selected = slot;
    }

    public class_1799 method_5438(int slot) {
        return hotbar[slot];
    }

    void set(int slot, class_1799 stack) {
        hotbar[slot] = stack;
    }
}
