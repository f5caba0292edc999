/*
 * Keeps one in-memory pixel buffer per texture id, keyed by the id's string form and held in
 * insertion order. getOrLoad fills a buffer from the texture's PNG the first time it is needed,
 * the editor changes it through setPixel, AtlasPatcher reads it, and save writes every buffer to a
 * JSON file that load reads back during init. init must run first, since save and load both return
 * early while saveFile is null.
 */
package com.wellevio.pixelchanger;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.imageio.ImageIO;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * Holds per-texture pixel edits and persists them as JSON in
 * {@code <game dir>/pixelchanger/edits.json}. Each edited texture id maps to its
 * size and an int[] of ARGB pixel data. Loaded once at startup, saved whenever
 * the editor closes, so changes survive across sessions.
 */
public final class PixelStore {

    /**
     * Keys are full id strings such as minecraft:block/dirt, so class_2960 lookups go through
     * toString; no method here removes an entry.
     */
    private static final Map<String, Edit> EDITS = new LinkedHashMap<>();
    /**
     * Null until init runs, and save and load do nothing while it is null.
     */
    private static Path saveFile;

    private PixelStore() {
    }

    /**
     * pixels is shared, not copied: the editor, the atlas patcher and save all see the same array,
     * so a setPixel write reaches all of them at once.
     */
    public static final class Edit {
        public final int width;
        public final int height;
        public final int[] pixels; // ARGB, index = y * width + x
        /**
         * Set by setPixel and fill and cleared by clearDirty; save writes every entry whatever
         * this flag says.
         */
        public boolean dirty;

        Edit(int width, int height, int[] pixels) {
            this.width = width;
            this.height = height;
            this.pixels = pixels;
        }
    }

    /** Call once on client init. */
    public static void init(Path runDir) {
        // A failure creating the folder is only logged; saveFile is still set, so a later write
        // failure is logged again in save.
        Path dir = runDir.resolve(PixelChanger.MOD_ID);
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            PixelChanger.LOGGER.warn("Could not create Pixel Changer data directory", e);
        }
        saveFile = dir.resolve("edits.json");
        load();
    }

    public static Edit edit(String textureId) {
        return EDITS.get(textureId);
    }

    /** Returns the current edit for a texture, loading the base texture if needed. */
    public static Edit getOrLoad(class_2960 textureId, class_3300 rm) {
        String key = textureId.toString();
        Edit existing = EDITS.get(key);
        // An existing entry wins, so the file is read at most once per id and saved edits are
        // never replaced by the texture's own pixels.
        if (existing != null) return existing;
        try {
            // The sprite id names the PNG under textures/.
            class_2960 file = class_2960.method_12829(textureId.method_12836()
                    + ":textures/" + textureId.method_12832() + ".png");
            // Returns null when the path is not a valid id, the resource is absent or ImageIO
            // cannot decode it; only IO errors are logged.
            if (file == null) return null;
            Optional<class_3298> res = rm.method_14486(file);
            if (res.isEmpty()) return null;
            BufferedImage img;
            try (InputStream in = res.get().method_14482()) {
                img = ImageIO.read(in);
            }
            if (img == null) return null;
            int w = img.getWidth();
            int h = img.getHeight();
            int[] px = new int[w * h];
            // getRGB with scan width w yields default ARGB values at index y * w + x, the layout
            // Edit expects.
            img.getRGB(0, 0, w, h, px, 0, w);
            Edit e = new Edit(w, h, px);
            // Only a successful read is cached, so a texture that failed is tried again the next
            // time it is opened.
            EDITS.put(key, e);
            return e;
        } catch (IOException e) {
            PixelChanger.LOGGER.warn("Failed to read texture {}", key, e);
            return null;
        }
    }

    public static void setPixel(class_2960 textureId, int x, int y, int argb) {
        Edit e = EDITS.get(textureId.toString());
        // Out-of-range coordinates and ids never loaded are ignored silently.
        if (e == null || x < 0 || y < 0 || x >= e.width || y >= e.height) return;
        e.pixels[y * e.width + x] = argb;
        e.dirty = true;
    }

    public static void fill(class_2960 textureId, int argb) {
        Edit e = EDITS.get(textureId.toString());
        if (e == null) return;
        // Overwrites every pixel with the same value and marks the edit dirty.
        Arrays.fill(e.pixels, argb);
        e.dirty = true;
    }

    /** Encodes the current edit for a texture as PNG bytes. */
    public static byte[] encodePng(class_2960 textureId) throws IOException {
        Edit e = EDITS.get(textureId.toString());
        // Returns null, not an exception, for an id with no entry.
        if (e == null) return null;
        BufferedImage img = new BufferedImage(e.width, e.height, BufferedImage.TYPE_INT_ARGB);
        // TYPE_INT_ARGB with setRGB keeps the stored alpha, so transparent pixels stay transparent
        // in the PNG.
        img.setRGB(0, 0, e.width, e.height, e.pixels, 0, e.width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    public static boolean hasAnyDirty() {
        for (Edit e : EDITS.values()) {
            if (e.dirty) return true;
        }
        return false;
    }

    public static void clearDirty() {
        for (Edit e : EDITS.values()) {
            e.dirty = false;
        }
    }

    /** Ids of textures that currently have any edit (dirty or previously saved). */
    public static Set<String> editedTextureIds() {
        // This is the map's live key view; AtlasPatcher copies it before iterating and
        // TexturePatch only checks whether it is empty.
        return EDITS.keySet();
    }

    public static void save() {
        // Every entry is written whether dirty or not, and the whole file is rewritten each time.
        if (saveFile == null) return;
        JsonObject root = new JsonObject();
        for (Map.Entry<String, Edit> entry : EDITS.entrySet()) {
            Edit e = entry.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("width", e.width);
            o.addProperty("height", e.height);
            JsonArray arr = new JsonArray();
            // Masking to an unsigned long writes each pixel as 0..4294967295, so -1 is stored as
            // 4294967295 rather than a negative number.
            for (int p : e.pixels) arr.add(p & 0xFFFFFFFFL);
            o.add("pixels", arr);
            root.add(entry.getKey(), o);
        }
        try {
            // A failed write is logged and leaves the in-memory edits untouched.
            Files.writeString(saveFile, new GsonBuilder().create().toJson(root), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            PixelChanger.LOGGER.warn("Failed to save Pixel Changer edits", ex);
        }
    }

    private static void load() {
        if (saveFile == null || !Files.exists(saveFile)) return;
        try {
            String s = Files.readString(saveFile, StandardCharsets.UTF_8);
            JsonObject root = JsonParser.parseString(s).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                JsonObject o = entry.getValue().getAsJsonObject();
                int w = o.get("width").getAsInt();
                int h = o.get("height").getAsInt();
                JsonArray arr = o.getAsJsonArray("pixels");
                // The array is sized from width and height, not from the JSON array: extra values
                // are dropped, and missing ones stay 0, which is transparent black.
                int[] px = new int[w * h];
                int i = 0;
                for (JsonElement el : arr) {
                    // The int cast keeps the low 32 bits, so 4294967295 becomes -1 again.
                    if (i < px.length) px[i++] = (int) el.getAsLong();
                }
                Edit e = new Edit(w, h, px);
                e.dirty = false;
                // Loaded entries are in the map before any getOrLoad call, so they take priority
                // over the texture files.
                EDITS.put(entry.getKey(), e);
            }
            PixelChanger.LOGGER.info("Loaded {} edited texture(s) from previous session", EDITS.size());
        } catch (Exception ex) {
            PixelChanger.LOGGER.warn("Failed to load Pixel Changer edits", ex);
        }
    }
}
