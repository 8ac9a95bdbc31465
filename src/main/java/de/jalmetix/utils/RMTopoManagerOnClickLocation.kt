/*
 * Shows a clicked flight area selection as a magenta polygon fill plus marker symbols for its
 * points. Each of the two sources is created together with its layer on first use, and later calls
 * only replace its GeoJSON. The points layer needs a marker bitmap loaded from the images
 * directory, which is also added to the style as an icon image.
 */
package de.jalmetix.utils

import android.graphics.Color
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

internal class RMTopoManagerOnClickLocation(
        private val polygonFeatureCollection: FeatureCollection,
        private val pointsFeatureCollection: FeatureCollection) : Function0<Unit> {
    override fun invoke() {
        val mapviewMap = RMMapboxManager.mapviewMap
        if (mapviewMap != null) {

            val fc1 = polygonFeatureCollection
            val fc2 = pointsFeatureCollection
            val polygonSource = mapviewMap.style?.getSource(RMTopoManager.SourceNameFlightAreaSelectionPolygon)
            // Source presence stands in for layer presence; the fill layer is never checked on its
            // own.
            if (polygonSource == null) {
                mapviewMap.style?.addSource(GeoJsonSource(RMTopoManager.SourceNameFlightAreaSelectionPolygon, fc1))
                mapviewMap.style?.addLayer(
                        FillLayer(RMTopoManager.LayerNameFlightAreaSelectionPolygon,
                                RMTopoManager.SourceNameFlightAreaSelectionPolygon)
                                .withProperties(
                                        PropertyFactory.fillOutlineColor(Color.MAGENTA),
                                        PropertyFactory.fillColor(Color.MAGENTA)))
            } else {
                (polygonSource as GeoJsonSource).setGeoJson(fc1)
            }

            val pointsSource = mapviewMap.style?.getSource(RMTopoManager.SourceNameFlightAreaSelectionPoints)
            if (pointsSource == null) {
                mapviewMap.style?.addSource(GeoJsonSource(RMTopoManager.SourceNameFlightAreaSelectionPoints, fc2))

                // upload marker image to style
                val bitmap = CommonUtils.getImageLoader().loadImageSync(
                        "file://" + CommonUtils.getImagesDir() + "icon_marker.png")
                // Without a bitmap no symbol layer is added, and later calls see the source and
                // only update its data.
                if (bitmap != null) {
                    mapviewMap.style?.addImage(RMTopoManager.ImageIDFlightAreaSelectionPoint, bitmap)
                    // Icon size scales the bitmap to 25 dp: if 25 dp converts to 75 px and the
                    // bitmap is 150 px wide, the size is 0.5; a zero width divides by 1.
                    val markerSymbol0 = SymbolLayer(RMTopoManager.LayerNameFlightAreaSelectionPoints,
                            RMTopoManager.SourceNameFlightAreaSelectionPoints)
                            .withProperties(
                                    PropertyFactory.iconImage(
                                            RMTopoManager.ImageIDFlightAreaSelectionPoint),
                                    PropertyFactory.iconAllowOverlap(false),
                                    PropertyFactory.iconSize(CommonUtils.convertDpToPixel(25F) /
                                            (if (bitmap.width != 0) bitmap.width else 1)))
                    mapviewMap.style?.addLayer(markerSymbol0)
                }
            } else {
                (pointsSource as GeoJsonSource)
                        .setGeoJson(fc2)
            }
        }
    }
}
