/*
 * Stand-in for Fabric Loader's client entrypoint type.
 */
package net.fabricmc.api;

/** A mod's client entrypoint. */
public interface ClientModInitializer {

    /** Called once when the client starts. */
    void onInitializeClient();
}
