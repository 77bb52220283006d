// Stand-in for the game (Minecraft 1.21.9): Screen, with its widgets; Escape closes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_437 {
    private final class_2561 title;
    final List<Widget> widgets = new ArrayList<>();
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** What the game does when the screen is set: size it, clear its widgets, build them. */
    void open(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.textRenderer;
        method_37067();
        method_25426();
    }

    class_2561 title() {
        return title;
    }

    protected void method_25426() {
    }

    protected <T extends Widget> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void method_37067() {
        widgets.clear();
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** The stand-in client lists the widgets itself, so they draw nothing here. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25404(class_11908 keyInput) {
        if (keyInput.comp_4795() != GLFW.GLFW_KEY_ESCAPE) return false;
        method_25419();
        return true;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }
}
