/*
 * Stand-in for Fabric API's key binding registration: the host hands each key press to the
 * registered bindings.
 */
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

/** Registers key bindings. */
public final class KeyBindingHelper {

    private static final List<class_304> BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    /** Registers binding and returns it. */
    public static class_304 registerKeyBinding(class_304 binding) {
        BINDINGS.add(binding);
        return binding;
    }

    /** Host side: the key of that code was pressed. */
    public static void press(int keyCode) {
        for (class_304 binding : BINDINGS) binding.press(keyCode);
    }
}
