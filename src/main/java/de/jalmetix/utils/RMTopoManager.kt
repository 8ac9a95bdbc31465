package de.jalmetix.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Pair
import android.view.ViewGroup

import com.esri.core.geometry.MultiPoint
import com.esri.core.geometry.OperatorConvexHull
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.nostra13.universalimageloader.core.ImageLoader

import de.jalmetix.interfaces.IMapEventsCallback
import de.jalmetix.interfaces.IOverlay
import de.jalmetix.main.RMTopoMap
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import de.jalmetix.scarpedAPI.ScarpedApplication
import de.jalmetix.scarpedAPI.ScarpedRendererAPI
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeLayerAPI
import de.jalmetix.scarpedAPI.TrackManagerAPI
import java.math.BigInteger
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Singleton with a private constructor, so the only instance is the one created through the
 * companion's instance property. It is registered as the camera-move, rotate and
 * orientation-change listener.
 */
class RMTopoManager private constructor() :
    MapboxMap.OnCameraMoveListener,
    MapboxMap.OnRotateListener,
    YawPitchRollProvider.ChangeEventListener {

    val BackgroundHandlerName = "BackgroundOperationsRMTopoManager";

    /**
     * Resolved on first use rather than during construction of the singleton.
     */
    private val scarpedApp by lazy { ScarpedApplication.getInstance() }

    /**
     * Atomic so the flag can be read and set from different threads without extra locking.
     */
    private val mLocalFollowLocationState = AtomicBoolean(false)
    private val mAddedSymbols = HashMap<String, Pair<PointF, Bitmap>>()
    var mapViewFinishedLoading = false
        private set

    private var mResumed = AtomicBoolean(false)
    private var bottomOptions: MarkerOptions? = null
    private var bottom: Marker? = null
    private var leftOptions: MarkerOptions? = null
    private var left: Marker? = null
    private var rightOptions: MarkerOptions? = null
    private var right: Marker? = null
    private var topOptions: MarkerOptions? = null
    private var top: Marker? = null

    private var balloon: BalloonOverlayView? = null


    private var mMLTUserPosLabels : HashMap<Long, Marker> = HashMap<Long, Marker>()
    private var mMLTDevicePosLabels: HashMap<BigInteger, Marker> =  HashMap<BigInteger, Marker>()

    var currentTab: String? = null
    var overlay: IOverlay? = null
    var showBound = false

    private var currentStyleIsWinter = false
    private var flightZoneSelection = false
    private var isFollowUserModeTemporarilyDisabled = false
    private var mMapViewPlaceHolder: ViewGroup? = null
    private var mShowShapes = false
    private var regionSelectionMinZoom = 0
    private var regionSelectionV2 = false
    private var shouldCancelShapeCreation = false
    private var showRegionSelection = false
    private var showRegionSelectionWinter = false
    private var showRoutingOverlay = false
    private var trackIconsMinZoomLevel = 0f
    private var queryQTKey: Double? = Double.MAX_VALUE

    private val regionSelectionMaxZoom = 9
    private val lineCullDistanceFactor = 2

    val mWaypointMarkers = HashMap<Int, List<Marker>>()
    val existingTrackLayers = HashSet<Int>()
    val dynamicTrackLayers = HashMap<Int, LineString>()
    private val summerRegionsOutlines = HashMap<String, ArrayList<Any>>()
    private val winterRegionsOutlines = HashMap<String, ArrayList<Any>>()

    private val trackImagesFeatures = ArrayList<Feature>()
    private val trackIconsFeatures = ArrayList<Feature>()
    private val convexHullOperator = OperatorConvexHull.local()
    private val selectedRegion = MultiPoint()
    /**
     * Starts at the invalid index, so no region counts as already used to build shape layers.
     */
    private var mLastRegionUsedToCreateShapeLayers: Long = DynamicRegionsAPI.getInvalidRegionIndex()
    private val mLayer2LayerNames = HashMap<String, HashSet<String>>()
    private val WayStateLayerID = "WayState"
    /**
     * The invalid track id means no track is selected at start.
     */
    private var currentlySelectedTrack = TrackManagerAPI.getInvalidTrackId()
    val trackImageIcons = HashMap<String, Bitmap>()
    /**
     * Epoch milliseconds taken when the singleton is constructed, not when the class is loaded.
     */
    var lastTrackImageIconUpload = Date().time
    /**
     * Source and layer IDs live in separate namespaces in a Mapbox style, so the route source and
     * route layer can share one string without clashing.
     */
    private val routeSourceID = "RouteFeaturesLines"
    private val routeLayerID = "RouteFeaturesLines"
    private val routeDirectionLayerID = "RouteFeaturesDirections"


    companion object {
        private var activityContext: Context? = null

        @JvmField
        var context: Context? = null

        @JvmField
        var dynamicRegionsAPI: DynamicRegionsAPI? = null

        private var mapEventsListener: IMapEventsCallback? = null
        private var persistentsPath : String? = null
        private var rendererAPI : ScarpedRendererAPI? = null
        private var scarpedApplication : ScarpedApplication? = null
        private var shapeDatabaseAPI : ShapeDatabaseAPI? = null
        private var shapeLayersAPI  : ShapeLayerAPI? = null
        /**
         * Zero until a size is assigned.
         */
        private var textViewDefaultSize = 0f
        private var topoMapActivity : RMTopoMap? = null

        @JvmField
        var trackManagerAPI: TrackManagerAPI? = null

        // name of the companion class
        private val TAG = javaClass.name
        private val RMLastSelectionID = "RMLastSelectionID"

        private var terrainDistance: Double? = -1.0

        /**
         * The invalid id means no routing template track is set.
         */
        private var routingTemplateTrackId = TrackManagerAPI.getInvalidTrackId()

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still build exactly
         * one manager.
         */
        val instance: RMTopoManager by lazy { RMTopoManager() }

        private var imageLoader: ImageLoader = CommonUtils.getImageLoader()

        /**
         * Starts below any real zoom level, so the first zoom that is recorded always differs from
         * it.
         */
        private var lastZoom: Double = -Double.MAX_VALUE

        private val draggableMarkerList = ArrayList<Marker>()
        private val draggableMarkerOptionsList = ArrayList<MarkerOptions>()

        val LayerBaserNameShape = "SHAPE_LAYER_"
        val SourceBaseNameTrack = "SOURCE_TRACK_BASE_"
        val LayerBaseNameTrack = "LAYER_TRACK_BASE_"
        val SourceBaseNameDynTrack = "SOURCE_TRACK_DYN_"
        val LayerBaseNameDynTrack = "LAYER_TRACK_DYN_"

        private val SourceNameTrackIcons = "SOURCE_TRACK_ICONS"
        private val LayerNameTrackIcons = "LAYER_TRACK_ICONS"
        private val IconIDBaseTrackIcon = "TRACK_ICON_"

        private val SourceNameTrackImages = "SOURCE_TRACK_IMAGES"
        @JvmField
        val LayerNameTrackImages = "LAYER_TRACK_IMAGES"
        private val IconIDBaseTrackImages = "TRACK_IMAGE_ICON_"

        private val LayerNameSummerRegionsFeaturesLines = "SummerRegionsFeaturesLines"
        private val LayerNameSummerRegionsFeaturesTexts = "SummerRegionsFeaturesTexts"
        private val LayerNameWinterRegionsFeaturesLines = "WinterRegionsFeaturesLines"
        private val LayerNameWinterRegionsFeaturesTexts = "WinterRegionsFeaturesTexts"
        private val SourceNameClickBalloon = "SOURCE_CLICK_BALLOON"
        @JvmField val LayerNameClickBalloon = "LAYER_CLICK_BALLOON"
        private val ImageNameClickBalloon = "IMAGE_CLICK_BALLOON"

        private val PropertyTrackImageFilePath = "TRACK_IMAGE_FILE_PATH"
        private val PropertyTrackImageThumbnailFilePath = "TRACK_IMAGE_TN_FILE_PATH"
        /**
         * Only the property name is kept. The colour argument is a placeholder, so this stays in
         * step with whatever name PropertyFactory uses instead of hard-coding it.
         */
        @JvmField val PropertyLineColor: String = PropertyFactory.lineColor(0x0).name
        /**
         * As above, the empty icon name is ignored and only the property name is read.
         */
        @JvmField val PropertyIconImage: String = PropertyFactory.iconImage("").name
        @JvmField val PropertySelected = "isSelected"



        /**
         * Each source shares its string with the layer of the same purpose. This is allowed
         * because source and layer IDs are kept in separate namespaces.
         */
        @JvmField val SourceNameFlightAreaSelectionPoints = "FLIGHT_AREA_SELECTION_POINTS"
        @JvmField val LayerNameFlightAreaSelectionPoints = "FLIGHT_AREA_SELECTION_POINTS"
        @JvmField val SourceNameFlightAreaSelectionPolygon = "FLIGHT_AREA_SELECTION_POLYGON"
        @JvmField val LayerNameFlightAreaSelectionPolygon = "FLIGHT_AREA_SELECTION_POLYGON"

        @JvmField val SourceNameDummySource = "SOURCE_DUMMY"


        /**
         * Lower and upper marker names come in pairs, one pair for each content group: line
         * shapes, tracks, routes, track images, tracking, balloon and point shapes.
         */
        private val LayerNameOrderMarkLineShapesLower = "ORDER_MARK_LINE_SHAPES_LOWER"
        private val LayerNameOrderMarkLineShapesUpper = "ORDER_MARK_LINE_SHAPES_UPPER"
        private val LayerNameOrderMarkTracksLower = "ORDER_MARK_TRACKS_LOWER"
        private val LayerNameOrderMarkTracksUpper = "ORDER_MARK_TRACKS_UPPER"
        private val LayerNameOrderMarkRoutesLower = "ORDER_MARK_ROUTES_LOWER"
        private val LayerNameOrderMarkRoutesUpper = "ORDER_MARK_ROUTES_UPPER"
        private val LayerNameOrderMarkTrackImagesLower = "ORDER_MARK_TRACK_IMAGES_LOWER"
        private val LayerNameOrderMarkTrackImagesUpper = "ORDER_MARK_TRACK_IMAGES_UPPER"
        private val LayerNameOrderMarkTrackingLower = "ORDER_MARK_TRACKING_LOWER"
        private val LayerNameOrderMarkTrackingUpper = "ORDER_MARK_TRACKING_UPPER"
        private val LayerNameOrderMarkBalloonLower = "ORDER_MARK_BALLOON_LOWER"
        private val LayerNameOrderMarkBalloonUpper = "ORDER_MARK_BALLOON_UPPER"
        private val LayerNameOrderMarkPointShapesLower = "ORDER_MARK_POINT_SHAPES_LOWER"
        private val LayerNameOrderMarkPointShapesUpper = "ORDER_MARK_POINT_SHAPES_UPPER"


        @JvmField val ImageIDFlightAreaSelectionPoint = "SYMBOL_IMAGE_FLIGHT_AREA"


        private val SHAPE_HIGHLIGHT_SOURCE_ID = "SHAPE_HIGHLIGHT_SOURCE_ID"
        private val SHAPE_HIGHLIGHT_LAYER_ID = "SHAPE_HIGHLIGHT_LAYER_ID"

        private val SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID = "SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID"
        private val SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID = "SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID"

    }

}
