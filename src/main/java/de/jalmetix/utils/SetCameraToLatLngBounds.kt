/*
 * When invoked, moves the shared map's camera at once, without animation, so the given bounds fit
 * inside the padding; it throws if RMMapboxManager.mapviewMap is null.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLngBounds

internal class SetCameraToLatLngBounds(private val latLngBounds: LatLngBounds, private val padding: Int) : () -> Unit {

    override fun invoke() {
        val map = RMMapboxManager.mapviewMap!!
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, padding))
    }
}
