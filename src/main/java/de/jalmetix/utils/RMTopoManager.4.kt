package de.jalmetix.utils

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Projection
import de.jalmetix.interfaces.IMapEventsCallback
import de.jalmetix.main.RMTopoMap
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import de.jalmetix.scarpedAPI.GeodCoordFloat
import de.jalmetix.scarpedAPI.ScarpedRendererAPI
import de.jalmetix.scarpedAPI.TrackManagerAPI
import de.jalmetix.scarpedAPI.WaypointArray
import de.jalmetix.scarpedAPI.scarpedAPI
import de.jalmetix.views.GraphHopperRoutingOverlay
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException

class RMTopoManager : MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener, YawPitchRollProvider.ChangeEventListener {

    internal val existingTrackLayers = HashSet<Int>()
    private val trackImagesFeatures = ArrayList<Feature>()
    private val trackIconsFeatures = ArrayList<Feature>()

    private var mResumed: AtomicBoolean = AtomicBoolean(false)
    private val mLayer2LayerNames = HashMap<String, HashSet<String>>()

    /**
     * Synchronized on this manager, so concurrent calls cannot interleave their region lookups and
     * list edits.
     */
    @Synchronized
    fun addFeatureForRegion(featureMap: HashMap<String, ArrayList<Any>>, feature: com.cocoahero.android.geojson.Feature, regionName: String): RectF? {

        var rectBounds: RectF? = null

        var lineString: Polyline? = null
        var marker: Marker? = null

        var barrierPathUIObjects: ArrayList<Any>? = null

        try {

            barrierPathUIObjects = DataLoadingUtils.createUIObjectsFromFeature(feature, null)

        } catch (e: JSONException) {

            e.printStackTrace()

        }

        if (barrierPathUIObjects != null) {

            // The same list is stored, so a marker appended further down also appears under
            // regionName.
            featureMap.put(regionName, barrierPathUIObjects!!)

            for (uiObject in barrierPathUIObjects!!) {

                if (uiObject is Polyline) {

                    lineString = uiObject

                } else if (uiObject is Marker) {

                    marker = uiObject

                }

                // Stops scanning once both a line and a marker have been seen; until then a later
                // Polyline or Marker replaces the earlier one.
                if (lineString != null && marker != null)

                    break

            }

            val regionIndex = RMTopoManager.dynamicRegionsAPI.getRegionIndex(regionName)

            // Bounds come from the line only; they are built for a known region, or when no marker
            // exists and the line's centre is needed to place one.
            if (lineString != null && (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex() || marker == null)) {

                // Starts inverted, so the first union call moves the edges onto the first point. x
                // holds longitude and y holds latitude.
                rectBounds = RectF(java.lang.Float.MAX_VALUE, java.lang.Float.MAX_VALUE, -java.lang.Float.MAX_VALUE, -java.lang.Float.MAX_VALUE)

                for (coord in lineString.points) {

                    rectBounds.union(coord.longitude.toFloat(), coord.latitude.toFloat())

                }

            }

            if (marker == null) {

                var markerTitle: String

                if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {

                    markerTitle = RMTopoManager.dynamicRegionsAPI.getRegionDisplayName(regionIndex)

                } else {

                    markerTitle = regionName

                }

                // The generated marker sits at the centre of the line's bounds; centerY is the
                // latitude and centerX the longitude.
                var lng = LatLng(rectBounds!!.centerY().toDouble(), rectBounds.centerX().toDouble())

                val mbOptions = MarkerOptions().title(markerTitle).position(lng)

                barrierPathUIObjects!!.add(Marker(mbOptions))

            }

            // Unknown regions still have their UI objects stored in featureMap, but the caller
            // gets no bounds for them.
            if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {

                return rectBounds

            }

        }

        return null

    }

    //PRIVATE METHODS

    private fun onTrackClick(trackId: Int, point: LatLng) {

        if (activityContext != null) {

            // The balloon is shown only after the camera settles, so its screen position matches
            // the final view; a cancelled animation shows no balloon.
            easeCameraToPosition(point, 0.0, 300, object : MapboxMap.CancelableCallback {

                override fun onCancel() {
                    //Do nothing
                }

                override fun onFinish() {

                    showTrackBalloon(trackId, GeodCoordFloat(point.getLatitude().toFloat(), point.getLongitude().toFloat()))

                }

            })

            // Clears any earlier highlight first, so only the clicked track's shape stays
            // highlighted.
            RMTopoManager.rendererAPI.unhighlightShapeRenderables()

            selectTrack(trackId, true)

            val renderableId = RMTopoManager.trackManagerAPI.getTrackRenderableId(trackId)

            if (renderableId != scarpedAPI.getInvalidShapeRenderableID()) {

                RMTopoManager.rendererAPI.highlightShapeRenderable(renderableId)   //highlight shape

            }

            if (mapEventsListener != null) {

                // PointF takes x as longitude and y as latitude, unlike GeodCoordFloat, which
                // takes latitude first.
                mapEventsListener!!.onTrackClick(trackId, PointF(point.getLongitude().toFloat(), point.getLatitude().toFloat()))

            }

        }

    }

