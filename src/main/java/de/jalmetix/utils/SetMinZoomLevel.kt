/*
 * Sets the map's minimum zoom preference to a whole-number level; it needs mapviewMap set.
 */
package de.jalmetix.utils

internal class SetMinZoomLevel(private val zoom: Int) : () -> Unit {

    override fun invoke() {
        val map = RMMapboxManager.mapviewMap!!
        map.setMinZoomPreference(zoom.toDouble())
    }
}
