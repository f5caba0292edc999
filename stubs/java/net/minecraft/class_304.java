/*
 * Stand-in for a key binding: counts the presses of its key until they are taken.
 */
package net.minecraft;

/** A key binding. */
public class class_304 {

    private final int keyCode;
    private int presses;

    /** A binding named translationKey on keyCode of that type, in category. */
    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
    }

    /** True once for each press not yet taken. */
    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    /** Host side: the key of that code was pressed. */
    public void press(int code) {
        if (code == keyCode) presses++;
    }

    /** A key category. */
    public static final class class_11900 {

        private class_11900() {
        }

        /** Makes the category of that id. */
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900();
        }
    }
}
