/*
 * Stand-in for the game's draw context: draws into an image. As in the game, a colour whose alpha
 * byte is 0 draws nothing.
 */
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** Draws rectangles and text. */
public class class_332 {

    private final Graphics2D g;

    /** Draws into target. */
    public class_332(BufferedImage target) {
        g = target.createGraphics();
    }

    /** Fills the rectangle from (x1, y1) to (x2, y2). */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Draws text with its top left at (x, y); the shadow is not drawn here. */
    public void method_51433(TextRenderer renderer, String text, int x, int y, int argb, boolean shadow) {
        g.setColor(new Color(argb, true));
        g.setFont(renderer.font);
        g.drawString(text, x, y + renderer.ascent());
    }

    /** Draws text centred on centerX. */
    public void method_25300(TextRenderer renderer, String text, int centerX, int y, int argb) {
        method_51433(renderer, text, centerX - renderer.width(text) / 2, y, argb, true);
    }
}
