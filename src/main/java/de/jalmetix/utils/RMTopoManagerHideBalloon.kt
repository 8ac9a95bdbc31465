/*
 * Sets the click balloon layer to invisible; a missing map, style or layer makes it do nothing.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

/**
 * Hides the click balloon layer.
 */
internal object RMTopoManagerHideBalloon : Function0<Unit> {
    override fun invoke() {
        val mapviewMap = RMMapboxManager.mapviewMap
        if (mapviewMap != null) {
            val style = mapviewMap.style
            if (style != null) {
                val layer = style.getLayer(RMTopoManager.LayerNameClickBalloon)
                if (layer != null) {
                    // Only visibility changes, so the layer and its source stay in the style.
                    layer.setProperties(PropertyFactory.visibility(Property.NONE))
                }
            }
        }
    }
}
