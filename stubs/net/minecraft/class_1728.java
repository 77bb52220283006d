// Stand-in for the game (Minecraft 1.21.9): MerchantScreenHandler, the open trade with its sync id.
package net.minecraft;

public final class class_1728 {
    public final int field_7763;
    private final class_1916 offers;

    class_1728(int syncId, class_1916 offers) {
        field_7763 = syncId;
        this.offers = offers;
    }

    public class_1916 method_17438() {
        return offers;
    }
}
