/*
 * Hides every style layer whose id starts with LayerBaserNameShape by setting its visibility to
 * none. The layers stay in the style, and nothing happens without a map or style.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility

internal object HideAllShapesAction:() -> Unit {
    override fun invoke() {
        val mapviewMap = RMMapboxManager.mapviewMap;
        if (mapviewMap == null || mapviewMap.style == null) { return; }
        // hide every layer whose id starts with the shape layer base name
        val layers: List<Layer> = mapviewMap.style!!.layers
        for (layer in layers) {
            val id = layer.id
            if (id.startsWith(RMTopoManager.LayerBaserNameShape)) {
                layer.setProperties(visibility("none"))
            }
        }
    }
}
