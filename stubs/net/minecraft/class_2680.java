// Stand-in for the game (Minecraft 1.21.9): BlockState, here just the block.
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public boolean method_27852(class_2248 b) {
        return block == b;
    }

    public class_2248 method_26204() {
        return block;
    }
}
