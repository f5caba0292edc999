/*
 * Stand-in for a block position in the world.
 */
package net.minecraft;

/** A block position. */
public record BlockPos(int x, int y, int z) {
}
