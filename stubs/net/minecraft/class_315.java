// Stand-in for the game (Minecraft 1.21.9): GameOptions. The stand-in keeps no options file, so
// writing the options does nothing.
package net.minecraft;

public final class class_315 {
    public void method_1640() {
    }
}
