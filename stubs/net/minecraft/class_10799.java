// Stand-in for the game (Minecraft 1.21.9): RenderPipelines, named only.
package net.minecraft;

public final class class_10799 {
    public static final String field_56883 = "gui_textured";
}
