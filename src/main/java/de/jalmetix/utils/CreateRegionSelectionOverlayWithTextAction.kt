/*
 * Replaces the region selection overlay with pre-rendered text images. After swapping the source,
 * it registers each feature's bitmap as REGION_TEXT_ plus the feature id. It then adds a symbol
 * layer whose icon comes from each feature's PropertyIconImage value, and finally calls
 * manager.updateRegionSelectionOverlay().
 */
package de.jalmetix.utils

import android.graphics.Bitmap
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

internal class CreateRegionSelectionOverlayWithTextAction(
    private val layerID: String,
    private val sourceID: String,
    private val geoJsonSource: GeoJsonSource,
    private val textFeatures: ArrayList<Feature>,
    private val textImages: HashMap<String, Bitmap>,
    private val manager: RMTopoManager
) : () -> Unit {
    override fun invoke() {
        // Remove any earlier RegionSelection layer and source if they exist and recreate them together with the text images.
        val mapviewMap = RMMapboxManager.mapviewMap;
        mapviewMap!!.style?.getLayer(layerID)?.also { mapviewMap.style?.removeLayer(layerID) }
        mapviewMap.style?.getSource(sourceID)?.also { mapviewMap.removeSourceNoThrow(sourceID) }
        mapviewMap.style?.addSource(geoJsonSource)
        for (feature in textFeatures) {
            // Features with no bitmap under their id are skipped, so no image is registered for
            // them.
            val img = textImages[feature.id()] ?: continue
            mapviewMap.style?.addImage("REGION_TEXT_" + feature.id(), img)
        }
        SymbolLayer(layerID, sourceID)
            .withProperties(
                iconAllowOverlap(false),
                iconImage(Expression.toString(get(RMTopoManager.PropertyIconImage)))
            )
            .also { mapviewMap.style?.addLayer(it) }
        // This runs only after the source, images and layer are in place.
        manager.updateRegionSelectionOverlay()
    }
}
