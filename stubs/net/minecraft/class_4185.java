// Stand-in for the game (Minecraft 1.21.9): ButtonWidget and its builder; a click runs its action.
package net.minecraft;

import java.util.function.Consumer;

public final class class_4185 extends Widget {
    private final class_2561 message;
    private final Consumer<class_4185> onPress;

    private class_4185(class_2561 message, Consumer<class_4185> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, Consumer<class_4185> onPress) {
        return new Builder(message, onPress);
    }

    @Override
    String describe() {
        return "button: " + class_2561.shown(message.getString());
    }

    @Override
    void click() {
        // Runs with no active or visible check, which the game makes before a mouse click presses
        // the button.
        onPress.accept(this);
    }

    public static final class Builder {
        private final class_2561 message;
        private final Consumer<class_4185> onPress;

        private Builder(class_2561 message, Consumer<class_4185> onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** Where the button goes; the stand-in lays nothing out. */
        public Builder method_46434(int x, int y, int width, int height) {
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, onPress);
        }
    }
}
