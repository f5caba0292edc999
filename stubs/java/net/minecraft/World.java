/*
 * Stand-in for the client's world: the blocks placed in it, air everywhere else.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The world. */
public final class World {

    private static final class_2680 AIR = new class_2680(new Block(class_2960.method_60655("minecraft", "air")));
    private final Map<BlockPos, class_2680> blocks = new HashMap<>();

    /** The block state at pos. */
    public class_2680 method_8320(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    /** Places state at pos. */
    public void setBlock(BlockPos pos, class_2680 state) {
        blocks.put(pos, state);
    }
}
