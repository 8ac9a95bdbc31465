/*
 * Removes the temporary shape highlight: first its layer, then the source that layer draws from.
 * The source removal does not throw if the source is absent.
 */
package de.jalmetix.utils

internal object UnhighlightShapes : () -> Unit {

    override fun invoke() {
        val mapviewMap = RMMapboxManager.mapviewMap!!
        mapviewMap.style?.removeLayer(RMTopoManager.SHAPE_HIGHLIGHT_LAYER_ID)
        mapviewMap.removeSourceNoThrow(RMTopoManager.SHAPE_HIGHLIGHT_SOURCE_ID)
    }
}
