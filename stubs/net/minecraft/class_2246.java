// Stand-in for the game (Minecraft 1.21.9): Blocks, the few that the stand-in world uses.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = new class_2248("air", "Air");
    public static final class_2248 STONE = new class_2248("stone", "Stone");
    public static final class_2248 field_16330 = new class_2248("lectern", "Lectern");
}
