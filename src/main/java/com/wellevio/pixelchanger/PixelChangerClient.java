/*
 * Starts the mod on the client: loads saved edits, registers the edit key and the per-tick atlas
 * patch, and turns key presses into editor openings at the end of each tick. Opening the editor
 * runs crosshair hit, then block state, then sprite id from BlockTextures, then pixel data from
 * PixelStore, and stops with a player message at the first step that fails. When the editor
 * closes, applyChanges writes the edits to disk and patches the atlas right away.
 */
package com.wellevio.pixelchanger;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3965;

/** Client entry point. */
public final class PixelChangerClient implements ClientModInitializer {

    private static class_304 editKey;
    /**
     * Captured in onInitializeClient; client() falls back to method_1551 while this is still null.
     */
    private static class_310 client;

    @Override
    public void onInitializeClient() {
        client = class_310.method_1551();

        // Load saved pixel edits before anything else can open the editor.
        PixelStore.init(FabricLoader.getInstance().getGameDir());

        editKey = KeyBindingHelper.registerKeyBinding(Keybinds.editKey());

        TexturePatch.register();

        ClientTickEvents.END_CLIENT_TICK.register(c -> {
            // openEditor runs once for each consecutive true result of method_1436, so the loop
            // ends as soon as it returns false.
            while (editKey.method_1436()) {
                openEditor(c);
            }
        });

        PixelChanger.LOGGER.info("{} ready - aim at a block and press F8. Built by Jane Doe / Sample Works.", PixelChanger.MOD_NAME);
    }

    /**
     * Opens the editor for the block currently under the crosshair, or tells the
     * player why it cannot.
     */
    private static void openEditor(class_310 c) {
        // Without a world or a player there is nothing to aim at and no one to message, so the
        // press is ignored silently.
        if (c.field_1687 == null || c.field_1724 == null) return;
        class_239 hit = c.field_1765;
        if (hit == null || hit.method_17783() != class_239.class_240.field_1332) {
            c.field_1724.method_7353(class_2561.method_43470("[Pixel Changer] Look at a block first."), true);
            return;
        }
        // The cast relies on the type check above having ruled out every other kind of hit.
        class_3965 bhr = (class_3965) hit;
        class_2680 state = c.field_1687.method_8320(bhr.method_17777());
        class_2960 sprite = BlockTextures.resolve(state);
        if (sprite == null) {
            c.field_1724.method_7353(class_2561.method_43470("[Pixel Changer] No editable texture for that block."), true);
            return;
        }
        // getOrLoad returns the stored edit when one exists, so a texture edited in an earlier
        // session reopens with those pixels rather than the file's.
        PixelStore.Edit edit = PixelStore.getOrLoad(sprite, c.method_1478());
        if (edit == null) {
            c.field_1724.method_7353(class_2561.method_43470("[Pixel Changer] Could not read texture: " + sprite), true);
            return;
        }
        c.method_1507(new PixelEditorScreen(sprite, edit));
    }

    /**
     * Saves edits to disk and writes the patched pixels into the live block atlas.
     * Called from the editor's close handler so the texture updates the instant
     * you leave the screen.
     */
    public static void applyChanges() {
        // Saving first means the disk copy is written even if patching fails; reapply swallows its
        // own errors.
        PixelStore.save();
        TexturePatch.reapply();
    }

    public static class_310 client() {
        return client != null ? client : class_310.method_1551();
    }
}
