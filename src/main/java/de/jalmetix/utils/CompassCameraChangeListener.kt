/*
 * Camera listener that forwards each camera change and its animated flag to
 * RMTopoManager.onCameraDidChange with the held manager.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.maps.MapView

class CompassCameraChangeListener(val topoManager: RMTopoManager) : MapView.OnCameraDidChangeListener {
    override fun onCameraDidChange(animated: Boolean) {
        RMTopoManager.onCameraDidChange(topoManager, animated)
    }
}
