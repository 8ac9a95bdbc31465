/*
 * Asks the current map view to redraw; it must already be set.
 */
package de.jalmetix.utils

internal object RMTopoManagerInvalidateMapView : Function0<Unit> {
    override fun invoke() {
        val mapView = RMMapboxManager.mapView!!
        mapView.invalidate()
    }
}
