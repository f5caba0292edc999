/*
 * One test for each job of the mod, run through the mod as the stand-in game starts and drives it.
 * The restart job is in RestartTest.
 */
package com.wellevio.pixelchanger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.class_1011;
import net.minecraft.class_1059;
import net.minecraft.class_11909;
import net.minecraft.class_2960;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInGame;

class JobsTest {

    /**
     * Fill colour of each of the eight textures written in start(), so any pixel that is not BROWN
     * must have been painted by a test.
     */
    private static final int BROWN = 0xFF866043;

    /**
     * Static, so every test in the class shares one directory and one running game. Each test
     * therefore picks a block no other test paints (oak_log, dirt, stone, sand, gravel, clay,
     * sponge), so edits left in PixelStore by one test cannot change another's result.
     */
    @TempDir
    static Path dir;
    private static StandInGame game;
    /**
     * Kept right after start because TestGame.output() empties the buffer, so a later test could
     * no longer see what the start printed.
     */
    private static String startOutput;

    @BeforeAll
    static void start() throws Exception {
        // All textures are 16 x 16, which cell() and the pixels[y * 16 + x] indexing below rely
        // on. No plain oak_log texture is written, so the block must resolve to oak_log_side.
        for (String name : List.of("oak_log_side", "oak_log_top", "dirt", "stone", "sand", "gravel", "clay", "sponge")) {
            TestGame.texture(dir.resolve("res"), name, 16, BROWN);
        }
        game = TestGame.start(dir.resolve("game"), dir.resolve("res"));
        startOutput = TestGame.output();
    }

    /** Closes any open screen, then aims at the block and presses F8. */
    private static PixelEditorScreenBase open(String block) throws Exception {
        // A screen left open by an earlier test is closed first, because tests can run in any
        // order.
        game.run("key 256");
        game.run("look minecraft:" + block);
        game.run("key 297");
        // Null when the key press opened nothing, since the cast lets null through.
        return (PixelEditorScreenBase) game.client.screen;
    }

    /** GUI coordinates inside grid cell (x, y) of a 16 x 16 texture on the 640 x 480 GUI. */
    private static String cell(int x, int y) {
        // The grid starts at (20, 28) with cells 25 pixels apart, and +5 lands inside the cell
        // rather than on its outline. For example, cell(3, 2) gives "100 83".
        return (20 + 25 * x + 5) + " " + (28 + 25 * y + 5);
    }

    @Test
    void startLoadsEditsRegistersKeyAndLogs() throws Exception {
        // The folder exists only because the mod made it during start, so this checks that startup
        // ran.
        assertTrue(Files.isDirectory(dir.resolve("game/pixelchanger")));
        assertTrue(startOutput.contains("Pixel Changer ready - "));
        String lang = new String(getClass().getResourceAsStream("/assets/pixelchanger/lang/en_us.json").readAllBytes(),
                StandardCharsets.UTF_8);
        assertTrue(lang.contains("\"key.pixelchanger.edit\"") && lang.contains("\"key.category.pixelchanger.main\""));
    }

    @Test
    void f8OpensEditorOnceOnFirstExistingSprite() throws Exception {
        // Empties the buffer so the count below sees only what this open printed.
        TestGame.output();
        PixelEditorScreenBase screen = open("oak_log");
        // Counts exact lines, so a second open or a different sprite would fail here.
        assertEquals(1, TestGame.count(TestGame.output(), "[screen] Pixel Changer - block/oak_log_side"));
        // The screen holds the store's own Edit object, so painting in the editor changes what
        // PixelStore saves.
        assertSame(PixelStore.edit("minecraft:block/oak_log_side"), screen.edit);
        // Index 255 is the last pixel of a 16 x 16 texture, loaded from the BROWN file.
        assertEquals(BROWN, screen.edit.pixels[255]);
    }

    @Test
    void editorDrawsTitleGridHoverPaletteBrushAndField() throws Exception {
        open("dirt");
        // Brush 4 is chosen, then cell (0, 0) is clicked. The click paints the cell and leaves the
        // cursor there for the hover outline.
        game.run("type 4");
        game.run("click " + cell(0, 0));
        Path file = dir.resolve("shot.png");
        game.run("shot " + file);
        BufferedImage shot = ImageIO.read(file.toFile());
        assertTrue(has(shot, 200, 8, 440, 20, 0xFFFFFFFF), "title");
        // (157, 40) is the centre of cell (5, 0), which was not painted.
        assertEquals(BROWN, shot.getRGB(20 + 25 * 5 + 12, 28 + 12));
        // (32, 40) is the centre of cell (0, 0), painted with brush 4.
        assertEquals(ColorPalette.argb(4), shot.getRGB(32, 40));
        // (20, 28) is the corner of the hovered cell, where the outline is drawn.
        assertEquals(0xFFFFFFFF, shot.getRGB(20, 28), "hover outline");
        // Swatches are 13-pixel rows starting at y 28. Each is sampled 5 pixels into its row at x
        // 449.
        for (int i = 0; i < 32; i++) assertEquals(ColorPalette.argb(i), shot.getRGB(449, 28 + 13 * i + 5));
        // Brush 4's row spans y 80 to 92. The highlight colour must appear there and not in row 3
        // above it.
        assertTrue(has(shot, 460, 28 + 13 * 4, 640, 28 + 13 * 5, 0xFFFFF07A), "brush highlighted");
        assertFalse(has(shot, 460, 28 + 13 * 3, 640, 28 + 13 * 4, 0xFFFFF07A));
        assertTrue(has(shot, 216, 444, 400, 458, ColorPalette.argb(4)), "brush line");
        assertTrue(has(shot, 20, 460, 400, 480, 0xFFB8B8B8), "help line");
        assertEquals(0xFFA0A0A0, shot.getRGB(115, 441), "field");
    }

