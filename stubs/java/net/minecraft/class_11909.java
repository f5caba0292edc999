/*
 * Stand-in for a mouse click: its position in GUI coordinates.
 */
package net.minecraft;

/** A click at (comp_4798, comp_4799). */
public record class_11909(double comp_4798, double comp_4799) {
}
