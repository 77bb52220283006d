// Stand-in for the game (Minecraft 1.21.9): CloseHandledScreenC2SPacket.
package net.minecraft;

public record class_2815(int syncId) {
}
