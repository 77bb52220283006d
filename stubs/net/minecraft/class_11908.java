// Stand-in for the game (Minecraft 1.21.9): KeyInput, a key press with its GLFW key code.
package net.minecraft;

public record class_11908(int comp_4795) {
}
