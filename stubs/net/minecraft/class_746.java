// Stand-in for the game (Minecraft 1.21.9): ClientPlayerEntity, with an eye position, a look
// direction, a hotbar and an offhand; chat lines go to standard output.
package net.minecraft;

public final class class_746 {
    private final class_243 eye;
    private final class_243 look;
    private final class_1661 inventory = new class_1661();
    class_1799 offhand = class_1799.field_8037;

    class_746(class_243 eye, class_243 look) {
        this.eye = eye;
        this.look = look;
    }

    public class_243 method_33571() {
        return eye;
    }

    public class_243 method_5828(float tickDelta) {
        return look;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        String colour = message.formatting() == null ? "" : " " + message.formatting().colour;
        System.out.println("[chat" + colour + "] " + class_2561.shown(message.getString()));
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_6079() {
        return offhand;
    }
}
