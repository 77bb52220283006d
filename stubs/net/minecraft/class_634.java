// Stand-in for the game (Minecraft 1.21.9): ClientPlayNetworkHandler; the stand-in server takes the
// close packet and prints it.
package net.minecraft;

public final class class_634 {
    public void method_52787(class_2815 packet) {
        System.out.println("[server] trade screen #" + packet.syncId() + " closed");
    }
}
