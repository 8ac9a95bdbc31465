/*
 * Redraws a set of shape features as one line layer placed above a fixed ordering layer. The old
 * layer is removed, features still in the existing source are merged into the given list, and a
 * fresh GeoJSON source with the same id replaces the old one. The manager supplies the line width
 * for the arrow mode, and either a pattern or a plain color.
 */
package de.jalmetix.utils

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

internal class RMTopoManagerHighlightShapes(
        private val layerId: String, private val sourceId: String,
        private val features: ArrayList<Feature>,
        private val manager: RMTopoManager,
        private val renderWithArrows: Boolean, private val color: Int) : Function0<Unit> {

    override fun invoke() {

        val mapviewMap = RMMapboxManager.mapviewMap!!
        mapviewMap.style?.removeLayer(layerId)

        var g = mapviewMap.style?.getSource(sourceId)
        // The caller's list is changed in place, and features already in the source are kept next
        // to the new ones.
        if (g is GeoJsonSource) features.addAll(g.querySourceFeatures(null))
        val fcShapes = FeatureCollection.fromFeatures(features)

        // Create geojson source
        g = GeoJsonSource(sourceId, fcShapes)

        // Create the layer
        val lineLayer = LineLayer(layerId, sourceId)

        val width = manager.createShapeLineWidthProperty(renderWithArrows)
        if (renderWithArrows) {
            lineLayer.setProperties(
                    PropertyFactory.lineCap(Property.LINE_CAP_SQUARE),
                    PropertyFactory.lineJoin(Property.LINE_JOIN_BEVEL),
                    width,
                    manager.createShapeLinePatternProperty(color),
                    PropertyFactory.lineOpacity(1.0f))
        } else {
            lineLayer.setProperties(
                    PropertyFactory.lineCap(Property.LINE_CAP_SQUARE),
                    PropertyFactory.lineJoin(Property.LINE_JOIN_BEVEL),
                    width,
                    PropertyFactory.lineColor(color),
                    PropertyFactory.lineOpacity(1.0f))
        }

        // Assign to map and display
        mapviewMap.removeSourceNoThrow(sourceId)

        mapviewMap.style?.addSource(g)

        mapviewMap.addLayerAboveNoThrow(lineLayer, RMTopoManager.LayerNameOrderMarkTracksUpper)
    }
}
