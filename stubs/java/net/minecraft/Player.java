/*
 * Stand-in for the client's player: messages to it are printed.
 */
package net.minecraft;

/** The player. */
public final class Player {

    /** Shows message on the action bar, or in the chat. */
    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message);
    }
}
