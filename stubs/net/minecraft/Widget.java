// Stand-in for the game (Minecraft 1.21.9): what the screens' widgets share. The stand-in client
// lists widgets by their description and clicks them by index.
package net.minecraft;

public abstract class Widget {
    abstract String describe();

    void click() {
    }
}
