/*
 * Builds, once per map style, a stack of empty line layers on a dummy GeoJSON source that serve
 * only as z-order anchors; other actions insert their real layers relative to these markers, as
 * AddSymbolAction does above the track images upper marker. The stack starts with the line shapes
 * lower marker, placed below the standard annotation points layer or on top of the style if that
 * layer is missing. Each next marker is placed directly above the one before it. The dummy source
 * acts as the guard, so later calls leave the stack untouched.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

/**
 * A stateless object implementing () -> Unit, so it is invoked like the other map action classes
 * here and can be reused without arguments.
 */
internal object AddOrderLayersAction : () -> Unit {
    override fun invoke() {
        // Without a map nothing is added, not even the guard source, so a later call can still
        // build the stack.
        val mapviewMap = RMMapboxManager.mapviewMap ?: return
        // do this only once
        if (mapviewMap.style?.getSource(RMTopoManager.SourceNameDummySource) == null) {

            // add dummy source and layers so that the sort order is defined, even if multiple shapes overlap
            mapviewMap.style?.addSource(GeoJsonSource(RMTopoManager.SourceNameDummySource))
            // find layer that draws the standard labels
            val standardMapboxLabels = mapviewMap.style?.getLayer("com.mapbox.annotations.points")
            // If the labels layer is absent, the lowest marker is added on top of the style so the
            // rest of the chain still has its anchor.
            if (standardMapboxLabels != null) {
                // Anchoring the lowest marker below the annotation points keeps every group
                // ordered by this chain beneath those points.
                mapviewMap.addLayerBelowNoThrow(
                    LineLayer(
                        RMTopoManager.LayerNameOrderMarkLineShapesLower,
                        RMTopoManager.SourceNameDummySource
                    ), standardMapboxLabels.id
                )
            } else {
                mapviewMap.style?.addLayer(
                    LineLayer(
                        RMTopoManager.LayerNameOrderMarkLineShapesLower,
                        RMTopoManager.SourceNameDummySource
                    )
                )
            }
            // From here each marker is anchored to the one added just before it, so the call order
            // defines the stack; anchoring to a marker not yet added would break the chain.
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.LayerNameOrderMarkLineShapesUpper,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.LayerNameOrderMarkLineShapesLower
            )
            // From the bottom up the order is: line shapes, tracks, routes, tracking, track
            // images, balloon, point shapes, with each group bracketed by a lower and an upper
            // marker.
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.LayerNameOrderMarkTracksLower,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.LayerNameOrderMarkLineShapesUpper
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.LayerNameOrderMarkTracksUpper,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.LayerNameOrderMarkTracksLower
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.LayerNameOrderMarkRoutesLower,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.LayerNameOrderMarkTracksUpper
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.LayerNameOrderMarkRoutesUpper,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.LayerNameOrderMarkRoutesLower
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.LayerNameOrderMarkTrackingLower,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.LayerNameOrderMarkRoutesUpper
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.LayerNameOrderMarkTrackingUpper,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.LayerNameOrderMarkTrackingLower
            )
            // AddSymbolAction anchors to the track images upper marker, so symbols land above
            // everything up to track images and below the balloon markers.
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.LayerNameOrderMarkTrackImagesLower,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.LayerNameOrderMarkTrackingUpper
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.LayerNameOrderMarkTrackImagesUpper,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.LayerNameOrderMarkTrackImagesLower
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.LayerNameOrderMarkBalloonLower,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.LayerNameOrderMarkTrackImagesUpper
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.LayerNameOrderMarkBalloonUpper,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.LayerNameOrderMarkBalloonLower
            )
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.LayerNameOrderMarkPointShapesLower,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.LayerNameOrderMarkBalloonUpper
            )
            // Point shapes upper is the topmost marker; the dummy source has no features, so none
            // of these layers draws anything.
            mapviewMap.addLayerAboveNoThrow(
                LineLayer(
                    RMTopoManager.LayerNameOrderMarkPointShapesUpper,
                    RMTopoManager.SourceNameDummySource
                ), RMTopoManager.LayerNameOrderMarkPointShapesLower
            )
        }
    }
}
