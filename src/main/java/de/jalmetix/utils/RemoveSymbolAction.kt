package de.jalmetix.utils

/** Action to remove a symbol image */
internal class RemoveSymbolAction(private val id: String) : () -> Unit {
    override fun invoke() {
        val layerId = "SYMBOL_LAYER_" + id
        val sourceId =  "SYMBOL_SOURCE_" + id
        val imageName = "SYMBOL_IMAGE_" + id
        // The removal is skipped when no map is available.
        val mapboxMap = RMMapboxManager.mapviewMap ?: return
        // The layer goes first so that its source is no longer in use when it is removed.
        mapboxMap.style?.removeLayer(layerId)
        mapboxMap.removeSourceNoThrow(sourceId)
        mapboxMap.style?.removeImage(imageName)
    }
}