    private fun onTrackImageClick(imagePathFile: File) {

        if (mapEventsListener != null) {

            mapEventsListener!!.onTapMarkerFile(imagePathFile)

        }

    }

    private fun reinitRoutingWithTemplateTrack() {
        if (trackManagerAPI.trackExists(routingTemplateTrackId)) {
            RoutingOverlayHelper.reinitWithTemplateTrack(routingTemplateTrackId)
            RoutingOverlayHelper.setTargetHasBeenSet(true)
            val waypts: WaypointArray = trackManagerAPI.getWaypoints(routingTemplateTrackId)
            val numWp: Long = waypts.size()
            var i: Long = 0
            while (i < numWp) {
                // The first waypoint goes at the start and every later one is appended, so the
                // track's waypoint order is kept.
                val position: RoutingOverlayHelper.NEW_WAY_POINT_POSITION = if (i == 0L) {
                    RoutingOverlayHelper.NEW_WAY_POINT_POSITION.AT_START
                } else {
                    RoutingOverlayHelper.NEW_WAY_POINT_POSITION.AT_END
                }
                val coord = waypts.get(i.toInt()).getCoord()
                val wp = LatLng(coord.getLat(), coord.getLon())
                val name: String = waypts.get(i.toInt()).getName()
                RoutingOverlayHelper.addWayPoint(wp, position, name)
                i++
            }
            if (topoMapActivity != null) {
                val hOverlay: GraphHopperRoutingOverlay? = (topoMapActivity as RMTopoMap).getGraphHopperRoutingOverlay()
                hOverlay?.updateRoute()
            }
            topoMapActivity?.easeCameraToTrackBoundingBox(routingTemplateTrackId)
        }
        // Reset even when the track no longer exists, so a template is applied at most once.
        routingTemplateTrackId = TrackManagerAPI.getInvalidTrackId()
    }

    private fun removeTrackIconFeature(trackId: Int) {
        synchronized(trackIconsFeatures) {
            // Matches features whose track-id property equals the prefix followed by the id, e.g.
            // prefix + 42 for track 42.
            trackIconsFeatures.removeAll(RemoveTrackIconFeatureFilter(trackId))
        }
    }

    private fun removeTrackIconFeatures() {
        synchronized(trackIconsFeatures) { trackIconsFeatures.clear() }
    }

    private fun removeTrackImageFeatures() {
        synchronized(trackImagesFeatures) { trackImagesFeatures.clear() }
    }

    private fun removeTrackImageFeatures(trackId: Int) {
        synchronized(trackImagesFeatures) {
            trackImagesFeatures.removeAll(RemoveTrackImageFeatureFilter(trackId))
        }
    }

    private fun showShapeLayer(layerID: String) {
        // The lock is held while every named layer is shown, so the set cannot change during
        // iteration.
        synchronized(mLayer2LayerNames) {
            val layerNames = mLayer2LayerNames[layerID]
            if (layerNames != null) {
                for (layerName in layerNames) {
                    showLayer(layerName)
                }
            }
        }
    }

    private fun showTrack(trackId: Int) {
        RMMapboxManager.Companion.runOnMapBoxMap(ShowTrackAction(trackId, this))
    }

    private fun showTrackBalloon(trackId: Int, trackCoord: GeodCoordFloat) {
        val map = RMMapboxManager.Companion.mapviewMap!!
        val pMap: Projection = map.projection
        val trackWithOffset = LatLng(trackCoord.getLat().toDouble(), trackCoord.getLon().toDouble())
        val trackWithOffsetPoint = pMap.toScreenLocation(trackWithOffset)
        if (mapEventsListener != null) {
            mapEventsListener!!.showTrackBalloon(trackId, trackWithOffsetPoint)
        }
    }

    //PUBLIC METHODS
    //Initialization
    fun InitializeMapview(savedInstanceState: Bundle?, context: Context) {
        // getAndSet makes the map view and its listeners get created only on the first call.
        if (!RMMapboxManager.Companion.started.getAndSet(true)) {

            RMMapboxManager.Companion.startMapboxAccountManager(context)

            //Create mapview
            RMMapboxManager.Companion.createMapView(savedInstanceState)

            RMMapboxManager.Companion.mapView!!.addOnCameraDidChangeListener(CameraDidChangeListener(this))

            RMMapboxManager.Companion.runOnMapBoxMap(InitializeMapviewAction(this))
        }
        // Runs on every call, including later ones that skip creation, after a 500 ms delay.
        CommonUtils.runOnMainThread(MainThreadTask(this), 500)
    }

