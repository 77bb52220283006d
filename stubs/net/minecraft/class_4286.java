// Stand-in for the game (Minecraft 1.21.9): CheckboxWidget and its builder; a click toggles it and
// tells the callback.
package net.minecraft;

import java.util.function.BiConsumer;

public final class class_4286 extends Widget {
    private final class_2561 message;
    private boolean checked;
    private final BiConsumer<class_4286, Boolean> callback;

    private class_4286(class_2561 message, boolean checked, BiConsumer<class_4286, Boolean> callback) {
        this.message = message;
        this.checked = checked;
        this.callback = callback;
    }

    public static Builder method_54787(class_2561 message, class_327 textRenderer) {
        return new Builder(message);
    }

    @Override
    String describe() {
        return "checkbox: " + message.getString() + (checked ? " [x]" : " [ ]");
    }

    @Override
    void click() {
        checked = !checked;
        if (callback != null) callback.accept(this, checked);
    }

    public static final class Builder {
        private final class_2561 message;
        private boolean checked;
        private BiConsumer<class_4286, Boolean> callback;

        private Builder(class_2561 message) {
            this.message = message;
        }

        /** Where the checkbox goes; the stand-in lays nothing out. */
        public Builder method_54789(int x, int y) {
            return this;
        }

        /**
         * Ignored here; the game wraps the label to fit this width.
         */
        public Builder method_61131(int maxWidth) {
            return this;
        }

        public Builder method_54794(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder method_54791(BiConsumer<class_4286, Boolean> callback) {
            this.callback = callback;
            return this;
        }

        public class_4286 method_54788() {
            return new class_4286(message, checked, callback);
        }
    }
}
