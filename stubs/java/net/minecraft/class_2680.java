/*
 * Stand-in for a block state: a block placed in the world.
 */
package net.minecraft;

/** A block state. */
public final class class_2680 {

    private final Block block;

    /** A state of block. */
    public class_2680(Block block) {
        this.block = block;
    }

    /** Its block. */
    public Block method_26204() {
        return block;
    }
}
