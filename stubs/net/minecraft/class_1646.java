// Stand-in for the game (Minecraft 1.21.9): VillagerEntity, with a position, its trade list and the
// lists queued for it: each lectern placed beside it gives it the next queued list, and with none
// queued it keeps the list it has.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public final class class_1646 {
    private final class_243 pos;
    private final Deque<class_1916> queued = new ArrayDeque<>();
    private class_1916 offers = new class_1916();

    class_1646(class_243 pos) {
        this.pos = pos;
    }

    class_243 pos() {
        return pos;
    }

    class_1916 offers() {
        return offers;
    }

    void queue(class_1916 list) {
        queued.add(list);
    }

    void lecternPlaced() {
        if (!queued.isEmpty()) offers = queued.poll();
    }
}
