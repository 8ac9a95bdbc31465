package de.jalmetix.utils

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.esri.core.geometry.OperatorConvexHull
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.step
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.nostra13.universalimageloader.core.ImageLoader
import de.jalmetix.package_placeholder.R
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeIDArray
import de.jalmetix.scarpedAPI.StringArray
import de.jalmetix.scarpedAPI.TrackManagerAPI
import java.math.BigInteger
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class RMTopoManager: MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener, YawPitchRollProvider.ChangeEventListener
{
    companion object {
        internal lateinit var dynamicRegionsAPI: DynamicRegionsAPI
        private lateinit var shapeDatabaseAPI: ShapeDatabaseAPI
        internal lateinit var trackManagerAPI: TrackManagerAPI
        private var imageLoader: ImageLoader? = null
        internal val SourceBaseNameTrack: String
        internal val LayerBaseNameTrack: String
        private val LayerNameOrderMarkTracksUpper: String
        private val LayerNameOrderMarkTrackingUpper: String
    }

    var flightZoneSelection: Boolean = false
    private var regionSelectionMinZoom: Int = 0
    private var regionSelectionV2: Boolean = false
    var shouldCancelShapeCreation: Boolean = false
    private var showRegionSelection: Boolean = false
    internal var queryQTKey: Double? = Double.MAX_VALUE
    private val regionSelectionMaxZoom: Int
    val lineCullDistanceFactor: Int
    private var mMLTUserPosLabels: HashMap<Long, Marker>? = null
    private var mMLTDevicePosLabels: java.util.HashMap<BigInteger, Marker>? = null
    val convexHullOperator: OperatorConvexHull
    private var mLastRegionUsedToCreateShapeLayers: Long = 0
    private val mLayer2LayerNames = HashMap<String?, HashSet<String?>?>()
    private val WayStateLayerID: String
    private var currentlySelectedTrack: Int = 0
    private val routeLayerID: String
    private val routeDirectionLayerID: String

    /**
     * This method creates a width property to adjust the width of track lines
     */
    fun createTrackLineWidthProperty(): PropertyValue<Expression> {
        // Lines are 8 wide below zoom 12 and 16 wide from zoom 12 upward.
        val low_zoom_factor = 8
        val high_zoom_factor = 16
        val high_zoom_levels_boundary = 12

        return lineWidth(
                step(
                        zoom(), low_zoom_factor,
                        stop(high_zoom_levels_boundary, high_zoom_factor)
                )
        )
    }

    /**
     * Creates or replaces the overlay of the given track; retries shortly if the map style isn't loaded yet
     */
    fun createTrackOverlay(trackId: Int) {
        // Single-element buffers reused for every sample as out-parameters; only index 0 is read
        // after each call.
        val lats = FloatArray(1);
        val lons = FloatArray(1);
        val alts = FloatArray(1);
        // Adding sources and layers needs a loaded style, so this reschedules itself on the main
        // thread every 100 ms until one exists.
        if (RMMapboxManager.mapviewMap?.style == null) {
            // style is not loaded yet, try again later
            CommonUtils.runOnMainThread({ createTrackOverlay(trackId) }, 100)
            return;
        }
        val numSamples: Long = trackManagerAPI.calculateSampleCount(trackId);
        val points: MutableList<Point?> = ArrayList<Point?>(numSamples.toInt())
        // numSamples is a Long, so the range and sampleIndex are Long as well; zero samples gives
        // an empty LineString.
        for (sampleIndex in 0..<numSamples) {
            trackManagerAPI.calculateLatLonHeightShort(trackId, sampleIndex, lats, lons, alts)
            val point: Point = Point.fromLngLat(lons[0].toDouble(), lats[0].toDouble())
            points.add(point)
        }
        val feature: Feature = Feature.fromGeometry(
                LineString.fromLngLats(points),
                JsonObject(),
                trackId.toString()
        )
        feature.addBooleanProperty("isTrack", true);
        val trackLineFeatureCollection: FeatureCollection? =
                FeatureCollection.fromFeatures(arrayOf<Feature?>(feature))
        val lineWidth = createTrackLineWidthProperty()
        val linePattern = createTrackLinePatternProperty(getColorForTrackId(trackId))
        val lineOpacity = createTrackLineOpacityProperty(trackId)
        // Source and layer ids are derived from trackId, so each track has exactly one
        // source/layer pair, and repeated calls replace it.
        val newSourceId: String = SourceBaseNameTrack + trackId.toString()
        val newLayerId: String = LayerBaseNameTrack + trackId.toString()
        val newSource = GeoJsonSource(newSourceId, trackLineFeatureCollection)
        val newLayer: LineLayer = LineLayer(newLayerId, newSourceId).withProperties(
                *arrayOf<PropertyValue<*>?>(lineWidth, linePattern, lineOpacity)
        )
        // we replace any existing mapbox source and layer for the TRACK OVERLAY
        // and add both to the map
        val mapviewMap = RMMapboxManager.mapviewMap
        // The layer is removed before its source because the layer references that source.
        mapviewMap?.style?.removeLayer(newLayerId)
        mapviewMap?.style?.removeSource(newSourceId)
        mapviewMap?.style?.addSource(newSource)
        // The currently recording track goes below a different ordering marker than the other
        // tracks, which gives the two groups separate stacking positions.
        mapviewMap?.style?.addLayerBelow(
                newLayer,
                if (trackId == trackManagerAPI.currentlyRecordingTrack)
                    LayerNameOrderMarkTrackingUpper
                else
                    LayerNameOrderMarkTracksUpper
        )
    }

    /**
     * Creates the layer for way states if the map style is loaded.
     */
    fun createWayStateShapeLayer() {
        // If the map style isn't loaded yet, we return immediately.
        if (!mapStyleIsLoaded()) {
            return
        }

        // if we load a different region, we remove all Shape Layer at first
        synchronized(mLastRegionUsedToCreateShapeLayers) {
            // Switching to another region drops every shape layer built for the previous one
            // before any new layer is built.
            if (dynamicRegionsAPI.activeRegion != mLastRegionUsedToCreateShapeLayers) {
                removeAllShapeLayers()
                mLastRegionUsedToCreateShapeLayers = dynamicRegionsAPI.activeRegion
            }
        }

        // if the layer already exists, we just adjust its visibility
        synchronized(mLayer2LayerNames) {
            val WayStateLayerNamesPtr =
                mLayer2LayerNames[WayStateLayerID]
            if (WayStateLayerNamesPtr != null) {
                RMMapboxManager.Companion.runOnMapBoxMap(
                    { adjustShapeLayerVisibility(WayStateLayerID) })
                return
            }
            // An empty entry is stored as a claim before the shapes are built, so a second call
            // sees it and only adjusts visibility instead of building twice.
            mLayer2LayerNames.put(WayStateLayerID, HashSet())
        }

        // obtain all the available sets of waystates
        val allWayStateShapeIDsArray: ShapeIDArray = shapeDatabaseAPI.filterShapes(
                shapeDatabaseAPI.filterByClassNameEquals("waysnet")
        )
        if (allWayStateShapeIDsArray.isEmpty()) {
            // if we got no shapes something is wrong
            return
        }
        var result = false
        if (!shouldCancelShapeCreation) {
            result = addShapesToTopoMap(WayStateLayerID, allWayStateShapeIDsArray)
        }
        // Removing the claim after a cancel or failure lets a later call try again.
        if (!result) {
            mLayer2LayerNames.remove(WayStateLayerID)
        }
    }

    /**
     * Returns true if the first of the shapes is in the "tours" or "tourstages" search category
     */
    fun determineRenderWithArrows(shapeIDs: ShapeIDArray): Boolean {
        // Only the first shape's categories are checked, and an empty array yields false.
        if (shapeIDs.size() > 0) {
            val containingCat: StringArray =
                shapeDatabaseAPI.listSearchCategoriesContainingShape(shapeIDs.get(0))
            for (j in 0..<containingCat.size()) {
                if ((containingCat.get(j.toInt()) == "tours") || containingCat.get(j.toInt()) == "tourstages") return true;
            }
        }
        return false
    }

    fun easeCameraToBoundingBox(bb: LatLngBounds, durationMs: Int) {
        if (RMMapboxManager.mapviewMap != null) {
            RMMapboxManager.Companion.runOnMapBoxMap {
                // A padding of 0 fits the bounds exactly to the map view.
                RMMapboxManager.mapviewMap?.easeCamera(CameraUpdateFactory.newLatLngBounds(bb, 0), durationMs)
            }
        }
    }

    fun easeCameraToPosition(
            position: LatLng, zoom: Double,
            durationMs: Int, callback: MapboxMap.CancelableCallback?
    ) {
        if (RMMapboxManager.mapviewMap != null) {
            RMMapboxManager.Companion.runOnMapBoxMap {
                RMMapboxManager.mapviewMap?.easeCamera(
                        CameraUpdateFactory.newLatLngZoom(position, zoom), durationMs, callback
                )
            }
        }
    }

    fun flyToUser() {
        RMMapboxManager.Companion.flyToUser()
    }

    fun generateName(): String {
        // Result is always in 01..99. For example, lastID 123 gives 124, then 24, which becomes
        // "Selection#24". lastID 99 gives 100, then 0, which becomes 1 and then "Selection#01".
        var nextID: Long = lastID + 1
        while (nextID > 99) {
            // we remove all hundredth digits as we just want 2 digit IDs
            nextID %= 100
        }
        if (nextID == 0L) {
            nextID = 1
        }
        val areaName: String
        if (nextID < 10) {
            // we add a leading zero if needed
            areaName = "Selection#0" + nextID
        } else {
            areaName = "Selection#" + nextID
        }

        return areaName
    }

    //==============================================================================================
    // Request camera position data
    //==============================================================================================
    fun getCameraPosition(): LatLng {
        if (RMMapboxManager.mapviewMap != null) {
            // Returns the center of the visible region, not the camera target. With no map it
            // returns (0, 0).
            return RMMapboxManager.mapviewMap!!.getProjection().getVisibleRegion().latLngBounds.getCenter()
        }
        return LatLng(0.0, 0.0)
    }

    //==============================================================================================
    // Request camera rotation data
    //==============================================================================================
    fun getCameraRotation(): Double {
        if (RMMapboxManager.mapviewMap != null) {
            return RMMapboxManager.mapviewMap!!.getCameraPosition().bearing
        }
        return 0.0
    }

    //==============================================================================================
    // Request camera zoom level data
    //==============================================================================================
    fun getCameraZoomLevel(): Double {
        if (RMMapboxManager.mapviewMap != null) {
            return RMMapboxManager.mapviewMap!!.getCameraPosition().zoom
        } else {
            // Without a map, the initial zoom is reported so callers still get a usable level.
            return RMMapboxManager.Companion.getInitialZoom()
        }
    }

    //==============================================================================================
    // Request camera center position
    //==============================================================================================
    fun getCenterJson(): String? {
        // Null is returned while region selection is shown or when no map exists. Otherwise the
        // result is the camera target serialized to JSON by Gson.
        if (showRegionSelection) {
            return null
        } else {
            val mapviewMap = RMMapboxManager.mapviewMap
            val gSon: Gson = Gson()
            return if (mapviewMap != null) gSon.toJson(mapviewMap.getCameraPosition().target) else null
        }
    }

    fun getColorForTrackId(trackId: Int): Int {
        if (trackManagerAPI.trackExists(trackId)) {
            // A track uses its highlight color when it is the current selection, one of the
            // permanently selected tracks, or the routing track.
            if ((trackId == currentlySelectedTrack) ||
                    (ScarpedApp.getPermanentlySelectedTrackIDs()
                            .contains(BigInteger.valueOf(trackId.toLong())))
                    || (trackManagerAPI.currentRoutingTrack == trackId)
            ) {
                return CommonUtils.getColor(trackManagerAPI.getTrackHighlightColor(trackId));
            } else {
                return CommonUtils.getColor(trackManagerAPI.getTrackColor(trackId));
            }
        }
        // Unknown track ids get 0.
        return 0
    }

    fun getMLTDeviceLabelIcon(deviceNID: BigInteger): Bitmap {
        // The view is inflated without a parent only so it can be drawn into a bitmap for a map
        // marker.
        val customView: View =
            RMLayoutInflater.from(context)
                .inflate(R.layout.mlt_user_marker, null)

        val mlttvName: TextView = customView.findViewById(R.id.tvName)
        val mlttvName2: TextView = customView.findViewById(R.id.tvName2)
        val iv: ImageView = customView.findViewById(R.id.ivIcon)

        val iconPath: String = "file://" + Utils.getImagesDir() +
                scarpedApp.mltServerCommunication.getDeviceIcon(deviceNID)
        // imageLoader must be set before this runs, or the !! throws. loadImageSync blocks until
        // the icon file is decoded.
        iv.setImageBitmap(imageLoader!!.loadImageSync(iconPath))

        mlttvName.setTextColor(scarpedApp.mltServerCommunication.getDeviceColor(deviceNID))

        val labelText: CharSequence? = scarpedApp.mltServerCommunication
            .getMLTDeviceLabelOnMap(deviceNID)
        // Both text views get the same label, so the two renderings stay in sync.
        mlttvName.text = labelText
        mlttvName2.text = labelText


        return Utils.loadBitmapFromView(customView)
    }

    fun getMLTUserLabelIcon(uid: Long): Bitmap {
        // Builds the same marker layout as the device label icon, but keyed by user id.
        val customView: View =
            RMLayoutInflater.from(context)
                .inflate(R.layout.mlt_user_marker, null)

        val mlttvName: TextView = customView.findViewById(R.id.tvName)
        val mlttvName2: TextView = customView.findViewById(R.id.tvName2)
        val iv: ImageView = customView.findViewById(R.id.ivIcon)

        val iconPath: String =
                "file://" + Utils.getImagesDir() + scarpedApp.mltServerCommunication.getUserIcon(uid)
        iv.setImageBitmap(imageLoader!!.loadImageSync(iconPath))

        mlttvName.setTextColor(scarpedApp.mltServerCommunication.getUserColor(uid))

        val text: CharSequence? = scarpedApp.mltServerCommunication.getMLTUserLabelOnMap(uid)
        mlttvName.text = text
        mlttvName2.text = text

        return Utils.loadBitmapFromView(customView)
    }

    fun getMMLTDevicePosLabels(): java.util.HashMap<BigInteger, Marker>? {
        return mMLTDevicePosLabels
    }

    fun getMMLTUserPosLabels(): HashMap<Long, Marker>? {
        return mMLTUserPosLabels
    }

    fun getRegionSelectionMaxZoom(): Int {
        return regionSelectionMaxZoom
    }

    fun getRegionSelectionMinZoom(): Int {
        return regionSelectionMinZoom
    }

    fun getRegionSelectionV2(): Boolean {
        return regionSelectionV2
    }

    fun getRouteDirectionLayerID(): String {
        return routeDirectionLayerID
    }

    fun getRouteLayerID(): String {
        return routeLayerID
    }
}
