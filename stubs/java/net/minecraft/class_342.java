/*
 * Stand-in for a text field: its text, a listener told of each change, and a plain box drawn
 * around the text.
 */
package net.minecraft;

import java.util.function.Consumer;

/** A text field. */
public class class_342 {

    private final TextRenderer renderer;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String text = "";
    private Consumer<String> listener = s -> { };

    /** A field at (x, y) of that size. */
    public class_342(TextRenderer renderer, int x, int y, int width, int height, class_2561 message) {
        this.renderer = renderer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Sets the text; the listener hears of a change. */
    public void method_1852(String newText) {
        boolean changed = !newText.equals(text);
        text = newText;
        if (changed) listener.accept(text);
    }

    /** Sets the listener that runs whenever the text changes. */
    public void method_1863(Consumer<String> newListener) {
        listener = newListener;
    }

    /** Draws the field. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.method_51433(renderer, text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }
}
