package de.jalmetix.utils;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public class ColorUtils {

    private ColorUtils() {
    }

    /**
     * The complementary colour: each of red, green and blue inverted (255 - value), alpha kept.
     * White gives black, a light grey a dark grey.
     */
    public static int getComplimentaryColor(int color) {
        return Color.argb(Color.alpha(color), 255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
    }
}
