/*
 * Stand-in for Fabric Loader: knows the game dir, which the host sets.
 */
package net.fabricmc.loader.api;

import java.nio.file.Path;

/** The loader. */
public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path gameDir = Path.of("run");

    private FabricLoader() {
    }

    /** The one loader. */
    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The game dir. */
    public Path getGameDir() {
        return gameDir;
    }

    /** Host side: sets the game dir. */
    public void setGameDir(Path dir) {
        gameDir = dir;
    }
}
