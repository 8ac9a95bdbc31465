package de.jalmetix.utils

import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

/**
 * Adds empty line layers on a dummy source as fixed markers. Other layers are placed between a
 * Lower/Upper pair to get a stable draw order. The dummy source doubles as the "already done" flag
 * for the current style.
 */
internal object AddOrderLayersAction : () -> Unit {
    override fun invoke() {
        // With no map nothing is added, and a later call can still do the whole setup.
        val mapviewMap = RMMapboxManager.mapviewMap ?: return
        // do this only once
        if (mapviewMap.style?.getSource(RMTopoManager.SourceNameDummySource) == null) {

            // add dummy source and layers so that the sort order is defined, even if multiple shapes overlap
            mapviewMap.style?.addSource(GeoJsonSource(RMTopoManager.SourceNameDummySource))
            // find layer that draws the standard labels
            val standardMapboxLabels = mapviewMap.style?.getLayer("com.mapbox.annotations.points")
            // If the labels layer is absent, the lowest marker is not added, and the next call's
            // anchor layer does not exist.
            if (standardMapboxLabels != null) {
                mapviewMap.addLayerBelowNoThrow(
                    LineLayer(
                        RMTopoManager.layerNameOrderMarkLineShapesLower,
                        RMTopoManager.SourceNameDummySource
                    ), standardMapboxLabels.id
                )
            }
            // Each marker is anchored above the one added just before it, so the calls must stay
            // in this order. Bottom to top: line shapes, tracks, routes, tracking, track images,
            // balloon, point shapes.
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.layerNameOrderMarkLineShapesUpper,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.layerNameOrderMarkLineShapesLower
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.layerNameOrderMarkTracksLower,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.layerNameOrderMarkLineShapesUpper
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.layerNameOrderMarkTracksUpper,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.layerNameOrderMarkTracksLower
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.layerNameOrderMarkRoutesLower,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.layerNameOrderMarkTracksUpper
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.layerNameOrderMarkRoutesUpper,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.layerNameOrderMarkRoutesLower
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.layerNameOrderMarkTrackingLower,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.layerNameOrderMarkRoutesUpper
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.layerNameOrderMarkTrackingUpper,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.layerNameOrderMarkTrackingLower
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.layerNameOrderMarkTrackImagesLower,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.layerNameOrderMarkTrackingUpper
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.layerNameOrderMarkTrackImagesUpper,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.layerNameOrderMarkTrackImagesLower
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.layerNameOrderMarkBalloonLower,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.layerNameOrderMarkTrackImagesUpper
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.layerNameOrderMarkBalloonUpper,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.layerNameOrderMarkBalloonLower
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.layerNameOrderMarkPointShapesLower,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.layerNameOrderMarkBalloonUpper
            )
            // Topmost marker; point shapes end up above everything else in this chain.
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.layerNameOrderMarkPointShapesUpper,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.layerNameOrderMarkPointShapesLower
            )
        }
    }
}
