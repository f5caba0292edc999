/*
 * Stand-in for the game's input types.
 */
package net.minecraft;

/** Input. */
public final class class_3675 {

    private class_3675() {
    }

    /** Kinds of input. */
    public enum class_307 {
        /** The keyboard. */
        field_1668
    }
}
