/*
 * The rules the jobs rest on: openEditor's messages, BlockTextures' order, the palette's clamping,
 * setPixel's range check, how load sizes an edit, and how AtlasPatcher copies edits. The game
 * starts over an edits.json written here.
 */
package com.wellevio.pixelchanger;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.Block;
import net.minecraft.World;
import net.minecraft.class_1011;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInGame;

class RulesTest {

    private static final int RED = 0xFFFF0000;
    private static final int GREEN = 0xFF00FF00;

    @TempDir
    static Path dir;
    private static StandInGame game;

    @BeforeAll
    static void start() throws Exception {
        // Each block letter has two textures, or one for a and f. The test below expects the plain
        // name first, then _side, _top, _end, _front and _normal, with the earlier suffix winning:
        // b_side over b_top, c_top over c_end, and so on.
        for (String name : List.of("a", "a_side", "b_side", "b_top", "c_top", "c_end", "d_end", "d_front",
                "e_front", "e_normal", "f_normal")) {
            TestGame.texture(dir.resolve("res"), name, 2, RED);
        }
        // The sizes are crossed with the saved edits: "small" is a 4 x 4 texture with a 2 x 2
        // edit, and "big" is a 2 x 2 texture with a 4 x 4 edit, so the patch can copy only where
        // they overlap.
        TestGame.texture(dir.resolve("res"), "small", 4, RED);
        TestGame.texture(dir.resolve("res"), "big", 2, RED);
        Path save = dir.resolve("game/pixelchanger/edits.json");
        Files.createDirectories(save.getParent());
        // "absent" has no texture. "short" claims 2 x 1 pixels but stores one. "long" claims 1 x 1
        // but stores three.
        Files.writeString(save, "{" + edit("big", 4, 4, 16, GREEN) + "," + edit("small", 2, 2, 4, GREEN) + ","
                + edit("absent", 2, 2, 4, GREEN) + "," + edit("short", 2, 1, 1, -1) + "," + edit("long", 1, 1, 3, 7) + "}");
        // The game starts only after the file is written, so this start loads those edits.
        game = TestGame.start(dir.resolve("game"), dir.resolve("res"));
    }

    /** An edits.json entry of count pixels, the i-th being first + i. */
    private static String edit(String name, int width, int height, int count, int first) {
        // + binds tighter than &, so first + i is masked to an unsigned value. For example, -1 is
        // written as 4294967295.
        return "\"minecraft:block/" + name + "\":{\"width\":" + width + ",\"height\":" + height + ",\"pixels\":["
                + IntStream.range(0, count).mapToObj(i -> Long.toString(first + i & 0xFFFFFFFFL))
                        .collect(Collectors.joining(",")) + "]}";
    }

    @Test
    void openEditorTellsWhyItCannotAndIgnoresAPressWithoutWorld() throws Exception {
        // With no target, an id with an upper-case letter, and glass (which has no texture file),
        // the mod prints a different action-bar reason for each case.
        game.run("look");
        game.run("key 297");
        assertTrue(TestGame.output().contains("[action bar] [Pixel Changer] Look at a block first."));
        game.run("look minecraft:Odd");
        game.run("key 297");
        assertTrue(TestGame.output().contains("[action bar] [Pixel Changer] No editable texture for that block."));
        game.run("look minecraft:glass");
        game.run("key 297");
        assertTrue(TestGame.output().contains("[action bar] [Pixel Changer] Could not read texture: minecraft:block/glass"));

        World world = game.client.field_1687;
        // With no world, the key press must print nothing and open no screen. The world is put
        // back before the checks.
        game.client.field_1687 = null;
        game.run("key 297");
        game.client.field_1687 = world;
        assertEquals("", TestGame.output());
        assertNull(game.client.screen);
    }

    @Test
    void blockTexturesTriesSuffixesInOrderThenFallsBack() {
        assertEquals("minecraft:block/a", resolve("a"));
        assertEquals("minecraft:block/b_side", resolve("b"));
        assertEquals("minecraft:block/c_top", resolve("c"));
        assertEquals("minecraft:block/d_end", resolve("d"));
        assertEquals("minecraft:block/e_front", resolve("e"));
        assertEquals("minecraft:block/f_normal", resolve("f"));
        assertEquals("minecraft:block/glass", resolve("glass"));
    }

    private static String resolve(String block) {
        return BlockTextures.resolve(new class_2680(new Block(class_2960.method_60655("minecraft", block)))).toString();
    }

    @Test
    void paletteClampsAnyIndex() {
        // Indexes below 0 clamp to 0, and indexes above 31 clamp to 31.
        assertEquals(ColorPalette.get(0), ColorPalette.get(-5));
        assertEquals(ColorPalette.get(31), ColorPalette.get(99));
    }

    @Test
    void setPixelIgnoresOutOfRangeAndUnknownIds() {
        class_2960 id = class_2960.method_12829("minecraft:block/short");
        PixelStore.Edit edit = PixelStore.edit(id.toString());
        // Each call is just out of range on one side: x -1, y -1, x 2 (the width) and y 1 (the
        // height). An unknown id follows.
        PixelStore.setPixel(id, -1, 0, GREEN);
        PixelStore.setPixel(id, 0, -1, GREEN);
        PixelStore.setPixel(id, 2, 0, GREEN);
        PixelStore.setPixel(id, 0, 1, GREEN);
        PixelStore.setPixel(class_2960.method_12829("minecraft:block/nowhere"), 0, 0, GREEN);
        assertArrayEquals(new int[] {-1, 0}, edit.pixels);
        // The pixels are unchanged and the edit is not dirty, so the ignored calls also left no
        // pending save.
        assertFalse(edit.dirty);
    }

    @Test
    void loadSizesPixelsFromWidthAndHeight() {
        // A saved array shorter than width * height is padded with 0, and a longer one is cut to
        // its first width * height values.
        assertArrayEquals(new int[] {-1, 0}, PixelStore.edit("minecraft:block/short").pixels);
        assertArrayEquals(new int[] {7}, PixelStore.edit("minecraft:block/long").pixels);
    }

    @Test
    void atlasPatchCopiesOverlapSkipsMissingSpriteAndUploadsOnlyOnChange() throws Exception {
        // The first tick copies the loaded edits into the atlas.
        game.run("tick 1");
        class_1011 small = TestGame.atlasImage(game, "small");
        // The 2 x 2 edit covers only the top-left of the 4 x 4 sprite. Its pixel (1, 1) is index
        // 3, while (2, 1) and (1, 2) lie outside it and stay RED.
        assertEquals(GREEN + 3, small.method_61940(1, 1));
        assertEquals(RED, small.method_61940(2, 1));
        assertEquals(RED, small.method_61940(1, 2));
        class_1011 big = TestGame.atlasImage(game, "big");
        // Rows of the 4-wide edit are read with its own width: sprite pixel (0, 1) takes edit
        // index 1 * 4 + 0 = 4, and (1, 1) takes index 5.
        assertEquals(GREEN + 4, big.method_61940(0, 1));
        assertEquals(GREEN + 5, big.method_61940(1, 1));
        // "absent" gets the atlas's missing sprite, whose blank image must stay 0, so the patch
        // skips it.
        assertEquals(0, TestGame.atlasImage(game, "absent").method_61940(0, 0), "missing sprite untouched");
        TestGame.output();
        game.run("tick 1");
        // Nothing changed since the last tick, so this tick must not upload.
        assertFalse(TestGame.output().contains("[atlas]"));
    }
}
