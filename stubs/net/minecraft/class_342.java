// Stand-in for the game (Minecraft 1.21.9): TextFieldWidget; text is cut to the maximum length, and
// every change of text goes to the change listener.
package net.minecraft;

import java.util.function.Consumer;

public final class class_342 extends Widget {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder = class_2561.method_43470("");
    private Consumer<String> listener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) method_1852(text);
    }

    public void method_1852(String s) {
        text = s.length() > maxLength ? s.substring(0, maxLength) : s;
        if (listener != null) listener.accept(text);
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    @Override
    String describe() {
        return "text field: " + (text.isEmpty() ? "(" + placeholder.getString() + ")" : text);
    }
}
