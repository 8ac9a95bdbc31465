/*
 * Hides one track's layer, named as the track base name followed by the id, and for an existing
 * temporary track also its dynamic layer.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

internal class RMTopoManagerHideTrack(private val trackId: Int) : Function0<Unit> {
    override fun invoke() {
        val trackId = trackId
        // Hide the track layer and, for temporary tracks, the dynamic track layer too
        val mapviewMap = RMMapboxManager.mapviewMap
        if (mapviewMap != null) {
            val l1 = mapviewMap.style
                ?.getLayer(RMTopoManager.LayerBaseNameTrack + trackId)
            // Acts only on a visible layer, so a track that is already hidden never reaches the
            // dynamic layer step.
            if (l1 != null && l1.visibility.value == "visible") {
                l1.setProperties(PropertyFactory.visibility(Property.NONE))
                if (RMTopoManager.trackManagerAPI.trackExists(trackId) && RMTopoManager.trackManagerAPI.isTemporaryTrack(
                        trackId
                    )
                ) {
                    val l2 = mapviewMap.style
                        ?.getLayer(RMTopoManager.LayerBaseNameDynTrack + trackId)
                    // A missing dynamic layer or style is skipped.
                    l2?.setProperties(PropertyFactory.visibility(Property.NONE))
                }
            }
        }
    }
}
