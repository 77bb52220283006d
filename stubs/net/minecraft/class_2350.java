// Stand-in for the game (Minecraft 1.21.9): Direction, the six faces of a block.
package net.minecraft;

public enum class_2350 {
    DOWN(0, -1, 0), field_11036(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    final int dx;
    final int dy;
    final int dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    /** The face of from that looks at its neighbour to; up when they are not neighbours. */
    static class_2350 facing(class_2338 from, class_2338 to) {
        for (class_2350 d : values()) {
            if (from.offset(d).equals(to)) return d;
        }
        return field_11036;
    }
}
