/*
 * Stand-in for the game's CPU-side image: ARGB pixels in memory.
 */
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.Objects;

/** An image whose pixels can be read and written. */
public class class_1011 {

    private final int width;
    private final int height;
    private final int[] argb;

    /** Copies the pixels of source. */
    public class_1011(BufferedImage source) {
        width = source.getWidth();
        height = source.getHeight();
        argb = source.getRGB(0, 0, width, height, null, 0, width);
    }

    /** Width. */
    public int method_4307() {
        return width;
    }

    /** Height. */
    public int method_4323() {
        return height;
    }

    /** The ARGB pixel at (x, y). */
    public int method_61940(int x, int y) {
        return argb[index(x, y)];
    }

    /** Sets the ARGB pixel at (x, y). */
    public void method_61941(int x, int y, int color) {
        argb[index(x, y)] = color;
    }

    private int index(int x, int y) {
        return Objects.checkIndex(y, height) * width + Objects.checkIndex(x, width);
    }
}
