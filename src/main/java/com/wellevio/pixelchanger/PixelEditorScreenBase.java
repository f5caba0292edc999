/*
 * Draws an edit's pixels as an enlarged grid with a numbered palette on the right and a text field
 * for the brush index, and writes painted cells through PixelStore.setPixel. method_25426 computes
 * the layout before creating the field, and drawing, hit tests and painting all reuse gridX, gridY
 * and cell, so they agree on which cell is under the cursor. Closing the screen hands off to
 * PixelChangerClient.applyChanges, which saves and patches the atlas. Subclasses supply the input
 * overrides that call handleClick and paintAt.
 */
package com.wellevio.pixelchanger;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

/** Shared editor logic. The concrete screen adds input overrides. */
public abstract class PixelEditorScreenBase extends class_437 {

    protected final class_2960 sprite;
    /**
     * The same object PixelStore keeps in its map, so setPixel writes show up in the next drawn
     * frame with no copy back.
     */
    protected final PixelStore.Edit edit;

    /** Typed color-index box for fast entry. */
    protected class_342 colorField;

    /** Screen layout computed once we know the canvas resolution. */
    protected int cell = 16;
    /**
     * gridX and gridY are the grid's top-left corner in screen pixels; gridW and gridH are the
     * texture size times cell.
     */
    protected int gridX;
    protected int gridY;
    protected int gridW;
    protected int gridH;

    /** Active brush color, an index into {@link ColorPalette}. */
    protected int brushIndex = 0;

    protected PixelEditorScreenBase(class_2960 sprite, PixelStore.Edit edit) {
        super(class_2561.method_43470("Pixel Changer - " + sprite.method_12832()));
        this.sprite = sprite;
        this.edit = edit;
    }

    @Override
    protected void method_25426() {
        // Layout must come first because the field's position depends on gridY and gridH.
        layout();

        // Position below the canvas.
        int fieldX = gridX + 96;
        int fieldY = gridY + gridH + 14;
        colorField = new class_342(this.field_22793, fieldX, fieldY, 90, 18, class_2561.method_43470("0"));
        colorField.method_1852(Integer.toString(brushIndex));
        // Typing changes the brush only when the text parses to a valid palette index: 7 selects
        // entry 7, while 40 or letters leave the previous brush.
        colorField.method_1863(s -> {
            int idx = parseIndex(s);
            if (idx >= 0) {
                brushIndex = idx;
            }
        });
        // Register the child for mouse/key routing; it is rendered manually.
        this.method_25429(colorField);
        this.method_48265(colorField);
    }

    /** Chooses a sensible cell size that fits both dimensions on screen. */
    private void layout() {
        int legendW = 168;   // palette column width reserved on the right
        int topPad = 28;
        int bottomPad = 46;

        // The width leaves room for the palette column and margins, and both spaces are floored at
        // 48 so a tiny window still gives a positive size.
        int availW = Math.max(48, this.field_22789 - legendW - 44);
        int availH = Math.max(48, this.field_22790 - topPad - bottomPad);

        // Cell is the largest size that fits both ways, clamped to 2..26 by this line and the
        // next: a 16x16 texture with 400 by 300 available gives min(25, 18) = 18 pixels per cell.
        cell = Math.max(2, Math.min(availW / edit.width, availH / edit.height));
        // Keep cells from getting absurdly large.
        cell = Math.min(cell, 26);

        // The grid size follows from the cell, so a 16-wide texture at cell 18 is 288 pixels wide.
        gridW = edit.width * cell;
        gridH = edit.height * cell;
        gridX = 20;
        gridY = topPad;
    }

