/*
 * Stand-in for the client's atlas manager, which here holds the block atlas alone.
 */
package net.minecraft;

/** Gives atlases by id. */
public final class AtlasManager {

    /** The block atlas; null while it is not ready. */
    public class_1059 blocks;

    /** The atlas of that id, or null. */
    public class_1059 method_73025(class_2960 id) {
        return class_10725.field_56382.equals(id) ? blocks : null;
    }
}
