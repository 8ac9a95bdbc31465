/*
 * Sets a touch listener on the current map view when invoked, and does nothing if there is no map
 * view yet.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.maps.MapView

internal class MapTouchListenerSetupAction(private val topoManager: RMTopoManager) : Function0<Unit> {
    override fun invoke() {
        val mapView: MapView? = RMMapboxManager.mapView
        if (mapView != null) {
            // Each touch closes the shape info window, then reaches the listener unconsumed.
            mapView!!.setOnTouchListener { view, event ->
                topoManager.closeSelectedShapeMarkerInfoWindow()
                // The listener is read again on each touch, so one set or cleared later still
                // takes effect, and a null one is skipped.
                val mapEventsListener = RMTopoManager.mapEventsListener
                mapEventsListener?.onMapTouch(event)
                false
            }
        }
    }
}
