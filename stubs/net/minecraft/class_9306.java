// Stand-in for the game (Minecraft 1.21.9): TradedItem, a cost of a trade.
package net.minecraft;

public record class_9306(class_1799 comp_2427) {
}
