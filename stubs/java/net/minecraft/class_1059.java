/*
 * Stand-in for a texture atlas: sprites by id and a missing sprite for the rest. There is no GPU,
 * so an upload is only printed.
 */
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.Map;

/** The block atlas. */
public class class_1059 {

    private final Map<class_2960, class_1058> sprites;
    private final class_1058 missing = new class_1058(new class_1011(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)));

    /** An atlas holding these sprites. */
    public class_1059(Map<class_2960, class_1058> sprites) {
        this.sprites = sprites;
    }

    /** The sprite of that id, or the missing sprite. */
    public class_1058 method_4608(class_2960 id) {
        return sprites.getOrDefault(id, missing);
    }

    /** The missing sprite. */
    public class_1058 method_73023() {
        return missing;
    }

    /** Re-uploads the atlas. */
    public void method_76314() {
        System.out.println("[atlas] uploaded");
    }
}
