/*
 * A short stand-in game that plays the host's part so the mod can be started and used here, and no
 * more: it sets up the stand-in client over a resources folder, with a block atlas made from its
 * assets/<namespace>/textures/block/*.png, loads the mod as Fabric does (each class named under
 * entrypoints.client in fabric.mod.json), then reads commands from standard input, one a line, and
 * runs one client tick after each. Not part of the mod.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.Block;
import net.minecraft.BlockPos;
import net.minecraft.class_1011;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_10725;
import net.minecraft.class_11909;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3965;

/** The stand-in game. Arguments: --gameDir DIR (default run), --resources DIR (default stubs/resources). */
public final class StandInGame {

    private static final BlockPos FRONT = new BlockPos(0, 64, 1);

    /** The client. */
    public final class_310 client;
    private double mouseX;
    private double mouseY;

    private StandInGame(class_310 client) {
        this.client = client;
    }

    /** Sets up the client over resources, with gameDir as the game dir, and starts the mod. */
    public static StandInGame start(Path gameDir, Path resources) throws Exception {
        FabricLoader.getInstance().setGameDir(gameDir);
        Map<class_2960, class_1058> sprites = new HashMap<>();
        Path assets = resources.resolve("assets");
        PathMatcher blockPng = assets.getFileSystem().getPathMatcher("glob:*/textures/block/*.png");
        try (Stream<Path> files = Files.walk(assets)) {
            for (Path file : files.map(assets::relativize).filter(blockPng::matches).toList()) {
                String name = file.getFileName().toString().replaceAll("\\.png$", "");
                sprites.put(class_2960.method_60655(file.getName(0).toString(), "block/" + name),
                        new class_1058(new class_1011(ImageIO.read(assets.resolve(file).toFile()))));
            }
        }
        StandInGame game = new StandInGame(new class_310(new class_3300(resources), new class_1059(sprites)));

        JsonObject mod;
        try (Reader in = new InputStreamReader(StandInGame.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                    .onInitializeClient();
        }
        return game;
    }

    /** Runs one command, then one client tick. */
    public void run(String line) throws IOException {
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().substring(words[0].length()).trim();
        switch (words[0]) {
            case "look" -> {
                if (rest.isEmpty()) {
                    client.field_1765 = new class_239(class_239.class_240.MISS);
                } else {
                    int colon = rest.indexOf(':');
                    Block block = new Block(class_2960.method_60655(rest.substring(0, colon), rest.substring(colon + 1)));
                    client.field_1687.setBlock(FRONT, new class_2680(block));
                    client.field_1765 = new class_3965(FRONT);
                }
            }
            case "key" -> {
                int code = Integer.parseInt(rest);
                if (client.screen == null) {
                    KeyBindingHelper.press(code);
                } else if (code == 256) {
                    client.method_1507(null);
                }
            }
            case "type" -> {
                if (client.screen != null && client.screen.focused instanceof class_342 field) field.method_1852(rest);
            }
            case "click", "drag" -> {
                double fromX = mouseX;
                double fromY = mouseY;
                mouseX = Double.parseDouble(words[1]);
                mouseY = Double.parseDouble(words[2]);
                class_11909 click = new class_11909(mouseX, mouseY);
                if (client.screen == null) break;
                if (words[0].equals("click")) {
                    client.screen.method_25402(click, false);
                } else {
                    client.screen.method_25403(click, mouseX - fromX, mouseY - fromY);
                }
            }
            case "tick" -> {
                for (int i = Integer.parseInt(rest); i > 0; i--) tick();
            }
            case "shot" -> {
                BufferedImage shot = new BufferedImage(class_310.WIDTH, class_310.HEIGHT, BufferedImage.TYPE_INT_RGB);
                if (client.screen != null) client.screen.method_25394(new class_332(shot), (int) mouseX, (int) mouseY, 0);
                ImageIO.write(shot, "png", Path.of(rest).toFile());
            }
            case "pixel" -> {
                class_1011 image = atlasImage(class_2960.method_12829(words[1]));
                System.out.printf("%08X%n", image.method_61940(Integer.parseInt(words[2]), Integer.parseInt(words[3])));
            }
            default -> System.out.println("[error] unknown command: " + words[0]);
        }
        tick();
    }

    /** The image of that sprite in the block atlas. */
    public class_1011 atlasImage(class_2960 sprite) {
        return client.method_72703().method_73025(class_10725.field_56382).method_4608(sprite).method_45851().field_40539;
    }

    /** Runs one client tick: the END_CLIENT_TICK listeners. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.fire(client);
    }

    /** Starts the game and reads commands until quit or the end of input. */
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("run");
        Path resources = Path.of("stubs", "resources");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
            if (args[i].equals("--resources")) resources = Path.of(args[i + 1]);
        }
        StandInGame game = start(gameDir, resources);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            try {
                game.run(line);
            } catch (Exception e) {
                System.out.println("[error] " + e);
            }
        }
    }
}
