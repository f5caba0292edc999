/*
 * Holds the mod id used for the data folder and the key category, the display name, and a logger
 * named after that display name.
 */
package com.wellevio.pixelchanger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Mod identity and shared logger. */
public final class PixelChanger {

    public static final String MOD_ID = "pixelchanger";
    public static final String MOD_NAME = "Pixel Changer";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    private PixelChanger() {
    }
}
