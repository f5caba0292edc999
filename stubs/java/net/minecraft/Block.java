/*
 * Stand-in for a block of the game, known by its id.
 */
package net.minecraft;

/** A block. */
public record Block(class_2960 id) {
}
