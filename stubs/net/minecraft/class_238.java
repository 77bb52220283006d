// Stand-in for the game (Minecraft 1.21.9): Box, an axis-aligned box.
package net.minecraft;

public final class class_238 {
    private final double minX, minY, minZ, maxX, maxY, maxZ;

    /**
     * Corners are kept as given; the game swaps reversed corners.
     */
    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public boolean contains(class_243 p) {
        return p.field_1352 >= minX && p.field_1352 < maxX && p.field_1351 >= minY && p.field_1351 < maxY
            && p.field_1350 >= minZ && p.field_1350 < maxZ;
    }
}
