/*
 * Switches a track between selected and unselected on the current map, and does nothing without a
 * map. The selected flag is written onto the features of both its sources. Both line layers are
 * restyled by removing them, updating them and re-adding them shortly afterwards on the map. Its
 * waypoint markers are then rebuilt. New markers are added only when selecting an existing track
 * outside routing mode, so unselecting just clears them.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import de.jalmetix.main.RMTopoMap

/** Action for selecting or unselecting a track */
internal class SelectTrackAction(
    private val trackId: Int,
    private val select: Boolean,
    private val manager: RMTopoManager
) : () -> Unit {
    override fun invoke() {
        val mapboxMap = RMMapboxManager.mapviewMap ?: return

        // Source & Features
        listOf(RMTopoManager.SourceBaseNameTrack, RMTopoManager.SourceBaseNameDynTrack).forEach { sourceBaseName ->
            val sourceName = sourceBaseName + trackId
            // The safe cast skips a source that is missing or not GeoJSON.
            val source = mapboxMap.style?.getSource(sourceName)
            (source as? GeoJsonSource)?.let { geoJsonSrc ->
                val features = geoJsonSrc.querySourceFeatures(null)
                for (f in features) {
                    f.addBooleanProperty(RMTopoManager.PropertySelected, select)
                }
            }
        }

        // Layer Properties
        val colorProperty = manager.createTrackLinePatternProperty(manager.getColorForTrackId(trackId))
        val opacityProperty = manager.createTrackLineOpacityProperty(trackId)

        // Incremental Layer
        mapboxMap.style?.getLayer(RMTopoManager.LayerBaseNameDynTrack + trackId)?.let { layer ->
            mapboxMap.style?.removeLayer(layer)
            // The removed layer object is kept, so its new colour and opacity go into the same
            // instance that is re-added later.
            layer.setProperties(colorProperty, opacityProperty)

            // Re-add the layer after a short delay
            CommonUtils.runOnBackgroundThread(10) {
                // After a 10 ms background delay, the layer is added back through the map handler.
                // The map is fetched again there, because it may be gone by then. A track that is
                // currently recording goes below the tracking marker layer, and any other track
                // goes below the tracks marker layer.
                RMMapboxManager.runOnMapBoxMap {
                    RMMapboxManager.mapviewMap?.style?.addLayerBelow(
                        layer,
                        if (trackId == RMTopoManager.trackManagerAPI.getCurrentlyRecordingTrack()) RMTopoManager.LayerNameOrderMarkTrackingUpper else RMTopoManager.LayerNameOrderMarkTracksUpper
                    )
                }
            }
        }

        // Complete Layer
        mapboxMap.style?.getLayer(RMTopoManager.LayerBaseNameTrack + trackId)?.let { layer ->
            mapboxMap.style?.removeLayer(layer)
            // The complete layer follows the same remove, restyle and re-add sequence as the
            // incremental layer.
            layer.setProperties(colorProperty, opacityProperty)

            // Re-add the layer after a short delay
            CommonUtils.runOnBackgroundThread(10) {
                RMMapboxManager.runOnMapBoxMap {
                    RMMapboxManager.mapviewMap?.style?.addLayerBelow(
                        layer,
                        if (trackId == RMTopoManager.trackManagerAPI.getCurrentlyRecordingTrack()) RMTopoManager.LayerNameOrderMarkTrackingUpper else RMTopoManager.LayerNameOrderMarkTracksUpper
                    )
                }
            }
        }

        // Markers (Routing Waypoints)
        manager.mWaypointMarkers[trackId]?.let {
            // Old markers are always cleared first, so selecting a track twice does not stack
            // duplicate markers.
            for (m in it) {
                mapboxMap.removeMarker(m)
            }
        }
        manager.mWaypointMarkers.remove(trackId)

        if (select && RMTopoManager.topoMapActivity?.getCurrentMode() != RMTopoMap.TopoMapMode.Routing &&
            RMTopoManager.trackManagerAPI.trackExists(trackId)
        ) {
            val waypoints = RMTopoManager.trackManagerAPI.getWaypoints(trackId)
            val markerList = ArrayList<MarkerOptions>()
            // The waypoint count is a Long, so the loop runs over Long values and each index is
            // converted to Int for access.
            for (i in 0L until waypoints.size()) {
                val waypoint = waypoints[i.toInt()]
                markerList.add(
                    MarkerOptions()
                        .position(
                            LatLng(
                                waypoint.coord.lat.toDouble(),
                                waypoint.coord.lon.toDouble()
                            )
                        )
                )
            }
            // Icons are attached by index only after every position has been collected.
            for (i in markerList.indices) {
                // Add icon to markerOptions
                RoutingOverlayHelper.addIconToMarkerOptions(markerList, i)
            }
            // The returned markers are stored per track, so a later unselect or track removal can
            // take them off the map.
            manager.mWaypointMarkers[trackId] = mapboxMap.addMarkers(markerList)
        }
    }
}
