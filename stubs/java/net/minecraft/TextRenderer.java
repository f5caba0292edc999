/*
 * Stand-in for the game's text renderer: a plain AWT font.
 */
package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

/** Measures and names the font text is drawn in. */
public final class TextRenderer {

    /** The font. */
    public final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
    private final FontRenderContext context = new FontRenderContext(null, false, false);

    /** Width of s in pixels. */
    public int width(String s) {
        return (int) font.getStringBounds(s, context).getWidth();
    }

    /** Height above the baseline. */
    public int ascent() {
        return (int) font.getLineMetrics("0", context).getAscent();
    }
}
