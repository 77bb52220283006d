// Stand-in for Fabric Loader: the config folder is config/ in the game directory, which is the
// current directory unless the system property standin.gameDir names another.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("standin.gameDir", "")).resolve("config");
    }
}
