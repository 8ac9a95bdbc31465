/*
 * Moves the track images layer above a fixed ordering layer by removing it and re-adding the same
 * layer object; a missing map or layer does nothing.
 */
package de.jalmetix.utils

internal object RMTopoManagerReorderTrackImagesLayer : Function0<Unit> {

    override fun invoke() {
        val mapviewMap = RMMapboxManager.mapviewMap
        if (mapviewMap != null) {
            val markerTracksSymbolLayer = mapviewMap.style?.getLayer(RMTopoManager.LayerNameTrackImages)
            // update layer order
            if (markerTracksSymbolLayer != null) {
                mapviewMap.style?.removeLayer(markerTracksSymbolLayer)
                mapviewMap.addLayerAboveNoThrow(markerTracksSymbolLayer, RMTopoManager.LayerNameOrderMarkTrackImagesLower)
            }
        }
    }
}
