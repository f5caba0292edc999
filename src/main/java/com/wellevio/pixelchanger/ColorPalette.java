/*
 * Holds a fixed, ordered list of brush colors built once in a static block. An entry's position in
 * the list is the number the editor keeps as brushIndex, accepts in its text field and prints
 * beside the grid. Lookups by index are clamped, so any int yields an entry.
 */
package com.wellevio.pixelchanger;

import java.util.ArrayList;
import java.util.List;

/**
 * 32-color palette the editor's brush picks from by index.
 */
public final class ColorPalette {

    /**
     * argb carries a full alpha byte in every entry listed here; name is used only for display.
     */
    public record Entry(int argb, String name) {
    }

    private static final List<Entry> COLORS = new ArrayList<>();

    static {
        add(0xFF1E1E1E, "Black");
        add(0xFFB02E26, "Red");
        add(0xFF5E7C16, "Green");
        add(0xFF735138, "Brown");
        add(0xFF3445B3, "Blue");
        add(0xFF8933AB, "Purple");
        add(0xFF03788E, "Cyan");
        add(0xFF858585, "Light Gray");
        add(0xFF494949, "Gray");
        add(0xFFC76E98, "Pink");
        add(0xFF72B02C, "Lime");
        add(0xFFF5C202, "Yellow");
        add(0xFF3584C9, "Light Blue");
        add(0xFF8B3F92, "Magenta");
        add(0xFFA95A1B, "Orange");
        add(0xFFFDFDFD, "White");
        add(0xFF333333, "Dark Gray");
        add(0xFFAAAAAA, "Silver");
        add(0xFF800000, "Maroon");
        add(0xFF808000, "Olive");
        add(0xFF000080, "Navy");
        add(0xFF008080, "Teal");
        add(0xFF4B0082, "Indigo");
        add(0xFFFFD700, "Gold");
        add(0xFFFF69B4, "Hot Pink");
        add(0xFF87CEEB, "Sky");
        add(0xFF56C596, "Mint");
        add(0xFF262626, "Charcoal");
        add(0xFFFFFFFF, "Snow");
        add(0xFF8B0000, "Crimson");
        add(0xFF228B22, "Forest");
        add(0xFF006994, "Ocean");
    }

    private static void add(int argb, String name) {
        COLORS.add(new Entry(argb, name));
    }

    private ColorPalette() {
    }

    public static int size() {
        return COLORS.size();
    }

    /**
     * Out-of-range indexes clamp to the nearest end: -5 gives entry 0, and 99 gives the last
     * entry, 31 with the 32 entries above.
     */
    public static Entry get(int index) {
        return COLORS.get(Math.max(0, Math.min(index, COLORS.size() - 1)));
    }

    public static int argb(int index) {
        return get(index).argb();
    }

    public static String name(int index) {
        return get(index).name();
    }

    /**
     * Returns the backing list itself; the editor only reads it to draw the palette.
     */
    public static List<Entry> all() {
        return COLORS;
    }
}