    /**
     * Returns -1 for non-numbers, negatives and indexes at or past the palette size; surrounding
     * spaces are trimmed first.
     */
    private int parseIndex(String s) {
        try {
            int v = Integer.parseInt(s.trim());
            if (v < 0 || v >= ColorPalette.size()) return -1;
            return v;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Own background instead of the parent's.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xF0101418);

        // Title (centered)
        context.method_25300(this.field_22793, "Pixel Changer - " + sprite.method_12832(),
                this.field_22789 / 2, 8, 0xFFFFFFFF);

        // Border behind the grid
        context.method_25294(gridX - 1, gridY - 1, gridX + gridW + 1, gridY + gridH + 1, 0xFF3A3A3A);

        // Pixel grid
        for (int y = 0; y < edit.height; y++) {
            for (int x = 0; x < edit.width; x++) {
                // Adding the alpha byte only for drawing shows transparent pixels as solid color
                // and leaves the stored value unchanged.
                int argb = edit.pixels[y * edit.width + x] | 0xFF000000; // display opaque
                int px = gridX + x * cell;
                int py = gridY + y * cell;
                context.method_25294(px, py, px + cell, py + cell, argb);
            }
        }

        // Hover highlight
        int hx = Math.floorDiv(mouseX - gridX, cell);
        int hy = Math.floorDiv(mouseY - gridY, cell);
        if (hx >= 0 && hy >= 0 && hx < edit.width && hy < edit.height) {
            int px = gridX + hx * cell;
            int py = gridY + hy * cell;
            // Four one-pixel strips trace the top, bottom, left and right edges of the hovered
            // cell.
            context.method_25294(px, py, px + cell, py + 1, 0xFFFFFFFF);
            context.method_25294(px, py + cell - 1, px + cell, py + cell, 0xFFFFFFFF);
            context.method_25294(px, py, px + 1, py + cell, 0xFFFFFFFF);
            context.method_25294(px + cell - 1, py, px + cell, py + cell, 0xFFFFFFFF);
        }

        // Palette (right side)
        renderPalette(context);

        // Help text
        renderHelp(context);

        // The field is drawn last, over everything else, and only once init has created it.
        if (colorField != null) {
            colorField.method_25394(context, mouseX, mouseY, delta);
        }
    }

    private void renderPalette(class_332 context) {
        // The palette starts 24 pixels right of the grid, so it moves with the computed cell size.
        int lx = gridX + gridW + 24;
        int ly = gridY;
        context.method_51433(this.field_22793, "Color sequence #", lx, ly - 13, 0xFFE0E0E0, false);

        List<ColorPalette.Entry> all = ColorPalette.all();
        // Row height splits the height left below the palette's top over all entries, clamped to
        // 10..13: 380 pixels over 32 entries gives 11.
        int rowH = Math.max(10, Math.min(13, (this.field_22790 - ly - 26) / all.size()));
        for (int i = 0; i < all.size(); i++) {
            ColorPalette.Entry e = all.get(i);
            int ry = ly + i * rowH;
            // Swatches are one pixel shorter than the row and at most 10, leaving a gap between
            // rows.
            int swatch = Math.min(rowH - 1, 10);
            context.method_25294(lx, ry, lx + swatch, ry + swatch, e.argb());
            context.method_25294(lx, ry, lx + swatch, ry + 1, 0xFF606060);
            String label = String.format("%2d  %s", i, e.name());
            // The entry equal to brushIndex is drawn in a highlight color.
            int color = (i == brushIndex) ? 0xFFFFF07A : 0xFFCFCFCF;
            context.method_51433(this.field_22793, label, lx + swatch + 6, ry, color, false);
        }
    }

    private void renderHelp(class_332 context) {
        int hy = gridY + gridH + 16;
        context.method_51433(this.field_22793, "Brush color #:", gridX, hy, 0xFFE0E0E0, false);
        // The brush line is tinted with the brush color itself, forced opaque so the text stays
        // visible.
        String cur = String.format("-> %d  %s", brushIndex, ColorPalette.name(brushIndex));
        context.method_51433(this.field_22793, cur, gridX + 196, hy,
                ColorPalette.argb(brushIndex) | 0xFF000000, false);
        context.method_51433(this.field_22793,
                "Type a number, click pixels to paint. ESC applies & saves.",
                gridX, this.field_22790 - 15, 0xFFB8B8B8, false);
    }

    /**
     * Returns true only when the point is inside the grid rectangle, so the caller can pass other
     * clicks to the parent.
     */
    protected boolean handleClick(double mouseX, double mouseY) {
        // A click inside the grid paints the cell.
        if (mouseX >= gridX && mouseY >= gridY
                && mouseX < gridX + gridW && mouseY < gridY + gridH) {
            paintAt(mouseX, mouseY);
            return true;
        }
        return false;
    }

    protected void paintAt(double mouseX, double mouseY) {
        // Same cell math as the hover highlight, using Math.floor on doubles; the range check
        // drops positions outside the canvas, which drag events can produce.
        int hx = (int) Math.floor((mouseX - gridX) / cell);
        int hy = (int) Math.floor((mouseY - gridY) / cell);
        if (hx >= 0 && hy >= 0 && hx < edit.width && hy < edit.height) {
            // Painted pixels are always fully opaque.
            PixelStore.setPixel(sprite, hx, hy, ColorPalette.argb(brushIndex) | 0xFF000000);
        }
    }

    @Override
    public void method_25432() {
        // This is the only caller of applyChanges, so edits made here are saved and shown in the
        // atlas when the screen closes.
        super.method_25432();
        // Apply immediately so leaving the editor updates the block texture in-game.
        PixelChangerClient.applyChanges();
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
