/*
 * Stand-in for the game's registries: the block registry gives a block's id.
 */
package net.minecraft;

/** Registries. */
public final class class_7923 {

    /** The block registry. */
    public static final Blocks field_41175 = new Blocks();

    private class_7923() {
    }

    /** The block registry. */
    public static final class Blocks {

        /** The id of block. */
        public class_2960 method_10221(Block block) {
            return block.id();
        }
    }
}
