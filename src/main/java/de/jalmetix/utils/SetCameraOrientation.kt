/*
 * A deferred action that, when invoked, sets the shared map's camera bearing; it throws if
 * RMMapboxManager.mapviewMap is still null.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.camera.CameraPosition

internal class SetCameraOrientation(private val bearing: Float) : () -> Unit {

    override fun invoke() {
        val map = RMMapboxManager.mapviewMap!!
        map.cameraPosition = (CameraPosition.Builder()
                .bearing(bearing.toDouble())
                .build())
    }

}
