package de.jalmetix.utils

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Pair
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility
import de.jalmetix.interfaces.IOverlay
import de.jalmetix.interfaces.ITakeScreenshot
import de.jalmetix.main.RMTopoMap
import de.jalmetix.scarpedAPI.GeodCoordHArray
import de.jalmetix.scarpedAPI.TrackManagerAPI
import java.math.BigInteger

/**
 * Every shown read or write of existingTrackLayers and dynamicTrackLayers locks that collection,
 * because map tasks and background tasks both reach them.
 */
class RMTopoManager : MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener,
    YawPitchRollProvider.ChangeEventListener {
    var flightZoneSelection: Boolean = false
    private var mShowShapes: Boolean = false
    private lateinit var overlay: IOverlay
    var isFollowUserModeTemporarilyDisabled: Boolean = false

    var regionSelectionV2: Boolean = false

    private var showBound: Boolean = false

    var trackIconsMinZoomLevel: Float = 0.toFloat()

    var showRoutingOverlay: Boolean = false

    var showRegionSelection: Boolean = false

    var showRegionSelectionWinter: Boolean = false

    internal var queryQTKey: Double? = java.lang.Double.MAX_VALUE

    private lateinit var BackgroundHandlerName: String


    lateinit var mMLTUserPosLabels: HashMap<Long, Marker>
    lateinit var mMLTDevicePosLabels: HashMap<BigInteger, Marker>

    /**
     * Holds the ids of tracks whose layers and sources were already created, so setTrackRendering
     * creates each overlay only once.
     */
    private val existingTrackLayers: HashSet<Int> = HashSet()
    private val dynamicTrackLayers: HashMap<Int, LineString> = HashMap()

    private lateinit var mAddedSymbols: HashMap<String, Pair<PointF, Bitmap>>
    private lateinit var WayStateLayerID: String

    var currentlySelectedTrack: Int = 0
        private set

    fun showShapes(showShapes: Boolean) {
        mShowShapes = showShapes
    }

    fun removeAllTracks() {
        RMMapboxManager.runOnMapBoxMap {
            val map = RMMapboxManager.mapviewMap ?: return@runOnMapBoxMap

            // Remove layers associated with track
            for (layer in map.style!!.layers) {
                if (layer.id.startsWith(LayerBaseNameTrack) || layer.id.startsWith(
                        LayerBaseNameDynTrack
                    )
                ) {
                    map.style?.removeLayer(layer)
                }
            }

            // Remove source associated with track
            for (source in map.style!!.sources) {
                if (source.id.startsWith(SourceBaseNameTrack) || source.id.startsWith(
                        SourceBaseNameDynTrack
                    )
                ) {
                    map.style?.removeSource(source)
                }
            }

            // Track removed
            synchronized(existingTrackLayers) {
                existingTrackLayers.clear()
            }

            synchronized(dynamicTrackLayers) {
                dynamicTrackLayers.clear()
            }
        }
        removeTrackImageFeatures()
        uploadTrackImageFeaturesToMapView()
    }

    fun removeSymbol(id: String) {
        // The lock is held while the removal is queued and the entry dropped, so other locked
        // users of mAddedSymbols see both happen together.
        synchronized(mAddedSymbols) {
            RMMapboxManager.runOnMapBoxMap(RemoveSymbolTask(id))
            mAddedSymbols.remove(id)
        }
    }


    fun removeTrack(trackId: Int, upload: Boolean = false) {
        RMMapboxManager.runOnMapBoxMap(RemoveTrackTask(trackId, this))
        // A removed track must not stay selected.
        if (trackId == this.currentlySelectedTrack) {
            this.currentlySelectedTrack = TrackManagerAPI.getInvalidTrackId()
        }
    }



    fun renderShapeLayer(layerID: Long, enabled: Boolean) {
        if (enabled) {
            CommonUtils.runOnBackgroundThread(ShapeLayerTask(this, layerID))
        } else {
            hideShapeLayer(layerID.toString())
        }
    }

    fun renderWayStateShapeLayer(enabled: Boolean) {
        if (enabled) {
            CommonUtils.runOnBackgroundThread(WayStateLayerTask(this))
        } else {
            hideShapeLayer(WayStateLayerID)
        }
    }

    fun resetCameraOrientation() {
        RMMapboxManager.runOnMapBoxMap (ResetCameraOrientationTask())
    }

    fun rotateMap(orientation: Double) {
        if (RMMapboxManager.mapviewMap == null) {
            return
        }

        RMMapboxManager.runOnMapBoxMap {
            // The follow-user mode is stored before the camera eases, while RotateMapCallback
            // receives this manager.
            isFollowUserModeTemporarilyDisabled = RMMapboxManager.getFollowUserMode()
            RMMapboxManager.mapviewMap!!.easeCamera(
                CameraUpdateFactory.bearingTo(
                    orientation
                ), RotateMapCallback(this)
            )
        }
    }

    fun selectTrack(trackId: Int, select: Boolean) {
        if (select) {
            // Other tracks are deselected first, so at most one track counts as selected.
            deselectTracks()
            this.currentlySelectedTrack = trackId
        } else {
            // Deselecting another track leaves the current selection alone.
            if (trackId == this.currentlySelectedTrack) {
                this.currentlySelectedTrack = TrackManagerAPI.getInvalidTrackId()
            }

        }
        RMMapboxManager.runOnMapBoxMap (SelectTrackTask(trackId, select, this))
    }





    fun setCamera(lat: Double, lon: Double) {
        setCamera(LatLng(lat, lon))
    }

    fun setCamera(latLng: LatLng) {
        RMMapboxManager.runOnMapBoxMap(SetCameraTask(latLng))
    }

    fun setCamera(latLngBounds: LatLngBounds, padding: Int) {
        RMMapboxManager.runOnMapBoxMap(SetCameraBoundsTask(latLngBounds, padding))
    }

    fun setCameraOrientation(bearing: Float) {
        RMMapboxManager.runOnMapBoxMap(SetCameraOrientationTask(bearing))
    }

    fun setDefaultMaxZoomLevel() {
        RMMapboxManager.runOnMapBoxMap(SetDefaultMaxZoomLevelTask())
    }

    fun setDefaultMinZoomLevel() {
        RMMapboxManager.runOnMapBoxMap(SetDefaultMinZoomLevelTask())
    }

    fun setLayerVisibility(id: String, visible: Boolean) {
        // Runs on the calling thread, not through runOnMapBoxMap, and needs mapviewMap to be set.
        // A missing style or layer is ignored.
        RMMapboxManager.mapviewMap!!.style?.getLayer(id)?.setProperties(
            visibility(
                if (visible) Property.VISIBLE else Property.NONE
            )
        )
    }

    fun setMapEventsForRoutingOverlay() {}

    fun setMapZoom(zoom: Double) {
        RMMapboxManager.runOnMapBoxMap(SetMapZoomTask(zoom))
    }

    fun setMapZoom(zoom: Float) {
        setMapZoom(zoom.toDouble())
    }

    fun setMapZoomFromDistance(distance: Float) {
        setMapZoom(computeZoomFromDistance(distance))
    }

    fun setMaxZoomLevel(zoom: Int) {
        RMMapboxManager.runOnMapBoxMap(SetMaxZoomLevelTask(zoom))
    }

    fun setMinZoomLevel(zoom: Int) {
        RMMapboxManager.runOnMapBoxMap(SetMinZoomLevelTask(zoom))
    }

    fun setOnCameraChangeListener() {
        RMMapboxManager.mapviewMap!!.addOnCameraMoveListener(this)
        RMMapboxManager.mapviewMap!!.addOnRotateListener(this)
    }

    fun setOverlay(overlay_: IOverlay) {
        overlay = overlay_
    }

    fun setShowBound(show: Boolean) {
        // Assigns only when the value changes.
        if (showBound != show) {
            showBound = show
        }
    }

    fun setTrackRendering(trackId: Int, render: Boolean) {
        // A track that no longer exists goes to the removal branch even when render is true.
        if (render && trackManagerAPI!!.trackExists(trackId)) {
            RMMapboxManager.runOnMapBoxMap {
                // Checked inside the map task, so the overlay is built at most once even when
                // several render requests are queued.
                if (!trackOverlayExists(trackId)) {
                    createTrackOverlay(trackId)
                    synchronized(existingTrackLayers) {
                        existingTrackLayers.add(trackId)
                    }
                }
                showTrack(trackId)
            }
            updateTrackImagesRendering(trackId, true)
            updateTrackIconsRendering(trackId, true)
        } else {
            // A missing track has its layers, images and icon removed. An existing one is only
            // hidden and can be shown again without rebuilding.
            if (!trackManagerAPI!!.trackExists(trackId)) {

                removeTrack(trackId)

                removeTrackImageFeatures(trackId)
                removeTrackIconFeature(trackId)
            } else {
                hideTrack(trackId)

                updateTrackImagesRendering(trackId, false)
                updateTrackIconsRendering(trackId, false)

            }
        }
    }

    fun setupRoutingOverlay() {}

    fun shareCamera() {
        val map = RMMapboxManager.mapviewMap ?: return

        RMMapboxManager.runOnMapBoxMap(ShareCameraTask(map, this))
    }

    fun showLayer(id: String) {
        setLayerVisibility(id, true)
    }

    fun showWinterStyle(): Boolean {
        // During region selection the selection's own winter flag decides, not the current map
        // style.
        return if (showRegionSelection) showRegionSelectionWinter else ScarpedApp.currentStyleIsWinter()

    }

    fun takeScreenshot(callback: ITakeScreenshot) {
        RMMapboxManager.runOnMapBoxMap(TakeScreenshotTask(callback))
    }

    fun toPositionsArray(points: GeodCoordHArray): ArrayList<Point> {
        return toPositionsArray(points, 0, points.size().toInt())
    }

    fun toPositionsArray(points: GeodCoordHArray, startIndex: Int, endIndex: Int): ArrayList<Point> {
        // endIndex is exclusive: startIndex 2 and endIndex 5 give indices 2, 3 and 4, three
        // points. Equal indices give an empty list, and endIndex below startIndex makes the
        // capacity negative, which ArrayList rejects.
        val positionsArray = ArrayList<Point>(endIndex - startIndex)

        for (i in startIndex until endIndex) {
            val point = points.get(i).geodCoord
            // GeoJSON points take longitude first, then latitude.
            positionsArray.add(Point.fromLngLat(point.lon.toDouble(), point.lat.toDouble()))
        }

        return positionsArray
    }


    /**
     * determines if internal layers already exists for trackid
     */
    fun trackOverlayExists(trackId: Int): Boolean {
        synchronized(existingTrackLayers) {
            return existingTrackLayers.contains(trackId)
        }

    }

    fun unhighlightShapes() {
        RMMapboxManager.runOnMapBoxMap(UnhighlightShapesTask())
    }

    fun updateAllTrackImagesRendering(tracksBeingShown: HashSet<Int>) {
        CommonUtils.runOnBackgroundThread(BackgroundHandlerName, TrackImagesRenderTask(this, tracksBeingShown))
    }

    fun updateAllTracksRendering(tracksToRender: Set<Int>) {
        CommonUtils.runOnBackgroundThread(BackgroundHandlerName, TracksRenderTask(this, tracksToRender))
    }

    fun updateCompassOrientation() {
        val activity = topoMapActivity
        if (activity != null) {
            // The compass turns against the camera bearing: a rotation of 90 gives 270.
            activity.rotateCompass(360.0 - getCameraRotation())
        }
    }

    fun updateHighlightingOfPermanentlySelectedShape() {
        val ids = ScarpedApp.getPermanentlySelectedShapeIDs()
        // Only the first permanently selected shape is highlighted. With none, any existing
        // permanent highlight is cleared.
        if (ids.size > 0) {
            val shapeID = ids[0]
            highlightShape(shapeID, SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID, SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID)
        } else {
            RMMapboxManager.runOnMapBoxMap(ClearPermanentHighlightTask())
        }
    }

    private class ClearPermanentHighlightTask : () -> Unit {
        override fun invoke() {
            // Without a loaded style there is nothing to clear.
            val style = RMMapboxManager.mapviewMap!!.style ?: return

            // The layer goes before its source, for the same reason as when removing tracks.
            val shapeLoc1 = style.getLayer(SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID)
            if (shapeLoc1 != null) {
                style.removeLayer(shapeLoc1)
            }

            val shapeLoc2 = style.getSource(SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID)
            if (shapeLoc2 != null) {
                style.removeSource(shapeLoc2)
            }
        }
    }

    companion object {
        private var topoMapActivity: RMTopoMap? = null

        lateinit var trackManagerAPI: TrackManagerAPI
            private set

        private lateinit var SourceBaseNameTrack: String
        private lateinit var LayerBaseNameTrack: String
        private lateinit var SourceBaseNameDynTrack: String
        private lateinit var LayerBaseNameDynTrack: String

        private lateinit var SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID: String
        private lateinit var SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID: String
    }
}
