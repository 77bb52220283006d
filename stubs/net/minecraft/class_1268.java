// Stand-in for the game (Minecraft 1.21.9): Hand, main hand or offhand.
package net.minecraft;

public enum class_1268 { field_5808, field_5810 }
