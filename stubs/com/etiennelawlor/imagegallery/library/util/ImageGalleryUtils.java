/*
 * Stand-in for etiennelawlor ImageGallery (com.etiennelawlor.imagegallery.library), which no
 * registry here serves: screen helpers.
 */
package com.etiennelawlor.imagegallery.library.util;

import android.content.Context;
import android.content.res.Configuration;

public final class ImageGalleryUtils {
    private ImageGalleryUtils() { }

    public static boolean isInLandscapeMode(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The display's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
