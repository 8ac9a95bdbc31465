/*
 * Replaces the region selection outline by removing any layer and source with the given IDs,
 * adding the supplied source, and drawing its features as 1.5 dp lines.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

internal class CreateRegionSelectionOverlayAction(
    private val layerID: String,
    private val sourceID: String,
    private val geoJsonSource: GeoJsonSource
) : () -> Unit {
    override fun invoke() {
        // Remove any earlier RegionSelection layer and source if they exist and recreate.
        val mapviewMap = RMMapboxManager.mapviewMap;
        // The layer is removed before its source so that the source is no longer in use when it is
        // removed.
        mapviewMap!!.style?.getLayer(layerID)?.also { mapviewMap.style?.removeLayer(layerID) }
        mapviewMap.style?.getSource(sourceID)?.also { mapviewMap.removeSourceNoThrow(sourceID) }
        mapviewMap.style?.addSource(geoJsonSource)
        // The line colour is data-driven: each feature supplies its own colour in its
        // PropertyLineColor property.
        LineLayer(layerID, sourceID)
            .withProperties(
                lineColor(get(RMTopoManager.PropertyLineColor)),
                lineWidth(CommonUtils.convertDpToPixel(1.5f))
            )
            .also { mapviewMap.style?.addLayer(it) }
    }
}
