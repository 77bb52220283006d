// Stand-in for the game (Minecraft 1.21.9): ClientPlayerInteractionManager. Breaking takes a few
// calls; placing puts the held block item against the hit face; using a villager with trades opens
// its trade screen. Each change is printed.
package net.minecraft;

public final class class_636 {
    /** Calls, the first included, that break a block. */
    private static final int BREAK_CALLS = 4;

    private final class_310 client;
    private class_2338 breakingPos;
    private int breakingCalls;
    private int nextSyncId = 1;

    class_636(class_310 client) {
        this.client = client;
    }

    public boolean method_2910(class_2338 pos, class_2350 side) {
        breakingPos = pos;
        breakingCalls = 0;
        return method_2902(pos, side);
    }

    public boolean method_2902(class_2338 pos, class_2350 side) {
        if (!pos.equals(breakingPos)) return method_2910(pos, side);
        class_2248 block = client.field_1687.method_8320(pos).method_26204();
        if (block == class_2246.AIR) return false;
        if (++breakingCalls >= BREAK_CALLS) {
            client.field_1687.set(pos, class_2246.AIR);
            breakingPos = null;
            System.out.println("[world] broke " + block.method_8389().name() + " at " + pos);
        }
        return true;
    }

    public void method_2925() {
        breakingPos = null;
    }

    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        class_1799 held = hand == class_1268.field_5810 ? player.method_6079()
            : player.method_31548().method_5438(player.method_31548().method_67532());
        class_2248 block = held.item().block();
        class_2338 pos = hit.method_17777().offset(hit.side());
        if (block == null || block == class_2246.AIR || !client.field_1687.method_8320(pos).method_27852(class_2246.AIR)) {
            return class_1269.field_5811;
        }
        client.field_1687.set(pos, block);
        System.out.println("[world] placed " + block.method_8389().name() + " at " + pos);
        if (block == class_2246.field_16330) {
            class_238 beside = new class_238(pos.method_10263() - 2, pos.method_10264() - 2, pos.method_10260() - 2,
                pos.method_10263() + 3, pos.method_10264() + 3, pos.method_10260() + 3);
            client.field_1687.method_8390(class_1646.class, beside, v -> true).forEach(class_1646::lecternPlaced);
        }
        return class_1269.SUCCESS;
    }

    /**
     * The game only sends an interact packet and opens the trade screen when the server replies;
     * this stub opens it at once.
     */
    public class_1269 method_2905(class_746 player, class_1646 villager, class_1268 hand) {
        if (villager.offers().isEmpty()) {
            System.out.println("[world] the villager has no trades");
            return class_1269.field_5811;
        }
        class_1728 handler = new class_1728(nextSyncId++, villager.offers());
        System.out.println("[world] trade screen #" + handler.field_7763 + " opened with " + villager.offers().size() + " offers");
        client.method_1507(new class_492(handler));
        return class_1269.SUCCESS;
    }
}
