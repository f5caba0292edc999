/*
 * Turns a block state into a sprite id. It takes the block's id and tries a fixed list of name
 * suffixes under <namespace>:block/, keeping the first whose PNG under textures/ is found through
 * the client's resource manager. PixelChangerClient passes the result to PixelStore.getOrLoad,
 * which reads that same textures/ path.
 */
package com.wellevio.pixelchanger;

import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_7923;

/**
 * Maps a block state to the texture id worth editing. Uses the vanilla
 * convention ({@code <namespace>:block/<block path>[_suffix]}) and prefers a
 * candidate whose texture file exists.
 */
public final class BlockTextures {

    private BlockTextures() {
    }

    /** @return a sprite id such as {@code minecraft:block/dirt}, or {@code null} if none. */
    public static class_2960 resolve(class_2680 state) {
        class_310 client = class_310.method_1551();
        if (client == null) return null;
        class_3300 rm = client.method_1478();

        class_2960 blockId = class_7923.field_41175.method_10221(state.method_26204());
        String ns = blockId.method_12836();
        String path = blockId.method_12832();

        // For a block id minecraft:oak_log the order tried is block/oak_log, then oak_log_side,
        // oak_log_top, oak_log_end, oak_log_front and oak_log_normal, and the first existing file
        // wins.
        String[] candidates = {
                path,
                path + "_side",
                path + "_top",
                path + "_end",
                path + "_front",
                path + "_normal",
        };
        for (String c : candidates) {
            class_2960 sprite = class_2960.method_12829(ns + ":block/" + c);
            // method_12829 can return null for a string that is not a valid id, so such a
            // candidate is skipped without a file check.
            if (sprite != null && textureResourceExists(rm, sprite)) {
                return sprite;
            }
        }
        // Fall back to the canonical name even if the file check failed - the caller
        // reports an error if it really is missing.
        return class_2960.method_12829(ns + ":block/" + path);
    }

    /**
     * Maps a sprite id to its file, so minecraft:block/dirt becomes
     * minecraft:textures/block/dirt.png, and reports whether the lookup returned a present
     * Optional.
     */
    private static boolean textureResourceExists(class_3300 rm, class_2960 spriteId) {
        class_2960 png = class_2960.method_12829(spriteId.method_12836()
                + ":textures/" + spriteId.method_12832() + ".png");
        return png != null && rm.method_14486(png).isPresent();
    }
}
