package de.jalmetix.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import de.jalmetix.interfaces.IMapEventsCallback
import de.jalmetix.main.RMTopoMap
import de.jalmetix.scarpedAPI.TrackManagerAPI
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class RMTopoManager : MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener, YawPitchRollProvider.ChangeEventListener {
    companion object {
        @JvmStatic
        public lateinit var trackManagerAPI: TrackManagerAPI
            private set

        private var topoMapActivity: RMTopoMap? = null
        private var activityContext: Context? = null
        var mapEventsListener: IMapEventsCallback? = null
        /**
         * Kept in the companion, so it is shared by all instances and survives a change of
         * activity.
         */
        private var routingTemplateTrackId = TrackManagerAPI.getInvalidTrackId()
    }

    private var mapViewFinishedLoading = false
    val  existingTrackLayers = hashSetOf<Int>()
    /**
     * Holds per-track line geometry, extended as samples arrive. Access is synchronized on the map
     * itself.
     */
    val dynamicTrackLayers = hashMapOf<Int, LineString>()

    /**
     * Keyed by symbol name with its point and bitmap, so onDidFinishLoadingStyle can re-add every
     * symbol after a style change.
     */
    private val mAddedSymbols: HashMap<String, Pair<PointF, Bitmap>> = hashMapOf()
    /**
     * Maps a shape group to the style layer names it added. removeAllShapeLayers removes layers by
     * these names.
     */
    private val mLayer2LayerNames: HashMap<String, HashSet<String>> = hashMapOf()
    private var mResumed = AtomicBoolean(false)
    private val mLocalFollowLocationState = AtomicBoolean(false)

    private var mShowShapes = false
    private var shouldCancelShapeCreation = false
    private var showRegionSelection = false
    private var showRoutingOverlay = false

    private var left: Marker? = null
    private var right: Marker? = null
    private var top: Marker? = null
    private var bottom: Marker? = null
    private var leftOptions: MarkerOptions? = null
    private var rightOptions: MarkerOptions? = null
    private var topOptions: MarkerOptions? = null
    private var bottomOptions: MarkerOptions? = null
    private var mMapViewPlaceHolder: ViewGroup? = null

    override fun onRotate(detector: RotateGestureDetector) {
            updateCompassOrientation()
    }

    override fun onRotateBegin(detector: RotateGestureDetector) {
        //nop
    }

    override fun onRotateEnd(detector: RotateGestureDetector) {
        //nop
    }

    fun onTopoMapCreate(savedInstanceState: Bundle?) {
        RMMapboxManager.onMapViewCreate(savedInstanceState)
    }

    fun onTopoMapDestroy() {
        RMMapboxManager.onMapViewDestroy()
    }

    fun onTopoMapPause() {
        mResumed.set(false)

        RMMapboxManager.onMapViewPause()
        val mapView = RMMapboxManager.mapView
        // RMMapboxManager holds a single shared MapView. Android rejects adding a view that
        // already has a parent, so it is detached here to let the next resume attach it to a
        // placeholder again.
        mMapViewPlaceHolder!!.removeView(mapView)

        // Following stops while the app is paused with the routing overlay shown. The delayed
        // action on resume turns it back on.
        if (showRoutingOverlay) {
            enableUserFollowLocation(false)
        }

        val trackRecording = trackManagerAPI.currentlyRecordingTrack
        if (trackRecording != TrackManagerAPI.getInvalidTrackId()) {
        }
    }

    fun onTopoMapResume(mapview_activity: Activity) {
        setTelemetryEnabled(false)

        mResumed.set(true)

        // Clears the cancel flag set by onTopoMapStop, so shape creation may proceed again.
        shouldCancelShapeCreation = false

        // The layout must hold a ViewGroup with id mapview_placeholder, looked up by name at
        // runtime. If the view is missing, the cast throws.
        mMapViewPlaceHolder = mapview_activity.findViewById<View>(
                mapview_activity.resources.getIdentifier("id/mapview_placeholder", null, mapview_activity.packageName)
        ) as ViewGroup

        RMMapboxManager.onMapViewResume()
        val mapView = RMMapboxManager.mapView
        activityContext = mapview_activity

        topoMapActivity = if (mapview_activity is RMTopoMap) {
            mapview_activity
        } else {
            null
        }

        // Adding the view is posted, so it runs after this method returns. mMapViewPlaceHolder
        // must still be set when PostDelayedAction runs.
        mMapViewPlaceHolder!!.postDelayed(PostDelayedAction(mapView, this), 1)

        RMMapboxManager.mapviewMap?.setInfoWindowAdapter(MarkerInfoWindowAdapter(mapview_activity))

        RMMapboxManager.setOnMyLocationTrackingModeChangeListener { mode: Int ->
            mapEventsListener?.onFollowUserModeChanged()
            // 24: camera tracks the user location
            enableUserFollowLocation(mode == 24)
        }

        // If the style is still loading, onDidFinishLoadingStyle builds shapes and routing
        // instead.
        if (mapStyleIsLoaded()) {
            if (mShowShapes && !showRegionSelection) {
                createShapeLayers()
            }

            // After 200 ms, follow mode is turned off during region selection, on with the routing
            // overlay, and otherwise set to the stored followUserMode.
            CommonUtils.runOnMainThread(DelayedMainThreadAction(this), 200L)

            if (topoMapActivity?.currentMode == RMTopoMap.TopoMapMode.Routing &&
                routingTemplateTrackId != TrackManagerAPI.getInvalidTrackId()) {
                reinitRoutingWithTemplateTrack()
            }
        }
        updateCompassOrientation()

        topoMapActivity?.onCameraMoved(RMMapboxManager.mapviewMap?.cameraPosition?.target)
        scarpedApp.mLTServerCommunication.onTopoMapResume(mapview_activity as? RMTopoMap)
    }

    fun onTopoMapSaveInstanceState(outState: Bundle) {
        RMMapboxManager.onMapViewSaveInstanceState(outState)
    }

    fun onTopoMapStart(mapview_activity: Activity) {
        RMMapboxManager.onMapViewStart()
    }

    fun onTopoMapStop() {
        shouldCancelShapeCreation = true
        RMMapboxManager.onMapViewStop()
    }

    /**
     * A new style holds none of the runtime sources and layers, so layer and track bookkeeping is
     * cleared first. The next sample for a track then reseeds its line.
     */
    fun onDidFinishLoadingStyle() {
        mapViewFinishedLoading = true

        synchronized(mLayer2LayerNames) { mLayer2LayerNames.clear() }

        synchronized(existingTrackLayers) { existingTrackLayers.clear() }
        synchronized(dynamicTrackLayers) { dynamicTrackLayers.clear() }

        addOrderLayers()

        if (Config.USE_FIREBASE_ANALYTICS) {
            FirebaseCrashlytics.getInstance().setCustomKey("glRendererActive", false)
        }

        ScarpedApp.getInstance().scarpedApp.shutdownGL()

        // re-add symbols, the new style dropped them
        synchronized(mAddedSymbols) {
            for ((name, point) in mAddedSymbols) {
                addSymbol(name, point.first, point.second, true)
            }
        }

        mapEventsListener?.onDidFinishLoadingStyle()

        // Region selection takes precedence, so only one of the two overlays is built.
        if (showRegionSelection) {
            createRegionSelectionOverlay()
        }
        else if (mShowShapes) {
            createShapeLayers()
        }

        if (topoMapActivity?.currentMode == RMTopoMap.TopoMapMode.Routing &&
            routingTemplateTrackId != TrackManagerAPI.getInvalidTrackId()) {
            reinitRoutingWithTemplateTrack()
        }

        RMMapboxManager.runOnMapBoxMap(DidFinishLoadingStyleRunnable)
        updateHighlightingOfSelectedShapes()
        scarpedApp.mLTServerCommunication.onMapboxStyleLoaded()
    }

    fun onTrackSampleAdded(trackId: Int, sampleLat: Float, sampleLon: Float) {
        synchronized(dynamicTrackLayers){
            var trackLatFloat = FloatArray(1)
            var trackLonFloat = FloatArray(1)
            var trackHeightFloat = FloatArray(1)
            var skipSamples = true

            val sampleCount = trackManagerAPI.calculateSampleCount(trackId)
            var trackLineString = dynamicTrackLayers[trackId]
            // The first call for a track seeds the line with two points: the sample just before
            // the one matching the new position, then the position itself. Example: with 10
            // samples where sample 9 matches, the line is [sample 8, new point]. If no sample
            // matches, or only sample 0 does, the line holds just the new point. For an unknown
            // track it stays empty.
            if (trackLineString == null){
                val tmpLineStringPointsList = ArrayList<com.mapbox.geojson.Point>(2)
                if (trackManagerAPI.trackExists(trackId)) {
                    // take the sample just before the one matching the new position
                    for (i in sampleCount - 1 downTo 0) {
                        trackManagerAPI.calculateLatLonHeightShort(trackId, i, trackLatFloat, trackLonFloat, trackHeightFloat)
                        if (!skipSamples) {
                            tmpLineStringPointsList.add(com.mapbox.geojson.Point.fromLngLat(trackLonFloat[0].toDouble(), trackLatFloat[0].toDouble()))
                            break
                        }
                        else {
                            // The match tolerance is 0.00001 degrees on each axis, about 1.1 m of
                            // latitude.
                            if (abs(trackLonFloat[0] - sampleLon) < 0.00001f && abs(trackLatFloat[0] - sampleLat) < 0.00001f) {
                                skipSamples = false
                            }
                        }
                    }
                    tmpLineStringPointsList.add(com.mapbox.geojson.Point.fromLngLat(sampleLon.toDouble(),sampleLat.toDouble()))
                }
                trackLineString = LineString.fromLngLats(tmpLineStringPointsList)
                dynamicTrackLayers[trackId] = trackLineString
            }
            else {
                // Later calls find the line's last coordinate among the samples, searching from
                // the newest, and append every sample after it. Example: the last point equals
                // sample 7 of 10, so samples 8 and 9 are appended. If nothing matches,
                // firstSampleToAdd stays 0 and samples from index 1 on are appended.
                if (trackManagerAPI.trackExists(trackId)) {
                    var lineStringLat = trackLineString.coordinates().last().latitude()
                    var lineStringLon = trackLineString.coordinates().last().longitude()
                    var firstSampleToAdd = 0.toLong()
                    for (i in sampleCount - 1 downTo 0) {
                        trackManagerAPI.calculateLatLonHeightShort(trackId, i, trackLatFloat, trackLonFloat, trackHeightFloat)
                        if (abs(trackLonFloat[0] - lineStringLon) < 0.00001f && abs(trackLatFloat[0] - lineStringLat) < 0.00001f) {
                            firstSampleToAdd = i
                            break
                        }
                    }
                    // Returns before the map update, so no source or layer is touched.
                    if (firstSampleToAdd == sampleCount - 1L) { // array already updated
                        return
                    }
                    for (i in firstSampleToAdd + 1 until sampleCount) {
                        trackManagerAPI.calculateLatLonHeightShort(trackId, i, trackLatFloat, trackLonFloat, trackHeightFloat)
                        trackLineString.coordinates().add(com.mapbox.geojson.Point.fromLngLat(trackLonFloat[0].toDouble(), trackLatFloat[0].toDouble()))
                    }
                }


            }
            // The feature id is the track id. isTrack must be true or the layer filter in
            // TrackSampleAddedAction hides the line.
            var trackLineStringFeatureTrack = com.mapbox.geojson.Feature.fromGeometry(trackLineString, JsonObject(), trackId.toString())
            trackLineStringFeatureTrack.addBooleanProperty("isTrack", true)
            val trackFC = com.mapbox.geojson.FeatureCollection.fromFeatures(arrayOf(trackLineStringFeatureTrack))
            // The collection is built under the lock, but the style change runs later through
            // runOnMapBoxMap.
            RMMapboxManager.runOnMapBoxMap(TrackSampleAddedAction(trackId, trackFC, this))
        }
    }

    fun onUserLocationOverlayClick() {
        if (RMMapboxManager.mapviewMap != null) {
            if (RMMapboxManager.followUserMode) {
                enableUserFollowLocation(false)
            }
            else {
                enableUserFollowLocation(true)
            }
        }
    }

    override fun onYawPitchRollChanged(smoothYaw: Double, smoothPitch: Double, smoothRoll: Double, currentYaw: Double, currentPitch: Double, currentRoll: Double) {
        // Sensor changes move the compass only while the user location is followed, but rotate
        // gestures always do.
        if (mLocalFollowLocationState.get()) {
            updateCompassOrientation()
        }
    }

    /**
     * For the left or right handle, the vertical extent comes from the top and bottom marker
     * positions. For top or bottom, the horizontal extent comes from left and right. Any other
     * marker gets aBound back unchanged. The map and all four option positions must be set.
     */
    fun readjustMarkerBounds(marker: Marker, aBound: RectF) : RectF {
        val projection = RMMapboxManager.mapviewMap!!.projection
        var bound = aBound

        if (marker == left || marker == right) {
            bound = RectF(
                aBound.left,
                projection.toScreenLocation(topOptions!!.position).y,
                aBound.right,
                projection.toScreenLocation(bottomOptions!!.position).y
            )
        } else if (marker == top || marker == bottom) {
            bound = RectF(
                projection.toScreenLocation(leftOptions!!.position).x,
                aBound.top,
                projection.toScreenLocation(rightOptions!!.position).x,
                aBound.bottom
            )
        }

        return bound
    }

    fun removeAllShapeLayers() {
        synchronized(mLayer2LayerNames) {
            for (layers in mLayer2LayerNames.values) {
                // Each lambda captures its own name set. Clearing mLayer2LayerNames below removes
                // the entries but not those sets, so the queued removals still see every name.
                RMMapboxManager.runOnMapBoxMap {
                    val style = RMMapboxManager.mapviewMap?.style
                    for (layerName in layers) {
                        style?.removeLayer(layerName)
                    }
                }
            }
            mLayer2LayerNames.clear()
        }
    }

    /**
     * Runs on the map after each style load. It reactivates the offline map unless it is
     * resetting, and restarts the template track from preferences when the stored id is valid.
     */
    private object DidFinishLoadingStyleRunnable : () -> Unit {
        override fun invoke() {
            ScarpedApp.getInstance().clearMapBoxComponents(RMMapboxManager.mapViewContainer)
            val offlineMap = ScarpedApp.getInstance().offlineMap
            if (offlineMap != null && offlineMap.shouldActivate()
                && ScarpedApp.getInstance().assignedOfflineMapBox()
                && !offlineMap.resetting()
            ) {
                offlineMap.forcedChange()
            }
            if (UserPreferences.instance.routingTemplateTrack) {
                val templateTrackId = UserPreferences.instance.routingCurrentTemplateTrackId
                if (templateTrackId != TrackManagerAPI.getInvalidTrackId()) ScarpedApp.getInstance().startRoutingTemplateTrack(templateTrackId, RMMapboxManager.mapviewMap)
            }
        }
    }

    private class DelayedMainThreadAction(private val rmTopoManager: RMTopoManager) : Runnable {
        override fun run() {
            if (rmTopoManager.showRegionSelection) {
                rmTopoManager.enableUserFollowLocation(false)
            }
            else if (rmTopoManager.showRoutingOverlay) {
                rmTopoManager.enableUserFollowLocation(true)
            }
            else {
                rmTopoManager.enableUserFollowLocation(RMMapboxManager.followUserMode)
            }
        }
    }

    /**
     * Info windows show only the marker title in a plain TextView.
     */
    private class MarkerInfoWindowAdapter(private val activity: Activity) : MapboxMap.InfoWindowAdapter {
        override fun getInfoWindow(marker: Marker): View? {
            val textView = TextView(activity)
            textView.text = marker.title
            return textView
        }
    }

    /**
     * Runs on the map and drops the update while the style is still loading or the map is null.
     * Source and layer share the id base_trackId. The track id is recorded in existingTrackLayers
     * only when its source is newly created.
     */
    private class TrackSampleAddedAction(private val trackId: Int, private val featureCollection: FeatureCollection, private val rmTopoManager: RMTopoManager) : () -> Unit {
        override fun invoke() {
            val mapboxMap = RMMapboxManager.mapviewMap

            if (rmTopoManager.mapViewFinishedLoading && mapboxMap != null) {
                if (trackId != TrackManagerAPI.getInvalidTrackId()) {
                    try {
                        val sourceId = "${RMGlobal.MAPBOX_TRACK_SOURCE_BASE_ID}_$trackId"
                        var trackTempTemplateSource = mapboxMap.style!!.getSourceAs<GeoJsonSource>(sourceId)

                        if (trackTempTemplateSource == null) {
                            mapboxMap.style!!.addSource(GeoJsonSource(sourceId))
                            trackTempTemplateSource = mapboxMap.style!!.getSourceAs(sourceId)
                            rmTopoManager.existingTrackLayers.add(trackId)
                        }

                        trackTempTemplateSource?.setGeoJson(featureCollection)

                        // one line layer per track
                        var trackTemplateLayer: LineLayer?
                        val trackLayerId = "${RMGlobal.MAPBOX_TRACK_SOURCE_BASE_ID}_$trackId"

                        trackTemplateLayer = mapboxMap.style!!.getLayer(trackLayerId) as LineLayer?
                        if (trackTemplateLayer == null) {
                            val trackColor = UserPreferences.instance.trackColor.toInt()

                            // The width is thickness × 1.5 × 4, so a thickness of 2 gives a line
                            // width of 12.
                            val trackThickness = UserPreferences.instance.trackThickness * 1.5f

                            trackTemplateLayer = LineLayer(trackLayerId, sourceId)
                                .withProperties(
                                    PropertyFactory.lineWidth(trackThickness*4),
                                    PropertyFactory.lineDasharray(arrayOf(2f, 1f)),
                                    PropertyFactory.lineColor(trackColor),
                                    PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND)
                                )
                                .withFilter(Expression.eq(Expression.get("isTrack"), Expression.literal(true)))

                            mapboxMap.style!!.addLayer(trackTemplateLayer)
                        }
                        else {
                            // Properties are reapplied on every sample, so color and thickness
                            // preference changes reach an existing track line.
                            val trackColor = UserPreferences.instance.trackColor.toInt()
                            val trackThickness = UserPreferences.instance.trackThickness * 1.5f

                            trackTemplateLayer.withProperties(
                                PropertyFactory.lineWidth(trackThickness*4),
                                PropertyFactory.lineDasharray(arrayOf(2f, 1f)),
                                PropertyFactory.lineColor(trackColor),
                                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND)
                            )
                        }

                    }
                    catch (e: Exception) {
                        // A style error here is printed and swallowed, and the map keeps its
                        // previous state for this sample.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private class PostDelayedAction(private val mapView: MapView, private val rmTopoManager: RMTopoManager) : Runnable {
        override fun run() {
            rmTopoManager.mMapViewPlaceHolder!!.addView(mapView)
        }
    }

}
