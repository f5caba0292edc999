/*
 * Stand-in for the game client: one world, one player, the crosshair target, the resource manager,
 * the block atlas and the open screen of a 640 x 480 GUI.
 */
package net.minecraft;

/** The client. */
public class class_310 {

    /** GUI width. */
    public static final int WIDTH = 640;
    /** GUI height. */
    public static final int HEIGHT = 480;
    private static class_310 instance;

    /** The world. */
    public World field_1687 = new World();
    /** The player. */
    public Player field_1724 = new Player();
    /** What the crosshair is on. */
    public class_239 field_1765;
    /** The open screen, or null. */
    public class_437 screen;
    private final class_3300 resources;
    private final AtlasManager atlases = new AtlasManager();
    private final TextRenderer textRenderer = new TextRenderer();

    /** The one client, over these resources and this block atlas. */
    public class_310(class_3300 resources, class_1059 blockAtlas) {
        this.resources = resources;
        atlases.blocks = blockAtlas;
        instance = this;
    }

    /** The one client. */
    public static class_310 method_1551() {
        return instance;
    }

    /** The resource manager. */
    public class_3300 method_1478() {
        return resources;
    }

    /** The atlas manager. */
    public AtlasManager method_72703() {
        return atlases;
    }

    /** Closes the open screen and opens next, or none when it is null. */
    public void method_1507(class_437 next) {
        if (screen != null) screen.method_25432();
        screen = next;
        if (next == null) {
            System.out.println("[screen] closed");
            return;
        }
        next.field_22789 = WIDTH;
        next.field_22790 = HEIGHT;
        next.field_22793 = textRenderer;
        next.method_25426();
        System.out.println("[screen] " + next.title);
    }
}
