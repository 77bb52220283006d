// Stand-in for the game (Minecraft 1.21.9): TextRenderer; the stand-in measures and draws no glyphs.
package net.minecraft;

public final class class_327 {
}
