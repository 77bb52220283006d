// Stand-in for Fabric Loader: the client entrypoint that the stand-in launcher (net.minecraft.Main) calls.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
