/*
 * Turns the map back to north by setting a camera with bearing zero, throwing if no map exists.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.camera.CameraPosition

/**
 * Reset orientation of map to north
 */
internal object ResetCameraOrientationAction : () -> Unit {
    override fun invoke() {
        val mapboxMap = RMMapboxManager.mapviewMap
        mapboxMap!!.cameraPosition =
            CameraPosition.Builder().bearing(0.0).build()
    }
}