    private fun onTopoMapResumeMarkerClick(marker: Marker, markerIndex: Int, markerView: View?) {

        RMMapboxManager.Companion.mapviewMap?.deselectMarker(marker)

        RoutingOverlayHelper.removeMarker(RMTopoManager.topoMapActivity, markerIndex)

    }

    //INNER CLASSES

    private class RemoveTrackIconFeatureFilter constructor(trackId: Int) : Function1<Feature, Boolean> {
        private val trackId: Int
        override fun invoke(it: Feature): Boolean {
            return it.getStringProperty(MainConfig.ICON_PROPERTY_TRACK_ID_TEXT) == MainConfig.ICON_PREFIX_TRACK_ID + trackId
        }

        init {
            this.trackId = trackId
        }
    }

    private class RemoveTrackImageFeatureFilter constructor(trackId: Int) : Function1<Feature, Boolean> {
        private val trackId: Int
        override fun invoke(it: Feature): Boolean {
            return it.getStringProperty(MainConfig.IMAGE_PROPERTY_TRACK_ID_TEXT) == MainConfig.IMAGE_PATH_PREFIX_TRACK_ID + trackId
        }

        init {
            this.trackId = trackId
        }
    }

    companion object {
        private var routingTemplateTrackId: Int = 0

        internal fun onTopoMapResumeHighlight(manager: RMTopoManager) {
            manager.updateHighlightingOfSelectedShapes()
        }

        fun removeAllShapeLayersFromMap(layerNamesToRemove: HashSet<String>) {
            for (layerName in layerNamesToRemove) {
                RMMapboxManager.Companion.mapviewMap!!.getStyle()?.removeLayer(layerName)
            }
        }

        fun renderShapeLayerIfResumed(manager: RMTopoManager, layerId: Long) {
            // Layers are only built while resumed; a call made while paused does nothing.
            if (manager.mResumed.get()) {
                manager.createShapeLayer(layerId)
            }
        }

        fun renderWayStateShapeLayerIfResumed(manager: RMTopoManager) {
            if (manager.mResumed.get()) {
                manager.createWayStateShapeLayer()
            }
        }

        internal lateinit var trackManagerAPI: TrackManagerAPI

        private lateinit var rendererAPI: ScarpedRendererAPI

        internal lateinit var dynamicRegionsAPI: DynamicRegionsAPI

        private var topoMapActivity: RMTopoMap? = null
        private var mapEventsListener: IMapEventsCallback? = null
        private var activityContext: Context? = null

        internal fun updateAllTrackImagesRenderingTask(manager: RMTopoManager, trackIdsToShow: HashSet<Int>) {

            // clear existing
            manager.removeTrackImageFeatures()
            // add new
            if (!RMTrackRenderingPreferences.getRenderingTrackImages()) {
                // Empties the caller's set, so the loop below hides every existing track's images.
                trackIdsToShow.clear()
            }
            for (trackId in trackIdsToShow) {
                manager.updateTrackImagesRendering(trackId, true, false)

            }
            // clear old tracks that should not be shown
            var copyExistingTrackLayers = java.util.HashSet<Int>()
            // Iterates over a copy so the lock is not held while rendering changes, and the set
            // can change meanwhile.
            synchronized(manager.existingTrackLayers) { copyExistingTrackLayers.addAll(manager.existingTrackLayers) }
            for (trackId in copyExistingTrackLayers) {
                if (!trackIdsToShow.contains(trackId)) {
                    manager.updateTrackImagesRendering(trackId, false, false)
                }
            }
            // recommit the new features
            manager.uploadTrackImageFeaturesToMapView()

        }

        internal fun updateAllTracksRenderingTask(manager: RMTopoManager, trackIdsToShow: MutableSet<Number>) {
            // Image features are dropped first; setTrackRendering for each shown track is expected
            // to add them again before the upload.
            manager.removeTrackImageFeatures()
            for (trackId in trackIdsToShow) {
                manager.setTrackRendering(trackId.toInt(), true)
            }
            var copyExistingTrackLayers = java.util.HashSet<Int>()
            synchronized(manager.existingTrackLayers) { copyExistingTrackLayers.addAll(manager.existingTrackLayers) }
            for (trackId in copyExistingTrackLayers) {
                if (!trackIdsToShow.contains(trackId)) {
                    manager.setTrackRendering(trackId, false)
                }
            }
            // Both feature lists are pushed to the map only after every track's visibility is
            // settled.
            manager.uploadTrackImageFeaturesToMapView()
            manager.uploadTrackIconsFeaturesToMapView()
        }
    }
}
