// Stand-in for the game (Minecraft 1.21.9): MerchantScreen, a villager's trade screen.
package net.minecraft;

public final class class_492 extends class_437 {
    private final class_1728 handler;

    class_492(class_1728 handler) {
        super(class_2561.method_43470("Villager trades"));
        this.handler = handler;
    }

    public class_1728 method_17577() {
        return handler;
    }
}
