// Stand-in for the game (Minecraft 1.21.9): BlockHitResult, a block hit on one face, or a miss.
package net.minecraft;

public final class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;
    private final class_240 type;

    /**
     * The hit point and insideBlock are dropped here; the game keeps both on the result.
     */
    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        this(side, blockPos, class_240.field_1332);
    }

    private class_3965(class_2350 side, class_2338 blockPos, class_240 type) {
        this.side = side;
        this.blockPos = blockPos;
        this.type = type;
    }

    static class_3965 miss(class_243 end) {
        return new class_3965(class_2350.field_11036, class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350), class_240.MISS);
    }

    public class_2338 method_17777() {
        return blockPos;
    }

    public class_2350 side() {
        return side;
    }

    @Override
    public class_240 method_17783() {
        return type;
    }
}
