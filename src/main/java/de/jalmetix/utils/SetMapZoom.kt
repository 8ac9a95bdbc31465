package de.jalmetix.utils

import com.mapbox.mapboxsdk.camera.CameraPosition
import kotlin.math.max
import kotlin.math.min

/**
 * The Float round trip loses precision, so zoom 3.1 becomes 3.0999999046325684. With range 0–22, a
 * request of 25 yields 22.
 */
internal class SetMapZoom(private val zoom: Double) : () -> Unit {

    override fun invoke() {
        val map = RMMapboxManager.mapviewMap!!
        // clamp the requested zoom to the map's current zoom range
        map.cameraPosition = (CameraPosition.Builder()
                .zoom(min(max(map.minZoomLevel, zoom), map.maxZoomLevel).toFloat().toDouble())
                .build())
    }
}
