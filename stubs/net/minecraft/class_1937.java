// Stand-in for the game (Minecraft 1.21.9): World, a map of blocks (air elsewhere), its villagers
// and its registries.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class class_1937 {
    private static final double RAY_STEP = 0.05;

    private final Map<class_2338, class_2248> blocks = new HashMap<>();
    final List<class_1646> villagers = new ArrayList<>();
    private final class_5455 registries = new class_5455();

    class_1937() {
        registries.put(class_7924.field_41265, class_1887.registry());
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR).state();
    }

    void set(class_2338 pos, class_2248 block) {
        if (block == class_2246.AIR) blocks.remove(pos);
        else blocks.put(pos, block);
    }

    /** Walks from the start to the end and hits the first block that is not air, on the face it came in by. */
    public class_3965 method_17742(class_3959 ctx) {
        // Samples a point every 0.05 blocks and treats any non-air block as a full cube, unlike
        // the game, which walks every block the ray crosses and tests its exact shape.
        class_243 ray = ctx.end.method_1020(ctx.start);
        int steps = (int) Math.ceil(ray.length() / RAY_STEP);
        class_2338 previous = class_2338.method_49637(ctx.start.field_1352, ctx.start.field_1351, ctx.start.field_1350);
        for (int i = 0; i <= steps; i++) {
            class_243 p = ctx.start.method_1019(ray.method_1021((double) i / Math.max(1, steps)));
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (!method_8320(pos).method_27852(class_2246.AIR)) {
                return new class_3965(p, class_2350.facing(pos, previous), pos, false);
            }
            previous = pos;
        }
        return class_3965.miss(ctx.end);
    }

    public <T> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1646 v : villagers) {
            if (type.isInstance(v) && box.contains(v.pos()) && predicate.test(type.cast(v))) found.add(type.cast(v));
        }
        return found;
    }

    public class_5455 method_30349() {
        return registries;
    }
}
