/*
 * Stand-in for a screen of the game: its size, text renderer, focused child and the callbacks the
 * client calls.
 */
package net.minecraft;

/** A screen. */
public class class_437 {

    /** Title. */
    public final class_2561 title;
    /** Width. */
    public int field_22789;
    /** Height. */
    public int field_22790;
    /** Text renderer. */
    public TextRenderer field_22793;
    /** The child that takes typed text. */
    public Object focused;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** Lays the screen out once it has its size. */
    protected void method_25426() {
    }

    /** Draws the screen. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** A mouse press; true when handled. */
    public boolean method_25402(class_11909 click, boolean doubled) {
        return false;
    }

    /** A mouse drag; true when handled. */
    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        return false;
    }

    /** The screen was closed or replaced. */
    public void method_25432() {
    }

    /** Whether the game pauses while it is open. */
    public boolean method_25421() {
        return true;
    }

    /** Adds a child. */
    protected <T> T method_25429(T child) {
        return child;
    }

    /** Gives a child the focus. */
    protected void method_48265(Object child) {
        focused = child;
    }
}
