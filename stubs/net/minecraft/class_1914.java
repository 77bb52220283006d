// Stand-in for the game (Minecraft 1.21.9): TradeOffer, one or two costs and a result.
package net.minecraft;

import java.util.Optional;

public final class class_1914 {
    private final class_1799 firstCost;
    private final Optional<class_9306> secondCost;
    private final class_1799 result;

    public class_1914(class_1799 firstCost, Optional<class_9306> secondCost, class_1799 result) {
        this.firstCost = firstCost;
        this.secondCost = secondCost;
        this.result = result;
    }

    /**
     * Returned as stored; the game applies demand and special-price changes here.
     */
    public class_1799 method_19272() {
        return firstCost;
    }

    public Optional<class_9306> method_57557() {
        return secondCost;
    }

    public class_1799 method_8250() {
        return result;
    }
}
