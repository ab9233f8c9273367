/*
 * Builds a static lookup table when the class loads, sized to IntEnums.values(4).length, whose
 * first three slots hold 1, 2 and 3; any further slots keep Java's default 0.
 */
package app.ui.listener;

import enums.IntEnums;

/**
 * Switch Map
 */
public abstract class SwitchMap {
    public static final int[] mapping = new int[IntEnums.values(4).length];
    static {
        try {
            mapping[0] = 1;
        } catch(NoSuchFieldError e) {
            e.fillInStackTrace();
        }
        try {
            mapping[1] = 2;
        } catch(NoSuchFieldError e) {
            e.fillInStackTrace();
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
            e.fillInStackTrace();
        }
    }
}
