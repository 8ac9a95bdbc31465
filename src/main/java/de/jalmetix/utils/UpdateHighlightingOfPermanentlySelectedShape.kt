/*
 * Clears the permanent shape highlight by removing its layer and then its source from the shared
 * map; nothing new is drawn here.
 */
package de.jalmetix.utils

internal object UpdateHighlightingOfPermanentlySelectedShape : () -> Unit {

    override fun invoke() {
        val mapviewMap = RMMapboxManager.mapviewMap!!

        mapviewMap.style?.removeLayer(RMTopoManager.SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID)
        mapviewMap.removeSourceNoThrow(RMTopoManager.SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID)
    }
}
