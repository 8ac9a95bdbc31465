/*
 * Creates, moves or removes the map marker that labels one MLT user's position each time the
 * action is invoked. The marker comes from the manager's mMLTUserPosLabels cache and the position
 * from the MLT server communication. A valid position either adds a labelled marker and caches it
 * or moves the cached one. An invalid position removes the marker from both map and cache. An
 * invalid uid does nothing.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.geometry.LatLng

import de.jalmetix.scarpedAPI.scarpedAPI

internal class UpdateMLTUserPosLabelAction(private val uid: Long, private val manager: RMTopoManager) : Function0<Unit> {

    override fun invoke() {
        val map = RMMapboxManager.mapviewMap
        if (uid != scarpedAPI.getInvalidUID()) {
            val marker = manager.mMLTUserPosLabels[uid] as Marker?
            val pos = manager.scarpedApp.getMLTServerCommunication().getMLTUserPosition(uid)
            if (pos.isValid) {
                if (marker == null) {
                    // Latitude and longitude are widened to Double for LatLng.
                    val newMarker = MarkerOptions().position(LatLng(pos.lat.toDouble(), pos.lon.toDouble()))
                    newMarker.icon(
                        IconFactory.recreate(
                            uid.toString() + manager.scarpedApp.getMLTServerCommunication().getMLTUserLabelOnMap(uid),
                            manager.getMLTUserLabelIcon(uid)
                        )
                    )
                    // The map must be non-null here; the new marker is cached so later calls move
                    // it instead of adding another.
                    val realMarker = map!!.addMarker(newMarker)
                    manager.mMLTUserPosLabels.put(uid, realMarker)
                } else {
                    marker.position = LatLng(pos.lat.toDouble(), pos.lon.toDouble())
                }
            } else if (marker != null) {
                // The marker is removed from the map only if it is still there, but the cache
                // entry is dropped in both cases.
                if (map!!.annotations.contains(marker)) {
                    map.removeMarker(marker)
                }
                manager.mMLTUserPosLabels.remove(uid)
            }
        }
    }
}
