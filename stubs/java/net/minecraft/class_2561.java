/*
 * Stand-in for the game's text: a literal string.
 */
package net.minecraft;

/** Text shown to the player. */
public final class class_2561 {

    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    /** Makes a literal text. */
    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    /** The string itself. */
    @Override
    public String toString() {
        return string;
    }
}
