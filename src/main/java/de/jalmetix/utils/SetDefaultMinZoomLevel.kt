/*
 * Restores the map's minimum zoom preference to RMMapboxManager.minZoom; it needs mapviewMap set.
 */
package de.jalmetix.utils

internal object SetDefaultMinZoomLevel : () -> Unit {

    override fun invoke() {
        val map = RMMapboxManager.mapviewMap!!
        map.setMinZoomPreference(RMMapboxManager.minZoom)
    }
}
