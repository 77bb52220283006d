// Stand-in for the game (Minecraft 1.21.9): DrawContext; it records the text and textures drawn, a
// texture marked MISSING where its resource assets/NAMESPACE/PATH is not on the classpath. As in the
// game, text colours are ARGB and text with zero alpha is not drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_332 {
    final List<String> drawn = new ArrayList<>();

    /** A filled rectangle shows no text, so nothing is recorded. */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int argb) {
        if (argb >>> 24 != 0) drawn.add("text: " + class_2561.shown(text));
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int argb, boolean shadow) {
        if (argb >>> 24 != 0) drawn.add("text: " + class_2561.shown(text));
    }

    public void method_25290(String pipeline, class_2960 id, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        boolean found = class_332.class.getResource("/assets/" + id.method_12836() + "/" + id.method_12832()) != null;
        drawn.add("texture: " + id + (found ? "" : " MISSING"));
    }
}
