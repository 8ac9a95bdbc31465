/*
 * Places one bitmap icon at a longitude/latitude as its own source, image and symbol layer, with
 * all three names derived from id, so a new call with the same id replaces the earlier symbol. The
 * old layer and source are removed first, then the source, image and layer are added, with the
 * layer placed above the track images upper marker from AddOrderLayersAction.
 */
package de.jalmetix.utils

import android.graphics.Bitmap
import android.graphics.PointF
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

internal class AddSymbolAction(private val id: String, private val lonLat: PointF, private val icon: Bitmap) :
    () -> Unit {
    override fun invoke() {
        // For id "42" this gives SYMBOL_LAYER_42, SYMBOL_SOURCE_42 and SYMBOL_IMAGE_42.
        val layerName = "SYMBOL_LAYER_$id"
        val sourceName = "SYMBOL_SOURCE_$id"
        val imageName = "SYMBOL_IMAGE_$id"

        val mapviewMap = RMMapboxManager.mapviewMap;
        // The layer goes first so that the source is no longer in use when it is replaced.
        mapviewMap!!.style?.removeLayer(layerName)

        val featureCollection = FeatureCollection.fromFeatures(
            arrayOf(
                Feature.fromGeometry(
                    Point.fromLngLat(lonLat.x.toDouble(), lonLat.y.toDouble()),
                    JsonObject(),
                    imageName
                )
            )
        )
        val source = GeoJsonSource(sourceName, featureCollection)
        mapviewMap.removeSourceNoThrow(sourceName)
        mapviewMap.style?.addSource(source)
        mapviewMap.style?.addImage(imageName, icon)
        val layer = SymbolLayer(layerName, sourceName)
            .withProperties(
                iconImage(imageName),
                iconAllowOverlap(false),
                iconSize(CommonUtils.convertDpToPixel(25f) / icon.width)
            )

        mapviewMap.addLayerAboveNoThrow(layer, RMTopoManager.LayerNameOrderMarkTrackImagesUpper)
    }
}
