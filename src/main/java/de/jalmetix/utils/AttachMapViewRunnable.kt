/*
 * Runnable that passes its stored map view and manager to RMTopoManager.runWithMapView.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.maps.MapView

class AttachMapViewRunnable(val mapView: MapView, val topoManager: RMTopoManager): Runnable {
    override fun run() {
        RMTopoManager.runWithMapView(mapView, topoManager);
    }
}
