// Stand-in for the game (Minecraft 1.21.9): Block, with its item form and its one block state.
package net.minecraft;

public final class class_2248 {
    private final class_1792 item;
    private final class_2680 state = new class_2680(this);

    class_2248(String id, String name) {
        item = new class_1792("block.minecraft." + id, name, this);
    }

    public class_1792 method_8389() {
        return item;
    }

    class_2680 state() {
        return state;
    }
}
