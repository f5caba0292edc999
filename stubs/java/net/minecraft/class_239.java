/*
 * Stand-in for the crosshair target: what the player aims at.
 */
package net.minecraft;

/** A hit result. */
public class class_239 {

    private final class_240 type;

    /** A hit of that type. */
    public class_239(class_240 type) {
        this.type = type;
    }

    /** What was hit. */
    public class_240 method_17783() {
        return type;
    }

    /** Kinds of hit. */
    public enum class_240 {
        /** Nothing. */
        MISS,
        /** A block. */
        field_1332
    }
}
