/*
 * Makes a hidden track layer visible on the shared map and colours it with the manager's colour
 * for that track. The layer is looked up by a base name plus the track id. For temporary tracks, a
 * second dynamic-track layer with the same id gets the same visibility and colour. Nothing happens
 * while mapviewMap is null.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.style.layers.Property.VISIBLE
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility

internal class ShowTrack(private val trackId: Int, private val manager: RMTopoManager) : () -> Unit {

    override fun invoke() {
        val mapviewMap = RMMapboxManager.mapviewMap
        mapviewMap?.apply {
            val TLayer = style?.getLayer(RMTopoManager.LayerBaseNameTrack + trackId)
            // A missing layer, or one that is already visible, is left untouched, so repeated
            // calls do not reapply the colour.
            if ((TLayer != null) && (TLayer.visibility.value != VISIBLE)) {
                if (RMTopoManager.trackManagerAPI.trackExists(trackId)) {
                    val color: Int = manager.getColorForTrackId(trackId)
                    TLayer.setProperties(visibility(VISIBLE))
                    TLayer.setProperties(lineColor(color))
                    // show "related" dynamic Track if necessary
                    if (RMTopoManager.trackManagerAPI.isTemporaryTrack(trackId)) {
                        // The dynamic layer may not exist; the ?. calls then skip it without
                        // error.
                        val DTLayer = style?.getLayer(RMTopoManager.LayerBaseNameDynTrack + trackId)
                        DTLayer?.setProperties(visibility(VISIBLE))
                        DTLayer?.setProperties(lineColor(color))
                    }
                }
            }
        }
    }
}
