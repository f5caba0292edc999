/*
 * Stand-in for a sprite of a texture atlas, and its contents, which hold its image.
 */
package net.minecraft;

/** A sprite in an atlas. */
public class class_1058 {

    private final Contents contents;

    /** A sprite showing image. */
    public class_1058(class_1011 image) {
        contents = new Contents(image);
    }

    /** Its contents. */
    public Contents method_45851() {
        return contents;
    }

    /** A sprite's contents. */
    public static final class Contents {

        /** The sprite's image. */
        public final class_1011 field_40539;

        Contents(class_1011 image) {
            field_40539 = image;
        }
    }
}
