/*
 * Stand-in for a block hit: the crosshair on a block.
 */
package net.minecraft;

/** A block hit. */
public class class_3965 extends class_239 {

    private final BlockPos pos;

    /** A hit on the block at pos. */
    public class_3965(BlockPos pos) {
        super(class_240.field_1332);
        this.pos = pos;
    }

    /** The block's position. */
    public BlockPos method_17777() {
        return pos;
    }
}
