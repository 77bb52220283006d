// Stand-in for the game (Minecraft 1.21.9): ItemEnchantmentsComponent, enchantments with levels.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import java.util.Set;

public final class class_9304 {
    private final Object2IntLinkedOpenHashMap<class_6880<class_1887>> levels = new Object2IntLinkedOpenHashMap<>();

    /**
     * Unlike the game's immutable component, this stub can change after creation.
     */
    void add(class_6880<class_1887> enchantment, int level) {
        levels.put(enchantment, level);
    }

    public Set<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() {
        return levels.object2IntEntrySet();
    }
}
