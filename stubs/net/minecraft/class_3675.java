// Stand-in for the game (Minecraft 1.21.9): InputUtil, keyboard keys by GLFW code and by name
// (key.keyboard.a-z, 0-9 and escape).
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public final class class_3675 {
    private static final String PREFIX = "key.keyboard.";
    public static final class_306 field_16237 = new class_306(-1, PREFIX + "unknown");

    public record class_306(int code, String name) {
        /** What the game shows for the key, e.g. G. */
        String display() {
            return code == GLFW.GLFW_KEY_ESCAPE ? "Escape" : name.substring(PREFIX.length()).toUpperCase();
        }
    }

    public enum class_307 {
        field_1668;

        class_306 create(int code) {
            // Only letters, digits and Escape are named; other codes give the unknown key, where
            // the game names every keyboard key.
            boolean letterOrDigit = (code >= 'A' && code <= 'Z') || (code >= '0' && code <= '9');
            if (code == GLFW.GLFW_KEY_ESCAPE) return new class_306(code, PREFIX + "escape");
            return letterOrDigit ? new class_306(code, PREFIX + Character.toLowerCase((char) code)) : field_16237;
        }
    }

    public static class_306 method_15981(String name) {
        String n = name.startsWith(PREFIX) ? name.substring(PREFIX.length()) : "";
        int code = n.equals("escape") ? GLFW.GLFW_KEY_ESCAPE : n.length() == 1 ? Character.toUpperCase(n.charAt(0)) : -1;
        class_306 key = class_307.field_1668.create(code);
        return key.name().equals(name) ? key : field_16237;
    }

    public static class_306 method_15985(class_11908 input) {
        return class_307.field_1668.create(input.comp_4795());
    }
}
