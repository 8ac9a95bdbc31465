/*
 * Adds one named bitmap to the current map style as an icon image, skipping it when the style
 * already holds that key.
 */
package de.jalmetix.utils

import android.graphics.Bitmap
import com.mapbox.mapboxsdk.maps.MapboxMap

internal class RMTopoManagerAddTrackImage(
        private val map: MapboxMap,
        private val entry: Map.Entry<String, Bitmap>
) : Function0<Unit> {
    override fun invoke() {
        // only upload icon once per image
        if (map.style?.getImage(entry.key) == null) {
            map.style?.addImage(entry.key, entry.value)
        }
    }
}
