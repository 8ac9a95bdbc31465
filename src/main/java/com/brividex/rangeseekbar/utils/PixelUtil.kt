/*
 * Converts between dp and pixel sizes using a scale factor taken from the display's horizontal
 * physical dpi.
 */
package com.brividex.rangeseekbar.utils

import android.content.Context
import android.util.DisplayMetrics

object PixelUtil {

    private fun getPixelScaleFactor(context: Context): Float {
        val displayMetrics = context.getResources().getDisplayMetrics()
        // Divides by the 160 dpi default density, so a 320 xdpi screen gives a factor of 2.
        return displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT
    }

    fun dpToPx(context: Context, dp: Int): Int {
        // With a factor of 2, 10 dp becomes 20 px and pxToDp(21) rounds 10.5 to 11.
        return Math.round(dp * getPixelScaleFactor(context))
    }

    fun pxToDp(context: Context, px: Int): Int {
        return Math.round(px / getPixelScaleFactor(context))
    }
}
