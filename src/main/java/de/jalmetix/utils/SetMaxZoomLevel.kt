/*
 * Sets the map's maximum zoom preference to a whole-number level; it needs mapviewMap set.
 */
package de.jalmetix.utils

internal class SetMaxZoomLevel(private val zoom: Int) : () -> Unit {

    override fun invoke() {
        val map = RMMapboxManager.mapviewMap!!
        map.setMaxZoomPreference(zoom.toDouble())
    }
}
