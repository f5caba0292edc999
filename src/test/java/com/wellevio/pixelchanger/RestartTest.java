/*
 * Restarts: the game runs as its own program, twice on one game dir, so the second start loads what
 * the first saved; and a start over a broken edits.json goes on.
 */
package com.wellevio.pixelchanger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RestartTest {

    private static final int GRAY = 0xFF808080;
    /**
     * Alpha 0, so the test can check that a fully transparent pixel survives saving and is drawn
     * opaque in the editor.
     */
    private static final int CLEAR = 0x00123456;

    @TempDir
    Path dir;

    @Test
    void secondStartLoadsEditsPatchesAtlasAndReopensSavedPixels() throws Exception {
        // Pixel colours alternate along each row: x 0 is GRAY, x 1 is CLEAR, x 2 is GRAY.
        TestGame.texture(dir.resolve("first"), "dirt", 16, GRAY, CLEAR);
        // The first run paints cell (0, 0) with brush 28 and closes the editor, which saves
        // edits.json to the shared game dir.
        String first = TestGame.play(dir.resolve("game"), dir.resolve("first"),
                "look minecraft:dirt", "key 297", "type 28", "click 30 40", "key 256");
        assertTrue(first.contains("[screen] closed"), first);

        // The second run's texture is all red, so any non-red value in its output must come from
        // the saved edit.
        TestGame.texture(dir.resolve("second"), "dirt", 16, 0xFFFF0000);
        Path shot = dir.resolve("shot.png");
        String second = TestGame.play(dir.resolve("game"), dir.resolve("second"), "tick 1",
                "pixel minecraft:block/dirt 0 0", "pixel minecraft:block/dirt 1 0", "pixel minecraft:block/dirt 2 0",
                "look minecraft:dirt", "key 297", "shot " + shot);
        assertTrue(second.contains("Loaded 1 edited texture(s) from previous session"), second);
        // The three pixel commands print (0, 0), (1, 0) and (2, 0) in order: the brush-28 colour,
        // then the transparent and gray pixels kept from the first run. The tick before them
        // patches the atlas.
        assertTrue(second.contains("FFFFFFFF\n00123456\nFF808080\n"), second);
        BufferedImage editor = ImageIO.read(shot.toFile());
        // x 82 is the centre of cell (2, 0), which holds GRAY.
        assertEquals(GRAY, editor.getRGB(20 + 50 + 12, 28 + 12));
        // Cell (1, 0) holds CLEAR. The editor draws it with full alpha, so only its colour bits
        // are compared.
        assertEquals(CLEAR | 0xFF000000, editor.getRGB(20 + 25 + 12, 28 + 12), "shown opaque");
    }

    @Test
    void brokenSaveIsLoggedAndStartGoesOn() throws Exception {
        TestGame.texture(dir.resolve("res"), "dirt", 16, GRAY);
        Files.createDirectories(dir.resolve("game/pixelchanger"));
        Files.writeString(dir.resolve("game/pixelchanger/edits.json"), "{");
        String out = TestGame.play(dir.resolve("game"), dir.resolve("res"), "look minecraft:dirt", "key 297");
        assertTrue(out.contains("WARN") && out.contains("Failed to load Pixel Changer edits"), out);
        assertTrue(out.contains("[screen] Pixel Changer - block/dirt"), out);
    }
}
