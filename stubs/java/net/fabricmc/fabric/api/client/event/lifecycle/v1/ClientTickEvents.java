/*
 * Stand-in for Fabric API's client tick event: listeners run at the end of each client tick.
 */
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

/** Client tick events. */
public final class ClientTickEvents {

    /** Runs at the end of each client tick. */
    public static final Event END_CLIENT_TICK = new Event();

    private ClientTickEvents() {
    }

    /** Something to run each tick. */
    public interface Listener {

        /** One tick of client has ended. */
        void onTick(class_310 client);
    }

    /** A list of listeners. */
    public static final class Event {

        private final List<Listener> listeners = new ArrayList<>();

        /** Adds listener. */
        public void register(Listener listener) {
            listeners.add(listener);
        }

        /** Host side: runs every listener. */
        public void fire(class_310 client) {
            for (Listener listener : listeners) listener.onTick(client);
        }
    }
}
