/*
 * Stand-in for the game's resource manager: reads files from a folder laid out as
 * assets/<namespace>/<path>.
 */
package net.minecraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

/** Finds resources by id. */
public class class_3300 {

    private final Path root;

    /** Reads resources below root. */
    public class_3300(Path root) {
        this.root = root;
    }

    /** The resource of that id, or empty when its file is absent. */
    public Optional<class_3298> method_14486(class_2960 id) {
        Path file = root.resolve("assets").resolve(id.method_12836()).resolve(id.method_12832());
        return Files.isRegularFile(file) ? Optional.of(new class_3298(file)) : Optional.empty();
    }
}
