package de.jalmetix.utils

import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

/**
 * Does nothing when the map or its style is not loaded yet.
 */
internal object RMTopoManagerHideAllTracks : Function0<Unit> {
    override fun invoke() {
        // Hide all layers whose id starts with a track or dynamic track base name
        val mapviewMap = RMMapboxManager.mapviewMap
        if (mapviewMap != null) {
            val style = mapviewMap.style
            if (style != null) {
                // get a list of all layers
                val layers = style.layers
                for (layer in layers) {
                    // A prefix match covers every per-track layer, since those ids are a base name
                    // followed by the track id.
                    if (layer.id.startsWith(RMTopoManager.LayerBaseNameTrack) || layer.id.startsWith(
                            RMTopoManager.LayerBaseNameDynTrack
                        )
                    ) {
                        layer.setProperties(PropertyFactory.visibility(Property.NONE))
                    }
                }
            }
        }
    }
}
