/*
 * Restores the map's maximum zoom preference to RMMapboxManager.maxZoom; it needs mapviewMap set.
 */
package de.jalmetix.utils

internal object SetDefaultMaxZoomLevel : () -> Unit {

    override fun invoke() {
        val map = RMMapboxManager.mapviewMap!!
        map.setMaxZoomPreference(RMMapboxManager.maxZoom)
    }
}
