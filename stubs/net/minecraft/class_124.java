// Stand-in for the game (Minecraft 1.21.9): Formatting, the colours that chat lines use here.
package net.minecraft;

public enum class_124 {
    field_1060("green");

    final String colour;

    class_124(String colour) {
        this.colour = colour;
    }
}
