/*
 * Animates the camera over durationMs to fit bb with 300 px padding; the map must already be set,
 * or !! throws.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLngBounds

internal class EaseCameraToBoundingBoxAction(private val bb: LatLngBounds, private val durationMs: Int) :
    () -> Unit {
    override fun invoke() {
        RMMapboxManager.mapviewMap!!.easeCamera(CameraUpdateFactory.newLatLngBounds(bb, 300), durationMs)
    }
}
