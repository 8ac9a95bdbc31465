package de.jalmetix.utils

import android.graphics.RectF
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import de.jalmetix.scarpedAPI.TrackManagerAPI
import de.jalmetix.scarpedAPI.scarpedAPI
import de.jalmetix.utils.RMMapboxManager.Companion.mapView
import de.jalmetix.utils.RMMapboxManager.Companion.mapviewMap
import de.jalmetix.utils.RMMapboxManager.Companion.runOnMapBoxMap
import de.jalmetix.utils.RMMapboxManager.Companion.setStyle
import java.math.BigInteger
import java.util.ArrayList

class RMTopoManager : MapboxMap.OnCameraMoveListener,
    MapboxMap.OnRotateListener,
    YawPitchRollProvider.ChangeEventListener {

    private var currentStyleIsWinter = false

    private var mapViewFinishedLoading = false

    private var showBound = false

    private var showRegionSelection = false

    private val trackImagesFeatures = ArrayList<Feature>()

    private val trackIconsFeatures = ArrayList<Feature>()

    /**
     * Order matters here: everything is cleared first, and the invalid renderable ID resets the
     * MLT highlighting, before the highlighted renderables are applied again.
     */
    fun updateHighlightingOfSelectedShapes() {
        unhighlightShapes()
        deselectTracks()
        scarpedApp.mltServerCommunication.updateMLTHighlightingOnTopoMap(
            scarpedAPI.getInvalidShapeRenderableID()
        )
        val allHighlightedValidShapeRenderableIds =
            rendererAPI.getHighlightedShapeRenderables()

        // The counter is a Long compared against size(), and is narrowed to Int only for indexing.
        var i: Long = 0
        val n = allHighlightedValidShapeRenderableIds.size()
        while (i < n) {
            val entry = allHighlightedValidShapeRenderableIds[i.toInt()]
            val shapeId = shapeDatabaseAPI.getShapeIDFromShapeRenderableID(entry)
            val trackId = trackManagerAPI.getTrackIDfromShapeRenderableID(entry)
            // Each renderable is checked as a shape first, then as a track. Anything that is
            // neither goes to the MLT highlighting.
            if ((shapeId != scarpedAPI.getInvalidShapeId())) {
                highlightShape(shapeId)
            } else if ((trackId != TrackManagerAPI.getInvalidTrackId())) {
                selectTrack(trackId, true)
            } else {
                // This has to be a lt shape
                scarpedApp.mltServerCommunication.updateMLTHighlightingOnTopoMap(
                    entry
                )
            }
            i++
        }
    }

    fun updateMLTDevicePosLabel(deviceNID: BigInteger) {
        runOnMapBoxMap(updateMLTDevicePosLabelTask(deviceNID, this))
    }

    fun updateMLTUserPosLabel(uid: Long) {
        runOnMapBoxMap(updateMLTUserPosLabelTask(uid, this))
    }

    fun updateRegionSelectionOverlay() {
        val mapViewMap = mapviewMap ?: return

        val styleInstance = mapViewMap.style

        // This hides both the summer and winter layers, so after a season switch the other
        // season's overlay is never left visible.
        fun hideRegionOverlay() {
            val regionsLinesSummer: Layer? = styleInstance?.getLayer(
                LayerNameSummerRegionsFeaturesLines
            )
            val regionsTextsSummer: Layer? = styleInstance?.getLayer(
                LayerNameSummerRegionsFeaturesTexts
            )
            val regionsLinesWinter: Layer? = styleInstance?.getLayer(
                LayerNameWinterRegionsFeaturesLines
            )
            val regionsTextsWinter: Layer? = mapViewMap.style?.getLayer(
                LayerNameWinterRegionsFeaturesTexts
            )

            regionsLinesSummer?.setProperties(PropertyFactory.visibility(Property.NONE))
            regionsTextsSummer?.setProperties(PropertyFactory.visibility(Property.NONE))
            regionsLinesWinter?.setProperties(PropertyFactory.visibility(Property.NONE))
            regionsTextsWinter?.setProperties(PropertyFactory.visibility(Property.NONE))
        }

        hideRegionOverlay()

        if (showRegionSelection) {
            var regionsLines: Layer? = null
            var regionsTexts: Layer? = null

            if (showWinterStyle()) {
                regionsLines = styleInstance?.getLayer(LayerNameWinterRegionsFeaturesLines)
                regionsTexts = styleInstance?.getLayer(LayerNameWinterRegionsFeaturesTexts)
            } else {
                regionsLines = styleInstance?.getLayer(LayerNameSummerRegionsFeaturesLines)
                regionsTexts = styleInstance?.getLayer(LayerNameSummerRegionsFeaturesTexts)
            }

            // If either layer is missing, the overlay resources are created instead, and nothing
            // is made visible in this call.
            if ((regionsLines == null) || (regionsTexts == null)) {
                // Need to load region selection style resources...
                createRegionSelectionOverlay()
            } else {
                // The region lines are shown only when showBound is set. The texts are always
                // shown.
                if (showBound) {
                    regionsLines.setProperties(PropertyFactory.visibility(Property.VISIBLE))
                }

                regionsTexts.setProperties(PropertyFactory.visibility(Property.VISIBLE))

                // Tracks and shapes are hidden while the region selection is visible.
                hideAllTracks()
                hideAllShapes()
                invalidateMapView()
            }
        } else {
            // With the selection off, this falls back to the default bounding box.
            applyDefaultBoundingBox()
        }
    }

    /* Update resources of the desired tile source. If winter is equal to the current tile source, this function does nothing. */
    fun updateTileSource(winter: Boolean) {
        if ((winter == this.currentStyleIsWinter)) {
            return
        }

        // This is cleared before the style load is queued. currentStyleIsWinter changes only
        // inside the task, and only if mapView exists, so a request made without a view can be
        // repeated.
        mapViewFinishedLoading = false

        runOnMapBoxMap {
            if (mapView != null) {
                currentStyleIsWinter = winter
                if (winter) {
                    setStyle(
                        getStyleUrl("winter")
                    )
                } else {
                    setStyle(
                        getStyleUrl(null)
                    )
                }
            }
        }
    }

    fun updateTrackIconsRendering(trackId: Int, render: Boolean, upload: Boolean) {
        // Pass upload false to batch several changes and upload them once.
        if (render) addTrackIconFeature(trackId)
        else removeTrackIconFeature(trackId)
        if (upload) uploadTrackIconsFeaturesToMapView()
    }

    fun updateTrackImagesRendering(trackId: Int, render: Boolean, upload: Boolean) {
        if (render) addTrackImageFeatures(trackId)
        else removeTrackImageFeatures(trackId)
        if (upload) uploadTrackImageFeaturesToMapView()
    }

    fun uploadTrackIconsFeaturesToMapView()  {
        runOnMapBoxMap {
            val mapViewMap :MapboxMap? = mapviewMap
            if ((mapViewMap == null)) {
                return@runOnMapBoxMap
            }
            if ((mapViewMap.style?.getSource(SourceNameTrackIcons) == null))
            {
                // The FeatureCollection is built while holding the list's lock, so the snapshot is
                // taken under that lock.
                synchronized(trackIconsFeatures) { mapViewMap.style?.addSource(
                    GeoJsonSource(
                        SourceNameTrackIcons,
                        FeatureCollection.fromFeatures(trackIconsFeatures)
                    )
                ) }
                // Below trackIconsMinZoomLevel - 0.5 the image is an empty string, so no icon is
                // drawn. The opacity ramps from 0 at the minimum to 1 half a level above it. For a
                // minimum of 12: no image below 11.5, transparent from 11.5 to 12, fully opaque at
                // 12.5.
                val layerTrackIcons: Layer = SymbolLayer(LayerNameTrackIcons, SourceNameTrackIcons).withProperties(
                    PropertyFactory.iconImage(
                        Expression.step(
                            Expression.zoom(),
                            Expression.literal(""),
                            Expression.stop(trackIconsMinZoomLevel-0.5, Expression.toString(
                                Expression.get(
                                    PropertyIconImage
                                )
                            ) )
                        )),  PropertyFactory.iconSize(CommonUtils.convertDpToPixel(45.0f) / 256.0f),
                    PropertyFactory.iconOpacity(
                        Expression.interpolate(
                            Expression.linear(), Expression.zoom(),
                            Expression.stop(trackIconsMinZoomLevel, 0.0f),
                            Expression.stop(trackIconsMinZoomLevel+0.5, 1.0f)
                        )),
                    PropertyFactory.iconAllowOverlap(false),
                    PropertyFactory.iconIgnorePlacement(true)
                )

                // Ensure the shape icon layer is above the shape marks. Catching throwable is for cases where layer it is intended to be above is not in the list of layers. In that case, just add it on top.
                try {
                    mapViewMap.style?.addLayerAbove(
                        layerTrackIcons,
                        layerNameOrderMarkPointShapesLower
                    )
                } catch (exception: Throwable) {
                    mapViewMap.style?.addLayer(layerTrackIcons)
                }
            }
            else  // source already in map view, update features
            {
                synchronized(trackIconsFeatures) {
                    val geoJsonSource: GeoJsonSource? =
                        (mapViewMap.style?.getSource(SourceNameTrackIcons) as GeoJsonSource?)
                    geoJsonSource?.setGeoJson(FeatureCollection.fromFeatures(trackIconsFeatures))
                }
                // re-insert the existing layer at its place in the layer order.
                val layerTrackIcons: Layer? = mapViewMap.style?.getLayer(LayerNameTrackIcons)
                if ((layerTrackIcons != null)) {
                    // Move icon layer to be above the shape marks. Catching throwable is for cases where layer it is intended to be above is not in the list of layers. In that case, just add it on top.

                    try {
                        // The layer is removed first so it can be re-inserted above the order
                        // mark. If that insert throws, the layer is already gone, so the catch
                        // adds it back on top.
                        mapViewMap.style?.removeLayer(layerTrackIcons)
                        mapViewMap.style?.addLayerAbove(
                            layerTrackIcons,
                            layerNameOrderMarkPointShapesLower
                        )
                    } catch (exception: Throwable) {
                        mapViewMap.style?.addLayer(layerTrackIcons)
                    }
                }
            }
        }
    }

    fun uploadTrackImageFeaturesToMapView()  {
        runOnMapBoxMap {
            val mapViewMap :MapboxMap? = mapviewMap
            if ((mapViewMap == null)) {
                return@runOnMapBoxMap
            }
            if ((mapViewMap.style?.getSource(SourceNameTrackImages) == null))
            {
                synchronized (trackImagesFeatures)
                {
                    mapViewMap.style?.addSource(
                        GeoJsonSource(SourceNameTrackImages, FeatureCollection.fromFeatures(trackImagesFeatures))
                    )
                    // Image files are loaded only after the source is added, and while the list
                    // lock is still held.
                    loadTrackImageFiles()
                }
                // The step hides the images below zoom 10, with no fade. Unlike the track icons,
                // these images may overlap.
                val layerTrackImages: Layer =
                    SymbolLayer(LayerNameTrackImages, SourceNameTrackImages).withProperties(
                        PropertyFactory.iconImage(
                            Expression.step(Expression.zoom(),
                                Expression.literal(""),
                                Expression.stop(10, Expression.toString(Expression.get(PropertyIconImage)))
                            )
                        ),
                        PropertyFactory.iconAllowOverlap(true),
                        PropertyFactory.iconSize(CommonUtils.convertDpToPixel(45.0f) / 256.0f)
                    )
                // Ensure the image layer is above the track images order mark. Catching throwable is for cases where layer it is intended to be above is not in the list of layers. In that case, just add it on top.
                try {
                    mapViewMap.style?.addLayerAbove(
                        layerTrackImages,
                        layerNameOrderMarkTrackImagesLower
                    )
                } catch (exception: Throwable) {
                    mapViewMap.style?.addLayer(layerTrackImages)
                }
            }
            else  // source already in map view, update features
            {
                synchronized(
                    trackImagesFeatures
                ) {
                    val geoJsonSource: GeoJsonSource =
                        (mapViewMap.style?.getSource(SourceNameTrackImages) as GeoJsonSource)
                    geoJsonSource.setGeoJson(FeatureCollection.fromFeatures(trackImagesFeatures))
                    // Images are reloaded on every update, because the feature set may refer to
                    // different images.
                    loadTrackImageFiles()
                }
                // re-insert the existing layer at its place in the layer order.
                val layerTrackImages: Layer? = mapViewMap.style?.getLayer(LayerNameTrackImages)
                if ((layerTrackImages != null)) {
                    // Move images layer to be above the track images order mark. Catching throwable is for cases where layer it is intended to be above is not in the list of layers. In that case, just add it on top.
                    try {
                        // Same remove-and-reinsert as for the icons, keeping the images above the
                        // track images order mark even after layers were added.
                        mapViewMap.style?.removeLayer(layerTrackImages)
                        mapViewMap.style?.addLayerAbove(
                            layerTrackImages,
                            layerNameOrderMarkTrackImagesLower
                        )
                    } catch (exception: Throwable) { mapViewMap.style?.addLayer(layerTrackImages) }
                }
            }
        }
    }

    fun userFollowLocation(enable: Boolean) {
        if (enable) {
            enableUserFollowLocation(true)
        } else {
            enableUserFollowLocation(false)
        }
    }

    fun zoomToBoundingBox(bb: RectF) {
        // Default padding in pixels: 100 at the top and 400 at the bottom, none at the sides.
        zoomToBoundingBox(bb, 0, 100, 0, 400)
    }

    fun zoomToBoundingBox(
        bb: RectF,
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int
    ) {
        // The RectF holds degrees: left and right are longitudes, top and bottom are latitudes.
        // All four corners are included, so the bounds are the same whichever of top or bottom is
        // larger.
        val builder = LatLngBounds.Builder()

        // first point
        builder.include(LatLng(bb.bottom.toDouble(), bb.left.toDouble()))

        // second point
        builder.include(LatLng(bb.bottom.toDouble(), bb.right.toDouble()))

        // third point
        builder.include(LatLng(bb.top.toDouble(), bb.left.toDouble()))

        // fourth point
        builder.include(LatLng(bb.top.toDouble(), bb.right.toDouble()))

        zoomToBoundingBox(builder.build(), paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    fun zoomToBoundingBox(
        bb: LatLngBounds, paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int
    ) {
        val mapViewMap = mapviewMap
        // Requires mapviewMap to be set. If it is null, this throws.
        mapViewMap!!.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                bb, paddingLeft, paddingTop, paddingRight, paddingBottom
            )
        )
    }
}
