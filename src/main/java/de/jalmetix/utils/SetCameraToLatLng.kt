/*
 * A deferred action that, when invoked, points the shared map's camera at the given coordinate; it
 * throws if RMMapboxManager.mapviewMap is null.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng

internal class SetCameraToLatLng(private val latLng: LatLng) : () -> Unit {

    override fun invoke() {
        val map = RMMapboxManager.mapviewMap!!
        map.cameraPosition = (CameraPosition.Builder()
                .target(latLng)
                .build())
    }

}
