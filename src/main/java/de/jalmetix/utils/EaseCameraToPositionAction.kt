/*
 * Animates the camera to a position over durationMs and passes the optional callback to the easing
 * call. If a default bounding box exists and excludes the target, a translated out-of-area message
 * is shown, but the camera still moves.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

internal class EaseCameraToPositionAction(
    private val position: LatLng,
    private val zoom: Double,
    private val durationMs: Int,
    private val callback: MapboxMap.CancelableCallback?
) : () -> Unit {
    override fun invoke() {
        val defaultBoundingBox = RMTopoManager.getDefaultBoundingBox()
        if (defaultBoundingBox != null && !defaultBoundingBox.contains(position)) {
            CommonUtils.presentMessage(CommonUtils.translateString("map_target_outofarea"));
        }
        val builder = CameraPosition.Builder()
        builder.target(LatLng(position.latitude, position.longitude))
        // A zoom of zero or below keeps the current zoom, so 0.0 only pans.
        if (zoom > 0.0) {
            builder.zoom(zoom)
        }
        val cp = builder.build()

        RMMapboxManager.mapviewMap!!.easeCamera(CameraUpdateFactory.newCameraPosition(cp), durationMs, callback)
    }
}
