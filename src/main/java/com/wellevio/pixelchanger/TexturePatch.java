/*
 * Runs AtlasPatcher from two places: an end-of-tick listener that fires while at least one edit
 * exists, and reapply for an immediate patch when the editor closes. Both paths go through
 * safeApply, which drops a null client and swallows anything thrown.
 */
package com.wellevio.pixelchanger;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

/**
 * Keeps edited pixels live in the block atlas by re-applying the stored edits
 * at the end of every client tick while any edits exist.
 *
 * <p>Every hook is wrapped defensively: a failure here must never break rendering.
 */
public final class TexturePatch {

    private TexturePatch() {
    }

    public static void register() {
        // PixelChangerClient calls this once during initialization, after PixelStore has loaded
        // saved edits.
        ClientTickEvents.END_CLIENT_TICK.register(TexturePatch::tick);
    }

    private static void tick(class_310 client) {
        // Skipping when no edits exist avoids touching the atlas on every tick before the first
        // texture is opened or loaded.
        if (PixelStore.editedTextureIds().isEmpty()) return;
        safeApply(client);
    }

    /** Applies stored pixels immediately. Called right after the editor closes. */
    public static void reapply() {
        safeApply(PixelChangerClient.client());
    }

    private static void safeApply(class_310 client) {
        if (client == null) return;
        try {
            AtlasPatcher.apply(client);
        } catch (Throwable ignored) {
            // Never propagate out of a tick/render/close callback.
        }
    }
}
