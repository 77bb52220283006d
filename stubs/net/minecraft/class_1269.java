// Stand-in for the game (Minecraft 1.21.9): ActionResult; PASS means nothing was done.
package net.minecraft;

public enum class_1269 { field_5811, SUCCESS }
