package de.jalmetix.utils

import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.sources.Source

/** Action for setting or creating a new dynamic track source */
internal class TrackSampleAddedAction(
    private val trackId: Int,
    private val featureCollection: FeatureCollection,
    private val manager: RMTopoManager
) : () -> Unit {
    override fun invoke() {
        // With no map available the sample is dropped silently and no source or layer is created.
        val mapboxMap = RMMapboxManager.mapviewMap ?: return
        val dynTrackSourceName = RMTopoManager.SourceBaseNameDynTrack + trackId
        val src: Source? = mapboxMap.style?.getSource(dynTrackSourceName)

        // An existing source only gets its GeoJSON replaced; its layer is assumed to be there
        // already.
        if (src != null) {
            // source already exists
            (src as GeoJsonSource).setGeoJson(featureCollection)
        } else {
            // source does not exist yet (new dynamic track)
            mapboxMap.style?.addSource(GeoJsonSource(dynTrackSourceName, featureCollection))

            // we need a new layer for the incremental track
            val layerName = RMTopoManager.LayerBaseNameDynTrack + trackId
            // Despite its name, this holds the line width property.
            val colorProperty = manager.createTrackLineWidthProperty()
            val patternProperty = manager.createTrackLinePatternProperty(manager.getColorForTrackId(trackId))
            val opacityProperty = manager.createTrackLineOpacityProperty(trackId)

            // Add layer beneath mark track labels
            val dynTrackLayer = LineLayer(layerName, dynTrackSourceName)
                .withProperties(colorProperty, patternProperty,  opacityProperty)

            // The track being recorded goes below the tracking mark layer, and any other track
            // below the track marks layer.
            mapboxMap.addLayerBelowNoThrow(
                dynTrackLayer,
                if (trackId == RMTopoManager.trackManagerAPI.getCurrentlyRecordingTrack()) RMTopoManager.LayerNameOrderMarkTrackingUpper else RMTopoManager.LayerNameOrderMarkTracksUpper
            )
        }
    }
}