    /**
     * Scans the half-open box [x0, x1) by [y0, y1) and returns on the first match. Callers pass x1
     * 640 and y1 480 at most, which fits the 640 x 480 shot.
     */
    private static boolean has(BufferedImage image, int x0, int y0, int x1, int y1, int argb) {
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                if (image.getRGB(x, y) == argb) return true;
            }
        }
        return false;
    }

    @Test
    void typedNumberChoosesBrushOnlyWhenInRange() throws Exception {
        PixelEditorScreenBase screen = open("stone");
        game.run("type 7");
        assertEquals(7, screen.brushIndex);
        // A non-number, a negative, 32 (one past the last of the 32 palette entries 0 to 31) and a
        // larger number must each leave brush 7 chosen.
        for (String bad : List.of("x", "-1", "32", "40")) {
            game.run("type " + bad);
            assertEquals(7, screen.brushIndex, bad);
        }
        // Setting the field's text directly, with spaces around it, still picks brush 12, so the
        // field itself drives the choice.
        screen.colorField.method_1852(" 12 ");
        assertEquals(12, screen.brushIndex);
    }

    @Test
    void pressAndDragPaintTheCellUnderTheCursor() throws Exception {
        PixelEditorScreenBase screen = open("sand");
        game.run("type 1");
        // Paints cell (3, 2), which is pixel index 2 * 16 + 3 = 35.
        game.run("click " + cell(3, 2));
        // (500, 100) lies right of the grid, which ends at x 20 + 25 * 16 = 420. A false result
        // means the press was not handled here.
        assertFalse(screen.method_25402(new class_11909(500, 100), false), "outside the grid goes to the parent");
        // Both drags miss: (700, 40) is past the 640-wide GUI, and row 16 is one past the last
        // row, 15.
        game.run("drag 700 40");
        game.run("drag " + cell(0, 16));
        game.run("drag " + cell(5, 0));
        int[] pixels = screen.edit.pixels;
        assertEquals(ColorPalette.argb(1), pixels[2 * 16 + 3]);
        assertEquals(ColorPalette.argb(1), pixels[5]);
        // Only the click and the last drag changed pixels, so the press and the two misses painted
        // nothing.
        assertEquals(2, Arrays.stream(pixels).filter(p -> p != BROWN).count());
    }

    @Test
    void closingSavesAndPatchesAtlasWithOneUpload() throws Exception {
        PixelEditorScreenBase screen = open("gravel");
        // (30, 40) falls in cell (0, 0). The new screen's brush is palette 0, as the atlas check
        // below expects.
        screen.method_25402(new class_11909(30, 40), false);
        TestGame.output();
        game.run("key 256");
        String out = TestGame.output();
        assertEquals(1, TestGame.count(out, "[atlas] uploaded"));
        assertEquals(1, TestGame.count(out, "[screen] closed"));
        assertEquals(ColorPalette.argb(0), TestGame.atlasImage(game, "gravel").method_61940(0, 0));
        String saved = Files.readString(dir.resolve("game/pixelchanger/edits.json"));
        assertTrue(saved.contains("\"minecraft:block/gravel\""));
        // Pixels are saved as unsigned 32-bit numbers. For example, int 0xFF000000 is -16777216
        // but is written as 4278190080.
        assertTrue(saved.contains(Long.toString(ColorPalette.argb(0) & 0xFFFFFFFFL)), "unsigned pixels");
    }

    @Test
    void everyTickRestoresEditsAndSurvivesAnAtlasNotReady() throws Exception {
        open("clay");
        game.run("click " + cell(0, 0));
        game.run("key 256");
        class_1011 image = TestGame.atlasImage(game, "clay");
        // Resets the atlas pixel behind the mod's back, so only the next tick can bring the edit
        // back.
        image.method_61941(0, 0, BROWN);
        TestGame.output();
        game.run("tick 1");
        assertEquals(ColorPalette.argb(0), image.method_61940(0, 0));
        // Exactly one upload shows that the tick both repatched the atlas and sent it.
        assertEquals(1, TestGame.count(TestGame.output(), "[atlas] uploaded"));

        class_1059 atlas = game.client.method_72703().blocks;
        // A null block atlas is how AtlasManager reports that the atlas is not ready. The tick
        // must then return without throwing, and the atlas is put back for later tests.
        game.client.method_72703().blocks = null;
        game.run("tick 1");
        game.client.method_72703().blocks = atlas;
    }

    @Test
    void storeFillsEncodesAndTracksDirty() throws Exception {
        class_2960 id = class_2960.method_12829("minecraft:block/sponge");
        // Loads sponge straight into the store, without opening the editor.
        PixelStore.getOrLoad(id, game.client.method_1478());
        // Clears dirty flags left by edits from earlier tests, so the next assertion sees only
        // this test's changes.
        PixelStore.clearDirty();
        assertFalse(PixelStore.hasAnyDirty());
        PixelStore.fill(id, 0x80FF0000);
        assertTrue(PixelStore.hasAnyDirty());
        BufferedImage png = ImageIO.read(new ByteArrayInputStream(PixelStore.encodePng(id)));
        // (15, 15) is the last pixel. Half-transparent red surviving there shows that the PNG
        // keeps alpha.
        assertEquals(0x80FF0000, png.getRGB(15, 15));
        assertNull(PixelStore.encodePng(class_2960.method_12829("minecraft:block/unknown")));
        PixelStore.clearDirty();
        // One in-range pixel is enough to mark the store dirty again.
        PixelStore.setPixel(id, 0, 0, BROWN);
        assertTrue(PixelStore.hasAnyDirty());
    }
}
