/*
 * Builds the edit key binding with its translation key, its default key code and a category made
 * from the mod id; PixelChangerClient registers it once at startup and polls it every tick.
 */
package com.wellevio.pixelchanger;

import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

/** Key bindings. Defaults: F8 opens the editor. */
public final class Keybinds {

    private Keybinds() {
    }

    /** Opens the pixel editor for the block you are looking at. */
    public static class_304 editKey() {
        return new class_304(
                "key.pixelchanger.edit",
                class_3675.class_307.field_1668,
                297, // F8
                class_304.class_11900.method_74698(class_2960.method_60655(PixelChanger.MOD_ID, "main"))
        );
    }
}
