/*
 * Stand-in for one resource found by the resource manager: a file.
 */
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** A resource file. */
public class class_3298 {

    private final Path file;

    class_3298(Path file) {
        this.file = file;
    }

    /** Opens the file for reading. */
    public InputStream method_14482() throws IOException {
        return Files.newInputStream(file);
    }
}
