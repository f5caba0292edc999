/*
 * Routes the screen's mouse press and drag callbacks into the base class's painting methods,
 * taking the cursor position from the click object.
 */
package com.wellevio.pixelchanger;

import net.minecraft.class_11909;
import net.minecraft.class_2960;

/** Editor screen wiring mouse input to the logic in {@link PixelEditorScreenBase}. */
public final class PixelEditorScreen extends PixelEditorScreenBase {

    public PixelEditorScreen(class_2960 sprite, PixelStore.Edit edit) {
        super(sprite, edit);
    }

    /**
     * Click paints inside the grid, otherwise falls through to the parent.
     * Drag always paints at the cursor.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // A press outside the grid makes handleClick return false, so the parent still receives
        // it.
        if (handleClick(click.comp_4798(), click.comp_4799())) {
            return true;
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        // Drag skips the grid test in handleClick; paintAt discards positions outside the canvas
        // itself, and the drag is always reported as handled.
        paintAt(click.comp_4798(), click.comp_4799());
        return true;
    }
}
