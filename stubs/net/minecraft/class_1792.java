// Stand-in for the game (Minecraft 1.21.9): Item, with its translation key, its English name (put
// in the language table under that key) and, for a block item, the block it places.
package net.minecraft;

public final class class_1792 {
    private final String translationKey;
    private final String name;
    private final class_2248 block;

    class_1792(String translationKey, String name, class_2248 block) {
        this.translationKey = translationKey;
        this.name = name;
        this.block = block;
        class_2561.LANGUAGE.put(translationKey, name);
    }

    public String method_7876() {
        return translationKey;
    }

    String name() {
        return name;
    }

    class_2248 block() {
        return block;
    }
}
