/*
 * Copies each stored edit's pixels onto the matching sprite image taken from the client's atlas,
 * then calls method_76314 once if any pixel differed. It reads PixelStore's map through
 * editedTextureIds and edit, and TexturePatch drives it both every tick and right after the editor
 * closes. Any lookup that throws or comes back empty skips that texture or ends the call, so a
 * partly ready atlas produces no change.
 */
package com.wellevio.pixelchanger;

import java.util.ArrayList;

import net.minecraft.class_1011;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_10725;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Writes the in-memory edited pixels into the live block texture atlas so the
 * change shows immediately (no resource reload), then asks the atlas to re-upload
 * to the GPU. Only touches the CPU-side atlas copy; cheap when nothing changed.
 */
public final class AtlasPatcher {

    private AtlasPatcher() {
    }

    public static void apply(class_310 client) {
        class_1059 atlas;
        try {
            // If getting the atlas throws, nothing is patched this call and the next tick tries
            // again.
            atlas = client.method_72703().method_73025(class_10725.field_56382);
        } catch (Throwable e) {
            return; // atlas not ready yet
        }
        if (atlas == null) return;

        class_1058 missing;
        try {
            // missing is compared against each looked-up sprite below, so an id the atlas does not
            // hold is skipped rather than painted onto the shared fallback sprite.
            missing = atlas.method_73023();
        } catch (Throwable e) {
            return;
        }

        // Set by any single pixel write, so method_76314 runs at most once per call and not at all
        // when every image already matches.
        boolean changed = false;
        // Snapshot the edited ids before iterating.
        for (String key : new ArrayList<>(PixelStore.editedTextureIds())) {
            class_2960 id = class_2960.method_12829(key);
            if (id == null) continue;
            PixelStore.Edit edit = PixelStore.edit(key);
            if (edit == null) continue;

            class_1058 sprite;
            try {
                sprite = atlas.method_4608(id);
            } catch (Throwable e) {
                continue;
            }
            if (sprite == null || sprite == missing) continue; // not (yet) in this atlas

            class_1011 image = sprite.method_45851().field_40539;
            if (image == null) continue; // no CPU-side image to patch

            // Only the overlap is copied: a 16x16 edit on a 32x32 image writes the top-left 16x16,
            // and a larger edit is cropped to the image.
            int w = Math.min(image.method_4307(), edit.width);
            int h = Math.min(image.method_4323(), edit.height);
            for (int y = 0; y < h; y++) {
                // The row stride is the edit's width, not the image's, because pixels is laid out
                // as y * edit.width + x.
                int row = y * edit.width;
                for (int x = 0; x < w; x++) {
                    int want = edit.pixels[row + x];
                    // Reading before writing keeps changed false when the image already matches,
                    // which is the usual case on ticks after the first patch.
                    if (image.method_61940(x, y) != want) {
                        image.method_61941(x, y, want);
                        changed = true;
                    }
                }
            }
        }
        if (changed) {
            atlas.method_76314();
        }
    }
}
