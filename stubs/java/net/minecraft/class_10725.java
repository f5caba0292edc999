/*
 * Stand-in for the game's list of atlas ids.
 */
package net.minecraft;

/** Atlas ids. */
public final class class_10725 {

    /** The block atlas. */
    public static final class_2960 field_56382 = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");

    private class_10725() {
    }
}
