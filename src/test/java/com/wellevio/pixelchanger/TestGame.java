/*
 * Test helper: writes textures into a resources folder, starts the mod on the stand-in game the way
 * Fabric does and captures what the game prints, or runs the game as a program of its own.
 */
package com.wellevio.pixelchanger;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.class_1011;
import net.minecraft.class_2960;
import standin.StandInGame;

final class TestGame {

    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    private TestGame() {
    }

    /** Writes a size x size block texture whose pixels repeat argb, row by row. */
    static void texture(Path resources, String name, int size, int... argb) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < size * size; i++) image.setRGB(i % size, i / size, argb[i % argb.length]);
        Path file = resources.resolve("assets/minecraft/textures/block/" + name + ".png");
        Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
    }

    /** Starts the game and the mod in this JVM; what they print is kept for output(). */
    static StandInGame start(Path gameDir, Path resources) throws Exception {
        PrintStream out = new PrintStream(OUT, true, StandardCharsets.UTF_8);
        System.setOut(out);
        System.setErr(out);
        return StandInGame.start(gameDir, resources);
    }

    /** What was printed since the last call. */
    static String output() {
        String s = OUT.toString(StandardCharsets.UTF_8);
        OUT.reset();
        return s;
    }

    /** How many lines of out are exactly line. */
    static long count(String out, String line) {
        return out.lines().filter(line::equals).count();
    }

    /** The block atlas image of minecraft:block/name. */
    static class_1011 atlasImage(StandInGame game, String name) {
        return game.atlasImage(class_2960.method_60655("minecraft", "block/" + name));
    }

    /** Runs the game as its own program with these commands, then quit; returns all it printed. */
    static String play(Path gameDir, Path resources, String... commands) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.StandInGame",
                "--gameDir", gameDir.toString(), "--resources", resources.toString())
                .redirectErrorStream(true).start();
        game.getOutputStream().write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        game.getOutputStream().close();
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        game.waitFor();
        return out;
    }
}
