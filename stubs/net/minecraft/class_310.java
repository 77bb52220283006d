// Stand-in for the game (Minecraft 1.21.9): MinecraftClient. It starts in a world with a lectern on
// a stone block, a villager right behind it, and the player three blocks in front looking at the
// lectern's centre with lecterns in the selected hotbar slot 0.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public final class class_310 {
    static final int WIDTH = 400;
    static final int HEIGHT = 240;
    private static class_310 instance;

    public class_1937 field_1687 = new class_1937();
    public class_746 field_1724 = new class_746(new class_243(0.5, 64.5, -2.5), new class_243(0, 0, 1));
    public class_437 field_1755;
    public class_636 field_1761 = new class_636(this);
    public class_315 field_1690 = new class_315();
    private final class_634 networkHandler = new class_634();
    final class_327 textRenderer = new class_327();

    public class_310() {
        instance = this;
        class_2338 lectern = new class_2338(0, 64, 0);
        field_1687.set(lectern.method_10074(), class_2246.STONE);
        field_1687.set(lectern, class_2246.field_16330);
        field_1687.villagers.add(new class_1646(new class_243(0.5, 64, 1.5)));
        field_1724.method_31548().set(0, new class_1799(class_1802.byName("lectern"), 1, new class_9304()));
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.open(this, WIDTH, HEIGHT);
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    /** One client tick: every END_CLIENT_TICK listener runs. */
    void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(this));
    }
}
