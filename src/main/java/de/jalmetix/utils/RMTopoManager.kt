/*
 * Keeps a Mapbox map in step with shape, track, region and live-position data by turning that data
 * into GeoJSON sources and layers, each placed relative to named order-mark layers. Style changes
 * are posted through RMMapboxManager.runOnMapBoxMap, while shape building and bulk track updates
 * run on background threads; the collections both sides reach are locked on themselves. The
 * companion's setup must run before any method that uses its lateinit APIs. Resume attaches the
 * shared map view and allows shape building, pause and stop halt it, and a finished style load
 * clears the layer bookkeeping before rebuilding order marks, symbols and overlays.
 */
package de.jalmetix.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.esri.core.geometry.MultiPoint
import com.esri.core.geometry.MultiVertexGeometry
import com.esri.core.geometry.OperatorConvexHull
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.android.telemetry.TelemetryEnabler
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Projection
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.step
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import de.jalmetix.interfaces.IMapEventsCallback
import de.jalmetix.interfaces.IOverlay
import de.jalmetix.interfaces.ITakeScreenshot
import de.jalmetix.main.RMActivity
import de.jalmetix.main.RMTopoMap
import de.jalmetix.package_placeholder.R
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import de.jalmetix.scarpedAPI.FilterExpression
import de.jalmetix.scarpedAPI.GeodCoordFloat
import de.jalmetix.scarpedAPI.GeodCoordHArray
import de.jalmetix.scarpedAPI.GeodCoordHFloat
import de.jalmetix.scarpedAPI.PathConditionStatus
import de.jalmetix.scarpedAPI.ScarpedApplication
import de.jalmetix.scarpedAPI.ScarpedRendererAPI
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeIDArray
import de.jalmetix.scarpedAPI.ShapeLayerAPI
import de.jalmetix.scarpedAPI.ShapeObject
import de.jalmetix.scarpedAPI.StringArray
import de.jalmetix.scarpedAPI.TrackManagerAPI
import de.jalmetix.scarpedAPI.WaypointArray
import de.jalmetix.scarpedAPI.XLContentFile
import de.jalmetix.scarpedAPI.scarpedAPI
import de.jalmetix.utils.RMMapboxManager.Companion.mapView
import de.jalmetix.utils.RMMapboxManager.Companion.mapviewMap
import de.jalmetix.utils.RMMapboxManager.Companion.runOnMapBoxMap
import de.jalmetix.utils.RMMapboxManager.Companion.setStyle
import de.jalmetix.views.GraphHopperRoutingOverlay
import java.io.File
import java.math.BigInteger
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.StringTokenizer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException

/**
 * Singleton with an internal constructor, so the only instance is the one created through the
 * companion's instance property. It is registered as the camera-move, rotate and
 * orientation-change listener.
 */
class RMTopoManager internal constructor() :
    MapboxMap.OnCameraMoveListener,
    MapboxMap.OnRotateListener,
    YawPitchRollProvider.ChangeEventListener {

    /**
     * Handler name that the track image, track rendering and image upload tasks pass to
     * CommonUtils.runOnBackgroundThread, so those tasks are queued under one name rather than
     * through the plain background call used for shape layers.
     */
    val BackgroundHandlerName = "BackgroundOperationsRMTopoManager";

    /**
     * Resolved on first use rather than when the singleton is built, so ScarpedApp only has to
     * exist by the time a method first reads it.
     */
    internal val scarpedApp: ScarpedApp by lazy { ScarpedApp.getInstance() }

    /**
     * enableUserFollowLocation swaps this with getAndSet and acts only when the value changes;
     * onYawPitchRollChanged reads it to decide whether sensor updates redraw the compass.
     */
    private val mLocalFollowLocationState = AtomicBoolean(false)
    /**
     * Position and bitmap of every symbol given to addSymbol, keyed by symbol id. A repeated
     * identical call can then be skipped, and onDidFinishLoadingStyle can put every symbol back
     * after a new style has dropped them.
     */
    private val mAddedSymbols = HashMap<String, Pair<PointF, Bitmap>>()
    /**
     * Set true at the end of a style load and false as soon as updateTileSource asks for a
     * different style, so readers can tell whether the current style is ready.
     */
    var mapViewFinishedLoading = false
        private set

    /**
     * Written on resume and on pause. The background shape-layer tasks check it before each layer,
     * so a pause stops them between layers rather than in the middle of one.
     */
    private var mResumed = AtomicBoolean(false)
    /**
     * readjustMarkerBounds compares a marker against these four edge markers and projects the
     * positions in their options. The options are dereferenced with !!, so they must be set before
     * any marker bound is adjusted.
     */
    private var bottomOptions: MarkerOptions? = null
    private var bottom: Marker? = null
    private var leftOptions: MarkerOptions? = null
    private var left: Marker? = null
    private var rightOptions: MarkerOptions? = null
    private var right: Marker? = null
    private var topOptions: MarkerOptions? = null
    private var top: Marker? = null

    /**
     * Passed to ScarpedApp.onClickBalloonOverlay when a tap lands on the click-balloon layer.
     */
    private var balloon: BalloonOverlayView? = null


    /**
     * Live-position label markers keyed by user id. clearMLTPosLabels takes them off the map and
     * empties the map, and updateRecordingsLabelPosition redraws the label of each key held here.
     */
    internal var mMLTUserPosLabels : HashMap<Long, Marker> = HashMap<Long, Marker>()
    /**
     * Same as the user labels but keyed by device id; cleared together with them.
     */
    internal var mMLTDevicePosLabels: HashMap<BigInteger, Marker> =  HashMap<BigInteger, Marker>()

    var currentTab: String? = null
    /**
     * Receives onZoom with the tile-rounded zoom on each camera move whose rounded zoom is not
     * negative.
     */
    private var overlay: IOverlay? = null
    /**
     * Only decides whether the region outline lines are shown in updateRegionSelectionOverlay; the
     * region text labels are shown regardless.
     */
    private var showBound = false

    /**
     * Season last requested through updateTileSource. It is written inside the posted map task,
     * not at the moment of the call.
     */
    private var currentStyleIsWinter = false
    /**
     * While true, onClickLocation adds the tapped point to the flight-zone hull instead of looking
     * up the features that were hit.
     */
    var flightZoneSelection: Boolean = false
    /**
     * rotateMap copies the follow mode here before easing the bearing, so
     * isUserFollowLocationActive keeps reporting true while the rotation runs.
     */
    var isFollowUserModeTemporarilyDisabled: Boolean = false
    // MapView placeholder for TopoMap-specific resources
    private var mMapViewPlaceHolder: ViewGroup? = null
    /**
     * Only read when a style finishes loading or the map resumes, so a change made through
     * showShapes takes effect at the next of those events.
     */
    private var mShowShapes = false
    /**
     * Compared with the camera zoom in areBoundsTooBig; nothing shown here changes it from 0.
     */
    private var regionSelectionMinZoom = 0
    var regionSelectionV2: Boolean = false
    /**
     * Set by onTopoMapStop and cleared by onTopoMapResume. The public addShapesToTopoMap checks it
     * before each shape and returns false, which makes its callers drop the reserved layer group
     * so the layer is built again later.
     */
    private var shouldCancelShapeCreation = false
    /**
     * Makes a style load build the region-selection overlay instead of shape layers, turns
     * follow-user mode off in the delayed resume action, and makes getCenterJson return null.
     */
    var showRegionSelection: Boolean = false
    /**
     * Season of the region-selection overlay; showWinterStyle prefers it over the app's current
     * style while region selection is shown.
     */
    var showRegionSelectionWinter: Boolean = false
    /**
     * With a routing overlay, the delayed resume action turns follow-user mode on and a pause
     * turns it off.
     */
    var showRoutingOverlay: Boolean = false
    /**
     * Zoom at which track icons begin to fade in. Shape icon layers fall back to it when their own
     * cull zoom can't be computed.
     */
    var trackIconsMinZoomLevel: Float = 0.toFloat()
    private var queryQTKey: Double? = Double.MAX_VALUE

    /**
     * Upper zoom bound for region selection, only handed out by getRegionSelectionMaxZoom.
     */
    private val regionSelectionMaxZoom = 9
    /**
     * Line layers fade in at the zoom for twice their cull distance, which is exactly one zoom
     * level lower than for the distance itself. With computeZoomFromDistance, 10000 m gives about
     * zoom 11.97 and 20000 m about 10.97. Shape icons use the plain distance, so lines appear one
     * level before their icons.
     */
    private val lineCullDistanceFactor = 2

    val mWaypointMarkers = HashMap<Int, List<Marker>>()
    /**
     * Every shown read or write of existingTrackLayers and dynamicTrackLayers locks that collection,
     * because map tasks and background tasks both reach them.
     *
     * Holds the ids of tracks whose layers and sources were already created, so setTrackRendering
     * creates each overlay only once.
     */
    val existingTrackLayers = HashSet<Int>()
    /**
     * Growing line of each track that receives live samples, keyed by track id. onTrackSampleAdded
     * extends it; a style load and removeAllTracks empty it.
     */
    val dynamicTrackLayers = HashMap<Int, LineString>()
    // indexed by region name
    private val summerRegionsOutlines = HashMap<String, ArrayList<Any>>()
    // indexed by region name
    private val winterRegionsOutlines = HashMap<String, ArrayList<Any>>()

    /**
     * Image features of all shown tracks, locked on itself; uploadTrackImageFeaturesToMapView
     * sends the whole list to one GeoJSON source.
     */
    private val trackImagesFeatures = ArrayList<Feature>()
    /**
     * Start-point icon features of all shown tracks, one per track id, locked on itself and
     * uploaded as one source.
     */
    private val trackIconsFeatures = ArrayList<Feature>()
    private val convexHullOperator = OperatorConvexHull.local()
    /**
     * Every point tapped during flight-zone selection; each tap adds one point and the hull is
     * computed again from all of them.
     */
    private val selectedRegion = MultiPoint()
    /**
     * Starts at the invalid index, so no region counts as already used to build shape layers.
     * The active region for which the current shape layers were built. It is compared against the
     * active region on each createShapeLayer call.
     */
    private var mLastRegionUsedToCreateShapeLayers: Long = DynamicRegionsAPI.getInvalidRegionIndex()
    // the layers which contain other layers
    private val mLayer2LayerNames = HashMap<String, HashSet<String>>()
    /**
     * Key of the way-state group in mLayer2LayerNames and the layer id used for its shapes. Its
     * layers go above the order marks instead of below them, and their visibility follows the path
     * rendering style rather than a shape layer setting.
     */
    private val WayStateLayerID = "WayState"
    // Which track is selected?  (currently only one can be selected at once)
    private var currentlySelectedTrack = TrackManagerAPI.getInvalidTrackId()
    /**
     * Thumbnails loaded by loadTrackImageFiles, keyed by icon id, waiting for the upload task that
     * the first entry of a batch schedules.
     */
    val trackImageIcons = HashMap<String, Bitmap>()
    /**
     * Time in milliseconds of the last icon upload; loadTrackImageFiles delays the next upload
     * until 100 ms after this time.
     */
    var lastTrackImageIconUpload = Date().time
    private val routeSourceID = "RouteFeaturesLines"
    private val routeLayerID = "RouteFeaturesLines"
    private val routeDirectionLayerID = "RouteFeaturesDirections"

    /**
     * Fixed at 0 whatever the map shows.
     */
    val selectedColorization: Int
        get() = 0

    /**
     * Read from RMMapboxManager on each access, not stored here.
     */
    val tileZoomLevel: Long
        get() = RMMapboxManager.tileSourceZoomLevel

    /**
     * Turns one region's UI objects into features: a Marker becomes a point whose icon is a
     * rendered bold title, and a Polyline becomes a LineString; each feature gets the region index
     * as its id. Returns the bounds of all polyline points, with longitude as x and latitude as y.
     * With no polyline points, the rect keeps its inverted start values.
     */
    private fun addObjects(objects: ArrayList<Any>, regionIndex: Long, title: String?,
                           lineFeatures: ArrayList<Feature>?, textFeatures: ArrayList<Feature>?,
                           textImages: HashMap<String, Bitmap>?): RectF {
        // Starts with left and top at the largest float and right and bottom at the smallest, so
        // the first point sets all four edges through min and max.
        val flattenedProjectedRectOfObjects = RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE)
        val regionName = java.lang.Long.toString(regionIndex)

        // A valid region replaces this fallback with its own stroke color; the invalid index used
        // for border lines keeps it.
        var color = CommonUtils.getNextFallBackColor()
        var shadowColor = Color.BLACK

        if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
            val regionStrokeColor = dynamicRegionsAPI.getMapStrokeColor(regionIndex)
            val regionShadowColor = dynamicRegionsAPI.getMapShadowColor(regionIndex)

            // Both parses share one try. An unparsable stroke leaves the fallback color and a
            // black shadow; a valid stroke with an unparsable shadow keeps the new stroke and a
            // black shadow.
            try {
                color = Color.parseColor(regionStrokeColor)
                shadowColor = Color.parseColor(regionShadowColor)
            } catch (e: Exception) {

            }
        }

        for (obj in objects) {
            // Text features need all three of title, list and image map. Callers that pass null
            // for any of them, such as the border lines, get nothing for their markers, since a
            // Marker is not a Polyline either.
            if (textFeatures != null && textImages != null && title != null)
            {
                if (obj is Marker)
                {
                    // Generate Icons with Text Insides

                    val textView = TextView(context)
                    textView.text = title
                    textView.setTypeface(textView.typeface, Typeface.BOLD)
                    textView.setTextColor(color)
                    textView.setShadowLayer(5f, 2f, 2f, shadowColor)
                    // getDimension returns the dimension already converted to pixels, and that
                    // value is used as the text size.
                    textView.textSize = context.resources.getDimension(R.dimen.rm_5ssp)
                    val iconImage = CommonUtils.SymbolGenerator.generate(textView)
                    // One image per region: a second marker of the same region overwrites the
                    // first image under the same key.
                    textImages[regionName] = iconImage
            
                    val latRegionText = obj.position.latitude
                    val lonRegionText = obj.position.longitude
            
                    val feature = Feature.fromGeometry(Point.fromLngLat(lonRegionText, latRegionText), JsonObject(), regionName)
            
                    // Refers to REGION_TEXT_ plus the same region name that keys the image in
                    // textImages.
                    val propertyRegionImage = PropertyFactory.iconImage("REGION_TEXT_$regionName")
                    feature.addStringProperty(propertyRegionImage.name, propertyRegionImage.value as String)

                    textFeatures.add(feature)
                    // Skips the line branch, so a Marker never widens the returned bounds.
                    continue
                }
            }

            if (lineFeatures != null) {
                if (obj is Polyline) {
                    // Without a title, as for border lines, each polyline keeps its own color
                    // instead of the region's stroke color.
                    if (title == null)
                    {
                        color = obj.color
                    }
                    
                    // Empty polylines are skipped, so they add no feature and leave the bounds
                    // untouched.
                    if (obj.points.size <= 0) {
                        continue
                    }

                    val points = ArrayList<Point>(obj.points.size)
            
                    for (latLng in obj.points) {
                        points.add(Point.fromLngLat(latLng.longitude, latLng.latitude))

                        val cx = latLng.longitude
                        val cy = latLng.latitude

                        // Example: points at lon 10, lat 47 and lon 12, lat 48 give left 10, top
                        // 47, right 12 and bottom 48, so top holds the smallest latitude.
                        flattenedProjectedRectOfObjects.left = min(flattenedProjectedRectOfObjects.left, cx.toFloat())
                        flattenedProjectedRectOfObjects.top = min(flattenedProjectedRectOfObjects.top, cy.toFloat())
                        flattenedProjectedRectOfObjects.right = max(flattenedProjectedRectOfObjects.right, cx.toFloat())
                        flattenedProjectedRectOfObjects.bottom = max(flattenedProjectedRectOfObjects.bottom, cy.toFloat())
                    }
            
                    val feature = Feature.fromGeometry(LineString.fromLngLats(points), JsonObject(), regionName)
            
                    val propertyRegionColor = PropertyFactory.lineColor(color)
                    // lineColor(Int) yields a color string, which is stored under the line-color
                    // property name for the layer to read back.
                    feature.addStringProperty(propertyRegionColor.name, propertyRegionColor.value as String)
            
                    lineFeatures.add(feature)
                }
            }
        }

        return flattenedProjectedRectOfObjects
    }

    /**
     * Looks up the title from the region index. The invalid index gets no title, which sends
     * polylines down their own-color path.
     */
    private fun addObjects(objects: ArrayList<Any>, regionIndex: Long, lineFeatures: ArrayList<Feature>?,
                           textFeatures: ArrayList<Feature>?, textImages: HashMap<String, Bitmap>?): RectF {
        val title = if (regionIndex == DynamicRegionsAPI.getInvalidRegionIndex()) {
            null
        } else {
            dynamicRegionsAPI.getRegionDisplayName(regionIndex)
        }

        return addObjects(objects, regionIndex, title, lineFeatures, textFeatures, textImages)
    }

    /**
     * The order-mark layers must exist before any layer is added above or below them, so a style
     * load calls this before rebuilding content.
     */
    private fun addOrderLayers() {
        RMMapboxManager.runOnMapBoxMap(AddOrderLayersAction)
    }

    /**
     * Runs on the map thread with the groups built by the public overload. Each group replaces any
     * earlier layer and source with the same id, gets its fade-in opacity, and is inserted
     * relative to an order mark. The mLayer2LayerNames lock is held throughout, so hides and shows
     * of the same group wait until it finishes.
     */
    private fun addShapesToTopoMap(layerName: String, colorSourceLayers: ArrayList<SourceLayer>,
                                   renderWithArrows: Boolean, iconSourceLayers: ArrayList<SourceLayer>) {
        synchronized(mLayer2LayerNames) {
            // The group was reserved before the background build. If it was dropped in between, by
            // a region change, a style load or a failed build, nothing is added.
            val layerNameGroups = mLayer2LayerNames[layerName] ?: return
            val mapboxMap = RMMapboxManager.mapviewMap

            for (sl in colorSourceLayers) {
                val style = mapboxMap!!.style
                // The layer goes first because a source still used by a layer can't be removed;
                // removeSourceNoThrow then tolerates a source that is not there.
                style?.removeLayer(sl.layerID!!)

                mapboxMap.removeSourceNoThrow(sl.sourceID!!)
                
                val source2add = mapboxMap.style
                source2add?.addSource(GeoJsonSource(sl.sourceID!!, sl.collection!!))

                val color = sl.color

                var shapeRegionCullMinZoom: Float
                try{
                    // Example: a distance of 5000 m is doubled to 10000, which gives about zoom
                    // 11.97 before clamping to the map's zoom range. Without a map the result is
                    // -1, so the line is opaque at every zoom; a thrown exception gives 0.
                    shapeRegionCullMinZoom = computeZoomFromDistance((sl.distance * lineCullDistanceFactor)).toFloat()
                } catch (e:Exception){
                    Log.e(TAG, e.toString())
                    shapeRegionCullMinZoom = 0f
                }
                
                val newLayer = LineLayer(sl.layerID, sl.sourceID)
                
                val lineWidthProperty = createShapeLineWidthProperty(renderWithArrows)
        
                // Lines are invisible up to the cull zoom and reach full opacity half a zoom level
                // above it.
                val lineOpacityProperty = PropertyFactory.lineOpacity(
                    Expression.interpolate(
                        Expression.linear(), Expression.zoom(),
                        Expression.stop(shapeRegionCullMinZoom, 0.0f),
                        Expression.stop(shapeRegionCullMinZoom+0.5, 1.0f))
                )

                // Arrow rendering draws tinted pattern images instead of a flat line color, and
                // uses pixel widths instead of dp widths.
                if (renderWithArrows)
                {
                    val shapeLinePatternProperty = createShapeLinePatternProperty(sl.color)
                    newLayer.setProperties(
                    PropertyFactory.lineCap(Property.LINE_CAP_SQUARE),
                    PropertyFactory.lineJoin(Property.LINE_JOIN_BEVEL),
                    lineWidthProperty,
                    shapeLinePatternProperty,
                    lineOpacityProperty)
                }
                else
                {
                    newLayer.setProperties(
                    PropertyFactory.lineCap(Property.LINE_CAP_SQUARE),
                    PropertyFactory.lineJoin(Property.LINE_JOIN_BEVEL),
                    lineWidthProperty,
                    PropertyFactory.lineColor(sl.color),
                    lineOpacityProperty)
                }

                // Ordinary shape lines go below the upper line-shapes mark and way-state lines
                // above it, so route conditions draw over the other shape lines.
                if (layerName != WayStateLayerID)
                {
                    val style = mapboxMap.style
                    style?.addLayerBelow(newLayer, LayerNameOrderMarkLineShapesUpper)
                }
                else
                {
                    val style = mapboxMap.style
                    style?.addLayerAbove(newLayer, LayerNameOrderMarkLineShapesUpper)
                }

                // Recorded so that hideShapeLayer, showShapeLayer and removeAllShapeLayers can
                // reach every sub-layer of this group.
                layerNameGroups.add(sl.layerID!!)
            }

            for (sl in iconSourceLayers) {
                val style = mapboxMap!!.style
                style?.removeLayer(sl.layerID!!)

                mapboxMap.removeSourceNoThrow(sl.sourceID!!)

                val source2add = mapboxMap.style
                source2add?.addSource(GeoJsonSource(sl.sourceID!!, sl.collection!!))

                // Without a loadable bitmap the group gets no layer and no entry in the group, so
                // only its source remains in the style.
                val iconBitmap = Utils.loadBitmap(sl.icon) ?: continue
                // The image id is derived from the icon file name, so groups that share an icon
                // also share one image id.
                val shapeRegionText = "SHAPE_ICON_${sl.icon}"
                
                val style3 = mapboxMap.style
                style3?.addImage(shapeRegionText, iconBitmap)
                
                val newLayer = SymbolLayer(sl.layerID, sl.sourceID)

                // Icons use the plain cull distance, not the doubled one used by lines; a failed
                // computation keeps the track icon threshold.
                var shapeRegionCullMinZoom = trackIconsMinZoomLevel
                try{
                    shapeRegionCullMinZoom = computeZoomFromDistance(sl.distance).toFloat()
                }catch (e:Exception){
                    Log.e(TAG, e.toString())
                }

                val properties = newLayer
                // Scales the bitmap to about 23 dp wide: at a density of 2 that is 46 px, so a 92
                // px bitmap gets size 0.5.
                val iconSize = CommonUtils.convertDpToPixel(23f) / iconBitmap.width
                
                // Below half a level under the cull zoom the icon image is the empty string, so
                // nothing is placed. From there the icon is placed but stays transparent until the
                // cull zoom, then fades in over half a level.
                properties.setProperties(
                PropertyFactory.iconImage(Expression.step(Expression.zoom(), Expression.literal(""), Expression.stop(shapeRegionCullMinZoom - 0.5, shapeRegionText))),
                PropertyFactory.iconSize(iconSize),
                PropertyFactory.iconOpacity(
                    Expression.interpolate(
                        Expression.linear(), Expression.zoom(),
                        Expression.stop(shapeRegionCullMinZoom, 0.0f),
                        Expression.stop(shapeRegionCullMinZoom+0.5, 1.0f))
                ),
                PropertyFactory.iconAllowOverlap(false),
                PropertyFactory.iconIgnorePlacement(true))

                if (layerName != WayStateLayerID)
                {
                    val style = mapboxMap.style
                    style?.addLayerBelow(newLayer, LayerNameOrderMarkPointShapesUpper)
                }
                else
                {
                    val style = mapboxMap.style
                    style?.addLayerAbove(newLayer, LayerNameOrderMarkPointShapesUpper)
                }

                layerNameGroups.add(sl.layerID!!)
            }

            // Applied after all sub-layers exist, so a group whose rendering is switched off is
            // hidden straight away.
            adjustShapeLayerVisibility(layerName)
        }
    }

    /**
     * Rebuilds the start-point icon feature of one track. The old feature is removed first, so a
     * missing or empty track ends up without an icon. The feature is only stored here; the caller
     * uploads it.
     */
    private fun addTrackIconFeature(trackId: Int) {
        removeTrackIconFeature(trackId)

        if (!trackManagerAPI.trackExists(trackId)) {
            return
        }

        if (trackManagerAPI.calculateSampleCount(trackId) < 1L) {
            return
        }

        // Sample 0 is the first recorded point, where the icon is placed.
        val sampleIndex = 0L
        val lat = FloatArray(1)
        val lon = FloatArray(1)
        val h = FloatArray(1)
        trackManagerAPI.calculateLatLonHeightShort(trackId, sampleIndex, lat, lon, h)

        val feature = Feature.fromGeometry(Point.fromLngLat(lon[0].toDouble(), lat[0].toDouble()), JsonObject(), trackId.toString())

        // Example: a track type of Hiking gives the icon id TRACK_ICON_hiking; the posted action
        // receives both this id and the plain lowercase type.
        val propertyImage = trackManagerAPI.getType(trackId).lowercase(Locale.getDefault())
        val propertyImageWithID = IconIDBaseTrackIcon + propertyImage

        RMMapboxManager.runOnMapBoxMap(AddTrackIconFeatureAction(propertyImageWithID, propertyImage))
        feature.addStringProperty(PropertyIconImage, propertyImageWithID)
        feature.addBooleanProperty("isTrack", true)

        synchronized(trackIconsFeatures) {
            trackIconsFeatures.add(feature)
        }
    }

    /**
     * The feature id is the track id, which the removal predicates match. The isTrackImage flag is
     * what onClickLocation queries for taps on pictures.
     */
    private fun addTrackImageFeature(trackId: Int, coord: GeodCoordHFloat, xlContentFile: XLContentFile) {
        val feature = Feature.fromGeometry(Point.fromLngLat(coord.getGeodCoord().getLon().toDouble(), coord.getGeodCoord().getLat().toDouble()), JsonObject(), trackId.toString())
        feature.addStringProperty(PropertyTrackImageFilePath, xlContentFile.getPathString())
        feature.addStringProperty(PropertyTrackImageThumbnailFilePath, trackManagerAPI.getImageThumbnailPathString(xlContentFile))
        // The icon id is TRACK_IMAGE_ICON_ plus the image path, and loadTrackImageFiles reads it
        // to check whether the style already has this thumbnail.
        val propertyRegionImage = PropertyFactory.iconImage(IconIDBaseTrackImages + xlContentFile.getPathString())
        feature.addStringProperty(propertyRegionImage.name, propertyRegionImage.value as String)
        feature.addBooleanProperty("isTrackImage", true)

        synchronized(trackImagesFeatures) {
            trackImagesFeatures.add(feature)
        }
    }

    //region private functions

    /**
     * Replaces the image features of the given track by its valid images, if track images are rendered.
     *
     * @param trackId the track whose image features are rebuilt
     */
    private fun addTrackImageFeatures(trackId: Int) {
        // The track's old features go first, so turning image rendering off or deleting the track
        // leaves none behind.
        removeTrackImageFeatures(trackId)
        if (trackManagerAPI.renderingTrackImages && trackManagerAPI.trackExists(trackId)) {
            val validImages = trackManagerAPI.getValidImages(trackId)
            // Invalid images, and images without valid coordinates, are skipped one at a time
            // rather than stopping the whole track.
            val imageCount = validImages.size().toInt()
            for (i in 0 until imageCount) {
                val image = validImages.get(i)
                if (image.isValid) {
                    val coord = trackManagerAPI.getImageCoordinates(image)
                    if (coord.isValid) {
                        addTrackImageFeature(trackId, coord, image)
                    }
                }
            }
        }
    }

    /**
     * Builds every shape layer on a background thread. Layers with rendering on come first so the
     * visible ones appear soonest, and the way-state layer comes last. Layers with rendering off
     * are built too and hidden by adjustShapeLayerVisibility, so toggling them later only changes
     * their visibility.
     */
    private fun createShapeLayers() {
        CommonUtils.runOnBackgroundThread {
            val layersWithRendering = ArrayList<Long>()
            val layersWithoutRendering = ArrayList<Long>()

            val shapeLayers = CommonUtils.toArrayList(shapeLayersAPI.listShapeLayerIDs())
            for (layer in shapeLayers) {
                if (shapeLayersAPI.isRenderingEnabled(layer)) {
                    layersWithRendering.add(layer)
                } else {
                    layersWithoutRendering.add(layer)
                }
            }

            layersWithRendering.addAll(layersWithoutRendering) // add these layers also to the list

            // create all shape layers
            for (layer in layersWithRendering) {
                // Checked for each layer, so a pause stops the loop between layers.
                if (mResumed.get()) {
                    createShapeLayer(layer)
                }
            }
            if (mResumed.get()) {
                createWayStateShapeLayer()
            }
        }
    }

    private fun deselectTrack(trackId: Int) {
        selectTrack(trackId, false)
    }

    /**
     * Only acts when a track is selected: it posts a deselect for that track before clearing the
     * id.
     */
    private fun deselectTracks() {
        if (currentlySelectedTrack != TrackManagerAPI.getInvalidTrackId()) {
            deselectTrack(currentlySelectedTrack)
            currentlySelectedTrack = TrackManagerAPI.getInvalidTrackId()
        }
    }


    /**
     * Set the [mLocalFollowLocationState] variable and start/stop requesting sensor
     * events accordingly.
     *
     * @param enabled whether the map follows the user location
     */
    fun enableUserFollowLocation(enabled: Boolean) {
        // getAndSet returns the old value, so a call with the current state does nothing and the
        // yaw-pitch-roll listener is not registered a second time.
        if (mLocalFollowLocationState.getAndSet(enabled) != enabled) {
            // RMMapboxManager.followUserMode is only updated on a real change, together with
            // starting or stopping the sensors.
            RMMapboxManager.followUserMode = enabled
            if (enabled) {
                // start requesting sensor events and register yawpitchroll change listener
                ScarpedApp.getInstance().startRequestingSensorEvents()
                ScarpedApp.getInstance().registerYawPitchRollChangeListener(this)
            } else {
                // stop requesting sensor events and unregister the listener
                ScarpedApp.getInstance().stopRequestingSensorEvents()
                ScarpedApp.getInstance().unregisterYawPitchRollChangeListener(this)
            }
        }
    }

    /**
     * Posted, so the balloon disappears only after the queued map tasks ahead of it have run.
     */
    private fun hideBalloon() {
        RMMapboxManager.runOnMapBoxMap(RMTopoManagerHideBalloon)
    }

    /**
     * Hides each sub-layer of the group; a group that was never built is ignored.
     */
    private fun hideShapeLayer(layerID: String) {
        synchronized(mLayer2LayerNames) {
            val layerNames = mLayer2LayerNames[layerID]
            if (layerNames != null) {
                for (name in layerNames)
                    hideLayer(name)
            }
        }
    }

    /**
     * Highlights shapes as line features on the given source and layer. Only the first shape in
     * iteration order is checked for child_shps; if it lists children, the whole call is replaced
     * by one for those children. Otherwise each shape with at least two coordinates becomes a
     * LineString, and all features go to the map thread in one posted action.
     */
    private fun highlightShapesInternal(
        shapeIDs: HashSet<BigInteger>, sourceID: String, layerID: String
    ) {
        if (shapeIDs.isEmpty()) {
            return
        }

        val shapes = shapeIDs.iterator()
        // The HashSet's iteration order decides which shape counts as first when several are
        // passed.
        val shapeObject = shapeDatabaseAPI.getShapeObject(shapes.next())
        // if "child_shps" is set, convert all child shape ids (fu_db_id) into shape ids and highlight those
        val childShapes = shapeObject.getAttributeValue("child_shps")
        if (childShapes.isEmpty()) {
            // now convert the shapes / GeodCoordHArrays into features
            val features = ArrayList<Feature>()
            var firstColor = 0
            val shapesWithArrows = ShapeIDArray()
            for (shapeID in shapeIDs) {
                val coord = ScarpedApp.getShapeGeometryInGeodCoordinates(shapeID)
                val coordSize = coord.size()
                // A shape with no coordinates ends the whole call, so shapes converted before it
                // are not highlighted either.
                if (coordSize <= 0) {
                    return
                }
                // A single coordinate can't form a line and is skipped; when it is also invalid,
                // the failed conversion is reported as an analytics event.
                if (coordSize == 1L) {
                    val firstCoord = coord.get(0)
                    if (!firstCoord.isValid) {
                        ScarpedApp.getInstance().TrackEvent(
                            "dbg_shape_geom_trafo_failed_on_shape",
                            "shapeID = $shapeID",
                            null
                        )
                    }
                    continue
                }
                // Overwritten for each converted shape, so the posted color is that of the last
                // shape converted.
                firstColor =
                    CommonUtils.getColor(shapeDatabaseAPI.getShapeHighlightColor(shapeID))

                val shapeCoord = ArrayList<Point>(coordSize.toInt())
                for (i in 0 until coordSize.toInt()) {
                    val geodCoord = coord.get(i).geodCoord!!
                    val geodCoordPoint =
                        Point.fromLngLat(geodCoord.lon.toDouble(), geodCoord.lat.toDouble())
                    shapeCoord.add(geodCoordPoint)
                }
                val newFeature =
                    Feature.fromGeometry(LineString.fromLngLats(shapeCoord), JsonObject(), shapeID.toString())
                newFeature.addBooleanProperty("isShape", true)
                features.add(newFeature)
                // Arrow rendering is decided from the first entry of this array only.
                shapesWithArrows.add(shapeID)
            }
            if (!features.isEmpty()) {
                val renderWithArrows = determineRenderWithArrows(shapesWithArrows)
                RMMapboxManager.runOnMapBoxMap(
                    RMTopoManagerHighlightShapes(
                        layerID,
                        sourceID,
                        features,
                        this,
                        renderWithArrows,
                        firstColor
                    )
                )
            }
        } else {
            val token = StringTokenizer(childShapes, ",")
            // Starts from a filter that matches nothing and ORs in one equality per id: "12,15"
            // gives false OR fu_db_id = 12 OR fu_db_id = 15.
            var filter = FilterExpression(false)
            while (token.hasMoreTokens()) {
                val id = token.nextToken()
                filter =
                    filter.FilterOr(shapeDatabaseAPI.filterByAttributeValueEquals("fu_db_id", id))
            }
            val realShapeIDs = HashSet<BigInteger>()
            val shapeIDs2 = shapeDatabaseAPI.filterShapes(filter)
            for (id in 0L until shapeIDs2.size()) {
                realShapeIDs.add(shapeIDs2.get(id.toInt()))
            }
            // Children that list child_shps themselves are resolved again by this recursive call.
            highlightShapesInternal(realShapeIDs, sourceID, layerID)
        }
    }

    /**
     * onMLTFeatureClick - Function to handle clicks on MLT features.
     * For features with an id that's not null the camera is eased to the clicked point.
     * Features with an ID that's null are passed to the map events listener.
     *
     * @param feature
     * @param point
     */
    private fun onMLTFeatureClick(feature: Feature, point: LatLng) {
        if (feature.id() != null) {
            // Without an activity the click is dropped.
            if (activityContext == null) return

            // this will center the map on the selected feature
            easeCameraToPosition(point, 0.0, 300, RMTopoManagerMltFeatureClick(feature, point))
        } else {
            // The listener gets longitude as x and latitude as y.
            mapEventsListener?.onMLTFeatureClick(feature, PointF(point.longitude.toFloat(), point.latitude.toFloat()))
        }
    }

    /**
     * onShapeClick - Function to handle clicks on shape features (markers).
     *
     * @param shapeId
     * @param point
     */
    private fun onShapeClick(shapeId: BigInteger, point: LatLng) {
        // Without an activity the click is dropped before any database lookup.
        if (activityContext == null) return
        // If parent link active: Try to find shape object via ID. If no object found, use clicked object.
        var currentShape: ShapeObject = shapeDatabaseAPI.getShapeObject(shapeId)
        var parentShape: BigInteger = shapeId
        val rawParent = currentShape.getAttributeValue("parent_shp")
        // parent_shp holds a fu_db_id. At most one match is requested, and with no match the
        // clicked shape stays in use.
        if (!rawParent.isEmpty()) {
            val query =
                shapeDatabaseAPI.filterByAttributeValueEquals("fu_db_id", rawParent)
            val resultShapeIds = shapeDatabaseAPI.filterShapes(query, 1L)
            if (!resultShapeIds.isEmpty()) {
                parentShape = resultShapeIds.get(0)
                currentShape = shapeDatabaseAPI.getShapeObject(parentShape)
            }
        }

        // Activate webcam action if appropriate
        if (shapeDatabaseAPI.getClass(parentShape) == "webcam") {
            QuickLinkFactory.showWebcam(RMActivity.getForegroundActivity(), currentShape.getID(), currentShape.getName(), currentShape.getAttributeValue("quelle"), true)
            return
        }

        // this will center the map on the selected marker
        easeCameraToPosition(point, 0.0, 300,
                RMTopoManagerShapeClick(parentShape, point)
        )
    }

    /**
     * Moves the shared map view into the manager's placeholder at index 0, beneath the
     * placeholder's other children. removeView only detaches the view when the placeholder is its
     * parent; under any other parent the second check finds it still attached and skips the add.
     */
    private fun onTopoMapResumeMapView(mapViewLocal: MapView, manager: RMTopoManager) {
        val localParent = mapViewLocal.parent
        if (localParent != null) {
            manager.mMapViewPlaceHolder!!.removeView(mapViewLocal)
        }
        if (mapViewLocal.parent == null) {
            manager.mMapViewPlaceHolder!!.addView(mapViewLocal, 0, RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    private fun onTopoMapResumeMarkerView(mapviewActivity: Activity, marker: Marker): View {
        // The marker's index is resolved once, when the balloon is built, and reused by all three
        // buttons.
        val indexOfMarker = RoutingOverlayHelper.getIndexOfMarker(marker)
        // inflate balloon for the marker
        val holder = LinearLayout(topoMapActivity)
        val view = RMLayoutInflater.from(context).inflate(R.layout.routing_edit_point_balloon, holder)
        // set on-click listeners for the fields in the balloon
        val renameButton = view.findViewById<View>(R.id.grpRenameButton)
        renameButton.setOnClickListener {
            RoutingOverlayHelper.showRenameDialog(mapviewActivity, topoMapActivity, indexOfMarker)
            RMMapboxManager.mapviewMap?.deselectMarker(marker)
        }
        val moveButton = view.findViewById<View>(R.id.grpMoveButton)
        moveButton.setOnClickListener {
            // Moving needs the topo map activity; without it the button only deselects the marker.
            if (topoMapActivity != null)
                RoutingOverlayHelper.moveMarker(topoMapActivity!!, indexOfMarker)
            RMMapboxManager.mapviewMap?.deselectMarker(marker)
        }
        val deleteButton = view.findViewById<View>(R.id.grpDeleteButton)
        deleteButton.setOnClickListener(RoutingMarkerDeleteClickListener(marker, indexOfMarker))

        return view
    }

    //endregion

    @Synchronized
    fun addFeatureForRegion(featureMap: HashMap<String, ArrayList<Any>>, feature: com.cocoahero.android.geojson.Feature, regionName: String): RectF? {

        // Builds UI objects from one outline feature and stores them under the region name,
        // replacing earlier ones; the method is synchronized on the instance. It picks a Polyline
        // and a Marker from them, computes the polyline's bounds when the region is known or has
        // no marker, and adds a title marker at the bounds' center when the feature had none. Only
        // a known region gets the bounds back; any other name gets null.
        var rectBounds: RectF? = null

        var lineString: Polyline? = null
        var marker: Marker? = null

        var barrierPathUIObjects: ArrayList<Any>? = null

        try {

            // A JSONException leaves the list null, so nothing is stored and null is returned.
            barrierPathUIObjects = DataLoadingUtils.createUIObjectsFromFeature(feature, null)

        } catch (e: JSONException) {

            e.printStackTrace()

        }

        if (barrierPathUIObjects != null) {

            featureMap.put(regionName, barrierPathUIObjects!!)

            // Each match overwrites the previous one of its type until both types have been found,
            // then the loop stops.
            for (uiObject in barrierPathUIObjects!!) {

                if (uiObject is Polyline) {

                    lineString = uiObject

                } else if (uiObject is Marker) {

                    marker = uiObject

                }

                if (lineString != null && marker != null)

                    break

            }

            val regionIndex = RMTopoManager.dynamicRegionsAPI.getRegionIndex(regionName)

            // The bounds are needed either to return them for a known region or to place the
            // missing marker.
            if (lineString != null && (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex() || marker == null)) {

                rectBounds = RectF(java.lang.Float.MAX_VALUE, java.lang.Float.MAX_VALUE, -java.lang.Float.MAX_VALUE, -java.lang.Float.MAX_VALUE)

                for (coord in lineString.points) {

                    // union grows the rect; from the inverted start, the first point sets every
                    // edge. Longitude is x and latitude is y.
                    rectBounds.union(coord.longitude.toFloat(), coord.latitude.toFloat())

                }

            }

            if (marker == null) {

                var markerTitle: String

                // Known regions are titled with their display name, others with the raw name from
                // the file.
                if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {

                    markerTitle = RMTopoManager.dynamicRegionsAPI.getRegionDisplayName(regionIndex)

                } else {

                    markerTitle = regionName

                }

                // Example: bounds from lon 10 to 12 and lat 47 to 48 put the marker at lat 47.5,
                // lon 11.
                var lng = LatLng(rectBounds!!.centerY().toDouble(), rectBounds.centerX().toDouble())

                val mbOptions = MarkerOptions().title(markerTitle).position(lng)

                barrierPathUIObjects!!.add(Marker(mbOptions))

            }

            // Unknown names, such as border entries, keep their objects in the map but return
            // null.
            if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {

                return rectBounds

            }

        }

        return null

    }

    //PRIVATE METHODS

    private fun onTrackClick(trackId: Int, point: LatLng) {

        // Without an activity the click does nothing, not even selection.
        if (activityContext != null) {

            // The balloon is placed after the 300 ms camera move ends, because its screen point is
            // computed from the map projection at that moment; a cancelled move shows no balloon.
            easeCameraToPosition(point, 0.0, 300, object : MapboxMap.CancelableCallback {

                override fun onCancel() {
                    //Do nothing
                }

                override fun onFinish() {

                    showTrackBalloon(trackId, GeodCoordFloat(point.getLatitude().toFloat(), point.getLongitude().toFloat()))

                }

            })

            // Renderer highlights are cleared before this track's renderable is highlighted, so
            // only this track stays highlighted in the renderer.
            RMTopoManager.rendererAPI.unhighlightShapeRenderables()

            // selectTrack deselects any other track first.
            selectTrack(trackId, true)

            val renderableId = RMTopoManager.trackManagerAPI.getTrackRenderableId(trackId)

            if (renderableId != scarpedAPI.getInvalidShapeRenderableID()) {

                RMTopoManager.rendererAPI.highlightShapeRenderable(renderableId)   //highlight shape

            }

            if (mapEventsListener != null) {

                mapEventsListener!!.onTrackClick(trackId, PointF(point.getLongitude().toFloat(), point.getLatitude().toFloat()))

            }

        }

    }

    private fun onTrackImageClick(imagePathFile: File) {

        if (mapEventsListener != null) {

            mapEventsListener!!.onTapMarkerFile(imagePathFile)

        }

    }

    /**
     * Restores routing from the template track. The first waypoint is added at the start and every
     * later one at the end, which keeps the stored order. The id is reset afterwards whether or
     * not the track exists, so a restore runs only once per template.
     */
    private fun reinitRoutingWithTemplateTrack() {
        if (trackManagerAPI.trackExists(routingTemplateTrackId)) {
            RoutingOverlayHelper.reinitWithTemplateTrack(routingTemplateTrackId)
            RoutingOverlayHelper.targetHasBeenSet = true
            val waypts: WaypointArray = trackManagerAPI.getWaypoints(routingTemplateTrackId)
            val numWp: Long = waypts.size()
            var i: Long = 0
            while (i < numWp) {
                // Example: waypoints A, B, C are added as A at the start, then B and C appended,
                // giving A, B, C.
                val position: RoutingOverlayHelper.NEW_WAY_POINT_POSITION = if (i == 0L) {
                    RoutingOverlayHelper.NEW_WAY_POINT_POSITION.AT_START
                } else {
                    RoutingOverlayHelper.NEW_WAY_POINT_POSITION.AT_END
                }
                val coord = waypts.get(i.toInt()).getCoord()
                val wp = LatLng(coord.getLat().toDouble(), coord.getLon().toDouble())
                val name: String = waypts.get(i.toInt()).getName()
                RoutingOverlayHelper.addWayPoint(wp, position, name)
                i++
            }
            if (topoMapActivity != null) {
                val hOverlay: GraphHopperRoutingOverlay? = (topoMapActivity as RMTopoMap).getGraphHopperRoutingOverlay()
                hOverlay?.updateRoute()
            }
            // The camera frames the template track after the route has been updated.
            topoMapActivity?.easeCameraToTrackBoundingBox(routingTemplateTrackId)
        }
        routingTemplateTrackId = TrackManagerAPI.getInvalidTrackId()
    }

    private fun removeTrackIconFeature(trackId: Int) {
        synchronized(trackIconsFeatures) {
            // Removes every icon feature that the predicate matches for this track id, under the
            // list's lock.
            trackIconsFeatures.removeAll(RemoveTrackIconFeaturePredicate(trackId))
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
            // Removes only this track's image features; the other tracks' images stay in the list.
            trackImagesFeatures.removeAll(RemoveTrackImageFeaturesPredicate(trackId))
        }
    }

    private fun showShapeLayer(layerID: String) {
        synchronized(mLayer2LayerNames) {
            val layerNames = mLayer2LayerNames[layerID]
            if (layerNames != null) {
                for (layerName in layerNames) {
                    // Shows every sub-layer of the group; a group that was never built is ignored.
                    showLayer(layerName)
                }
            }
        }
    }

    private fun showTrack(trackId: Int) {
        RMMapboxManager.Companion.runOnMapBoxMap(ShowTrack(trackId, this))
    }

    /**
     * Turns the tapped coordinate into a screen point with the current projection; mapviewMap is
     * dereferenced with !!, so the map must exist.
     */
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
        // The started flag is shared through the RMMapboxManager companion, so the account
        // manager, map view and map listeners are set up only once even when several activities
        // call this.
        if (!RMMapboxManager.Companion.started.getAndSet(true)) {

            RMMapboxManager.Companion.startMapboxAccountManager(context)

            //Create mapview
            RMMapboxManager.Companion.createMapView(savedInstanceState)

            RMMapboxManager.Companion.mapView!!.addOnCameraDidChangeListener(CompassCameraChangeListener(this))

            RMMapboxManager.Companion.runOnMapBoxMap(MapListenersSetupAction(this))
        }
        // Touch setup is posted on every call, 500 ms later, so each new activity gets it as well.
        CommonUtils.runOnMainThread(MapTouchSetupRunnable(this), 500)
    }

    private fun onTopoMapResumeMarkerClick(marker: Marker, markerIndex: Int, markerView: View?) {

        RMMapboxManager.Companion.mapviewMap?.deselectMarker(marker)

        RoutingOverlayHelper.removeMarker(RMTopoManager.topoMapActivity, markerIndex)

    }

    //INNER CLASSES

    // Not used: the icon and image features carry the track id as their feature id, which the
    // top-level RemoveTrackIconFeaturePredicate / RemoveTrackImageFeaturesPredicate match; no
    // feature gets the MainConfig track-id properties these two filters compare.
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

    /*** Adds all Shapes of the given ShapeLayer to topo map
     * @param layerID: Shape layer to be added to topo map
     * @param shapeIDs: Shapes to be added to topo map
     * @return true if shapes were added, false if shape creation was cancelled or a shape geometry could not be read
     */
    @Synchronized
    fun addShapesToTopoMap(layerID : String, shapeIDs : ShapeIDArray) : Boolean
    {
        // The way-state layer gets route-specific icons, colors and label positions below.
        val isRouteLayer = (layerID == WayStateLayerID)

        // initialize shape information
        val RED_ROUTE_COLOR = Color.argb(0xFF,0xFF,0,0)
        val GREEN_ROUTE_COLOR = Color.argb(0xFF,0,0xFF,0)
        val UNKNOWN_ROUTE_COLOR = Color.argb(0xFF,0xFF,0xFF,0)   // yellow

        // Line features grouped by color int; each color becomes one source and one layer.
        var sourceLayerMap = hashMapOf<Int, ArrayList<Feature>>()
        // Icon features grouped by icon file name; each icon becomes one symbol layer.
        var symbolLayerMap = hashMapOf<String, ArrayList<Feature>>()

        // fill line collections and symbol collections
        val numShapes = shapeIDs.size()
            for (i in 0 until numShapes) {
                // Checked for each shape, so stopping the activity ends the build quickly; false
                // makes the caller drop the reserved group.
                if (shouldCancelShapeCreation) { return false }

                val shapeID = shapeIDs[i.toInt()]
                val shapeType = shapeDatabaseAPI.getClass(shapeID)
                // Shapes of class geography are left out entirely.
                if ("geography" == shapeType)
                    continue

                val shapeGeom = ScarpedApp.getShapeGeometryInGeodCoordinates(shapeID)
                val numPts = shapeGeom.size()


                // Shapes with no coordinates are skipped silently; only a single invalid
                // coordinate aborts the whole layer.
                if (numPts > 0) {
                    // check shape data
                    if ((numPts == 1L) && !(shapeGeom[0].isValid())) {
                        Log.e("TopoMapShapes", "failed getting geometry: shapeID = $shapeID, layerID = $layerID")
                        ScarpedApp.getInstance().TrackEvent("dbg_shape_geom_trafo_failed_on_shape", "shapeID = $shapeID, layerID = $layerID", null)
                        return false
                    }

                    // get shapes icon (if there is one assigned)
                    var pathCondition : PathConditionStatus = PathConditionStatus.unknown
                    // Ordinary layers take the icon attribute. Route shapes get an icon only when
                    // blocked, and their path condition is also what colors their line below.
                    var shapeIcon =
                        if (!isRouteLayer) {
                            // get shape and shapes style
                            val shapeEnts = shapeDatabaseAPI.getShapeObject(shapeID)
                            shapeEnts.getAttributeValue("icon")
                        } else {
                            pathCondition = shapeDatabaseAPI.getPathCondition(shapeID).status
                            when (pathCondition) {
                                PathConditionStatus.red_and_blocked -> "icon_road_blocked.png"
                                else -> null
                            }
                        }

                    if (null != shapeIcon) {
                        // Get distance
                        var distance = try {
                            // A shape without a parsable distance is skipped completely, its line
                            // included, because continue moves on to the next shape.
                            shapeDatabaseAPI.getShapeObject(shapeID).getAttributeValue("distance").toFloat()
                        } catch (e: Exception) {
                            continue
                        }
                        if (numPts > 1) {
                            // Line shapes place their icon by icon_dist; without it, the distance
                            // is scaled by the configured cull factor.
                            distance = try {
                                shapeDatabaseAPI.getShapeObject(shapeID).getAttributeValue("icon_dist").toFloat()
                            } catch (e: Exception) {
                                distance * scarpedApp.scarpedApp.getConfigurationAPI().getConfiguration().getFloat("SHAPELIB_SHAPE_DATABASE/LINESTRING_ICON_CULL_DIST_FACTOR")
                            }
                        }

                        if (!symbolLayerMap.containsKey(shapeIcon)) {
                            symbolLayerMap[shapeIcon] = ArrayList()
                        }
                        var indexCoord = 0  // Currently the first coordinate is always used for the position.
                        if (isRouteLayer)
                        {   // for route labels, put in centre of route
                            // Example: 7 points on the route layer put the label on index 3, the
                            // middle point.
                            indexCoord = (shapeGeom.size() / 2).toInt()
                        }
                        val coord = shapeGeom[indexCoord].geodCoord
                        val shapeGeomLastPoint = Point.fromLngLat(coord.lon.toDouble(), coord.lat.toDouble())
                        val shapeSymbol = Feature.fromGeometry(shapeGeomLastPoint, JsonObject(), shapeID.toString())
                        shapeSymbol.addStringProperty("icon", shapeIcon)
                        shapeSymbol.addBooleanProperty("isShape", true)
                        shapeSymbol.addNumberProperty("distance", distance)
                        symbolLayerMap[shapeIcon]?.add(shapeSymbol)
                    }

                    // Only shapes with at least two points can form a line.
                    if (numPts > 1) { // line style
                        // get shape and shapes style
                        val color =
                            if (isRouteLayer) {
                                // Route lines take their color from the path condition: red for
                                // red or blocked, green for green, the stored shape color for
                                // unknown, and yellow for any other state.
                                when (pathCondition) {
                                    PathConditionStatus.red, PathConditionStatus.red_and_blocked -> RED_ROUTE_COLOR
                                    PathConditionStatus.green -> GREEN_ROUTE_COLOR
                                    PathConditionStatus.unknown -> CommonUtils.getColor(shapeDatabaseAPI.getShapeColor(shapeID))
                                    else -> UNKNOWN_ROUTE_COLOR
                                }
                            }
                            else {
                                CommonUtils.getColor(shapeDatabaseAPI.getShapeColor(shapeID))
                            }

                        // Add the loaded value to the lines map.
                        val lineCoordinates = MutableList(numPts.toInt()) {
                            // Each point is read through its geodCoord with !!, so every
                            // coordinate of the shape must carry one.
                            val geodPos = shapeGeom[it].geodCoord!!
                            Point.fromLngLat(geodPos.lon.toDouble(), geodPos.lat.toDouble())
                        }

                        val shape = Feature.fromGeometry(
                            LineString.fromLngLats(lineCoordinates),
                            JsonObject(),
                            shapeID.toString())
                        shape.addNumberProperty("color", color)
                        shape.addBooleanProperty("isShape", true)

                        // Get distance
                        val distance = try {
                            // The same distance is read again for the line, which is skipped when
                            // it can't be parsed.
                            shapeDatabaseAPI.getShapeObject(shapeID).getAttributeValue("distance").toFloat()
                        } catch (e: Exception) {
                            continue
                        }
                        shape.addNumberProperty("distance", distance)
                        // Shapes with identical colors share one feature list and so one layer.
                        if (!sourceLayerMap.containsKey(color)) {
                            sourceLayerMap[color] = ArrayList<Feature>()
                        }
                        sourceLayerMap[color]?.add(shape)
                    }
                }
            }

        val symbolsAsLayer = arrayListOf<SourceLayer>();
        val linesAsLayer = arrayListOf<SourceLayer>();

        // Example: layer 42 and icon hut.png give source shapeLayerSource_42_hut.png and layer
        // SHAPE_LAYER_42_hut.png. The group's cull distance comes from its first feature only.
        symbolLayerMap.forEach { (iconString: String?, coord : MutableList<Feature>) ->
            val layerSource = SourceLayer()
            val collection = FeatureCollection.fromFeatures(coord)
            layerSource.sourceID = "shapeLayerSource_" + layerID + "_" + iconString
            layerSource.layerID = LayerBaserNameShape + layerID + "_" + iconString
            layerSource.icon = coord[0].getStringProperty("icon")
            layerSource.distance = coord[0].getNumberProperty("distance").toFloat()
            layerSource.collection = collection
            symbolsAsLayer.add(layerSource)
        }

        // Example: an opaque red route line has the color int -65536, which gives the layer
        // SHAPE_LAYER_WayState_-65536.
        sourceLayerMap.forEach { (colorInt : Int?, coord : MutableList<Feature>) ->
            val layerSource = SourceLayer()
            val strColor = colorInt.toString()
            val collection = FeatureCollection.fromFeatures(coord)
            layerSource.sourceID = "shapeLayerSource_" + layerID + "_" + strColor
            layerSource.layerID = LayerBaserNameShape + layerID + "_" + strColor
            layerSource.color = coord[0].getNumberProperty("color").toInt()
            layerSource.distance = coord[0].getNumberProperty("distance").toFloat()
            layerSource.collection = collection
            linesAsLayer.add(layerSource)
        }

        // One decision for the whole layer, taken from its first shape.
        val useArrows = determineRenderWithArrows(shapeIDs)
        // Only queued here: true means the features were collected, not that they are already on
        // the map.
        RMMapboxManager.runOnMapBoxMap {
            addShapesToTopoMap(layerID, linesAsLayer, useArrows, symbolsAsLayer)
        }

        return true
    }

    /** Adds symbol with specified bitmap at the specified location in the topo map. Bitmap is registered by id. A symbol
     * with the same id, location and bitmap is not added again unless force is set.
     * @param id: ID of the symbol to be added to the topo map
     * @param lonLat: Location of the symbol to be added to the topo map
     * @param icon: Bitmap of the icon for the symbol to be added to the topo map
     * @param force: If set to false, a symbol already registered with the same location and bitmap is not added again. Otherwise
     *             the symbol is added without checking to be already registered
     */
    @JvmOverloads
    fun addSymbol(id : String, lonLat : PointF, icon : Bitmap, force : Boolean = false)
    {
        val bitmapAndPos = Pair.create(lonLat, icon)
        synchronized(mAddedSymbols){
            // Pair.equals compares both parts. PointF compares coordinates, but Bitmap has no
            // content comparison, so a new bitmap object with the same pixels still triggers a
            // re-add.
            if (force || bitmapAndPos != mAddedSymbols[id]) {
                mAddedSymbols[id] = bitmapAndPos
                // Posted while the lock is held, so the stored entry and the queued addition are
                // made together.
                RMMapboxManager.runOnMapBoxMap(AddSymbolAction(id, lonLat, icon))
            }
        }
    }

    /**
     * Shows or hides the given shapelayer depending on whether its rendering should be active
     * @param layerID: ID of the layer to be adjusted
     */
    fun adjustShapeLayerVisibility(layerID: String)
    {
        // Way-state lines are shown only while paths render by condition. Every other group id is
        // parsed as a shape layer number, and a non-numeric id or a failed lookup hides the group.
        var isShowingShouldBeActive =
            if (layerID == WayStateLayerID) { // special case: active route
                (shapeDatabaseAPI.getPathRenderingStyle() == de.jalmetix.scarpedAPI.ShapeDatabaseAPI.PathRenderStyle.path_condition)
            } else {
                try {
                    shapeLayersAPI.isRenderingEnabled(layerID.toLong())
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                    false
                }
            }

        if (isShowingShouldBeActive) {
            showShapeLayer(layerID)
        } else {
            hideShapeLayer(layerID)
        }
    }

    /*** Waits on the map thread until the map view is available, then calls enableUserFollowLocation(false) if follow user mode is active
     */
    fun checkTrackingToBeEnabled() {
        RMMapboxManager.runOnMapBoxMap{
            while (null == RMMapboxManager.mapviewMap);

            if (RMMapboxManager.followUserMode) {
                enableUserFollowLocation(false)
            }
        }
    }

    fun clearMLTPosLabels() {
        // Runs on the map thread. Only markers still on the map are removed, and both label maps
        // are emptied even when their markers are already gone.
        RMMapboxManager.runOnMapBoxMap {
            val mapviewMap = RMMapboxManager.mapviewMap

            getMMLTUserPosLabels().forEach { marker ->
                if (mapviewMap!!.annotations.contains(marker.value)) {
                    mapviewMap.removeMarker(marker.value)
                }
            }
            getMMLTUserPosLabels().clear()
            getMMLTDevicePosLabels().forEach { marker ->
                if (mapviewMap!!.annotations.contains(marker.value)) {
                    mapviewMap.removeMarker(marker.value)
                }
            }
            getMMLTDevicePosLabels().clear()
        }
    }

    fun clearTracksImages() {
        CommonUtils.runOnBackgroundThread(BackgroundHandlerName) {
        }
    }
    fun closeSelectedShapeMarkerInfoWindow() {
        if (mapEventsListener != null) {
            mapEventsListener!!.setBalloonInfoWindowVisibility(false)
        }
    }

    /*** Computes a distance (in Meters) for the given zoom level; returns -1 if no map view is available*/
    fun computeDistanceFromZoom(zoom: Double): Double {
        // Example: zoom 10 gives 40000000 / 1024 = 39062.5 m, and each further zoom step halves
        // the distance; the map is only checked for presence and is not used in the formula.
        return if(RMMapboxManager.mapviewMap!==null){
            4E7 / Math.pow(2.0, zoom)
        }else{
            (-1.0)
        }
    }

    /*** Computes the zoom level for the given distance (in Meters), limited to the zoom range of the map view; returns -1 if no map view is available*/
    fun computeZoomFromDistance(dist: Float): Double {
        val mapV = RMMapboxManager.mapviewMap
        return if(mapV !== null){
            // Inverse of computeDistanceFromZoom: 39062.5 m gives log2(1024) = 10. The result is
            // clamped to the map's minimum and maximum zoom, so a distance of 0, which gives
            // infinity, ends at the maximum zoom.
            val zoomValue = Math.log(4E7 / dist) / Math.log(2.0)
            Math.min(Math.max(mapV.getMinZoomLevel(), zoomValue), mapV.getMaxZoomLevel())
        }else{
            (-1.0)
        }
    }

    /*** converts a desired geographic position to  screen device position*/
    fun convertToViewCoordinates(lonLat : PointF) : PointF? {
        var screenFromLatLon : PointF? = null
        val mapbox = RMMapboxManager.mapviewMap
        if(mapbox!==null){
            val projection= mapbox.projection
            if(projection!==null){
                // The PointF carries longitude in x and latitude in y, so they are swapped into
                // LatLng order.
                val mapLocation = LatLng(lonLat.y.toDouble(), lonLat.x.toDouble())
                screenFromLatLon = projection.toScreenLocation(mapLocation)
            }
        }
        return screenFromLatLon
    }

    fun createRegionSelectionOverlay(){
        val context = ScarpedApp.getInstance()
        // Picks the cache for the season in effect; each season is loaded once, from an outlines
        // file and a bound file.
        val index2Names = if(showWinterStyle())winterRegionsOutlines else summerRegionsOutlines
        // An empty cache triggers loading. If both files fail, the cache stays empty and the next
        // call tries again.
        if(index2Names.isEmpty()) {
            val filenames = if (showWinterStyle()) arrayOf("outlines-winter.json", "bound-winter.json") else arrayOf("outlines.json", "bound.json")
            for (filename in filenames) {
                try {
                    // try to load the regions outlines and extract the shape attributes
                    // into a LUT
                    val regionBoundaryGeoJSON = CommonUtils.loadGeoJSONFromFileUrl("file://" + context.getPersistentsPath() + "outlines/" + filename)
                    for(f in regionBoundaryGeoJSON.features){
                        val name = f.properties.optString("Name")
                        // Entries are keyed by the feature's Name property; a missing Name gives
                        // the empty string from optString.
                        addFeatureForRegion(index2Names, f, name)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
            }
        }

        val boundsLinesFeatures = arrayListOf<Feature>()
        val featuresTextsFeatures = arrayListOf<Feature>()
        val featuresTextImages = hashMapOf<String, Bitmap>()
        val regionCount = dynamicRegionsAPI.getRegionCount()
        // Labels are made only for regions that are in the dynamic region list, in the cache, and
        // purchased.
        for(idx in 0 until regionCount ){
            val regionName = dynamicRegionsAPI.getName(idx)
            val region = index2Names[regionName] ?: continue
            val regionIDm = dynamicRegionsAPI.getRegionIndex(dynamicRegionsAPI.getName(idx))
            if(regionIDm == DynamicRegionsAPI.getInvalidRegionIndex())
                continue
            if(dynamicRegionsAPI.isPurchase(regionIDm)){
                // No line features are requested here, so purchased regions contribute label icons
                // only.
                addObjects(region, regionIDm, null,
                    featuresTextsFeatures, featuresTextImages)
            }
        }

        for(regionName in index2Names.keys){
            // Only cache keys starting with bound become border lines, drawn in their own colors
            // and without labels.
            if(!regionName.startsWith("bound"))
                continue

            val border = index2Names[regionName] ?: continue
            addObjects(border, DynamicRegionsAPI.getInvalidRegionIndex(), null,
                boundsLinesFeatures, null, null)
        }

        if(!boundsLinesFeatures.isEmpty()) {
            // The source and the layer share one name per season.
            val boundsLinesLayerName = if(showWinterStyle()) LayerNameWinterRegionsFeaturesLines else LayerNameSummerRegionsFeaturesLines
            val boundsLinesSourceName = if(showWinterStyle()) LayerNameWinterRegionsFeaturesLines else LayerNameSummerRegionsFeaturesLines
            val boundsLines = FeatureCollection.fromFeatures(boundsLinesFeatures)
            val boundsLinesGeoJSONSource = GeoJsonSource(boundsLinesSourceName, boundsLines)
            RMMapboxManager.runOnMapBoxMap(CreateRegionSelectionOverlayAction(boundsLinesLayerName, boundsLinesSourceName, boundsLinesGeoJSONSource))
        }

        if(!featuresTextsFeatures.isEmpty()){
            val featuresTextsName = if(showWinterStyle()) LayerNameWinterRegionsFeaturesTexts else LayerNameSummerRegionsFeaturesTexts
            val featuresTextsSourceName = if(showWinterStyle()) LayerNameWinterRegionsFeaturesTexts else LayerNameSummerRegionsFeaturesTexts
            val features = FeatureCollection.fromFeatures(featuresTextsFeatures)
            val featuresGeoJSONSource = GeoJsonSource(featuresTextsSourceName, features)
            // Features travel together with their label images, since each label feature refers to
            // its image by region name.
            RMMapboxManager.runOnMapBoxMap(CreateRegionSelectionOverlayWithTextAction(featuresTextsName, featuresTextsSourceName, featuresGeoJSONSource, featuresTextsFeatures, featuresTextImages, this))
        }

        invalidateMapView()
    }


    fun createShapeLayer(layerID: Long) {
        // Without a loaded style nothing is reserved, so a later call builds the layer.
        if(!mapStyleIsLoaded())
            return

        synchronized(mLayer2LayerNames){
            // Shape layers belong to one active region; switching regions removes every group
            // before this layer is built.
            if(dynamicRegionsAPI.getActiveRegion() != mLastRegionUsedToCreateShapeLayers){
                removeAllShapeLayers()
                mLastRegionUsedToCreateShapeLayers = dynamicRegionsAPI.getActiveRegion()
            }
        }
        synchronized(mLayer2LayerNames){
            // An existing group, even an empty one, means the layer was built or is being built,
            // so only its visibility is updated on the map thread.
            if(mLayer2LayerNames[layerID.toString()] != null){
                RMMapboxManager.runOnMapBoxMap {
                    adjustShapeLayerVisibility(layerID.toString())
                }
                return
            } else {
                // Reserved under the lock before the slow build, so a second call for the same
                // layer takes the branch above instead of building it twice.
                mLayer2LayerNames.put(layerID.toString(), HashSet())
            }
        }

        // filter/blacklist(s) go here
        val shapeLayerName = shapeLayersAPI.getShapeLayerName(layerID)
        val shapeLayerMame = shapeLayerName.lowercase(Locale.getDefault())
        // Layers whose lowercased name starts with geogra are skipped but keep their empty
        // reservation, so later calls only adjust visibility.
        if(shapeLayerMame.startsWith("geogra")){
            Log.d("ShapeLayers", "skipping layer " + layerID + " " + shapeLayerMame)
            return
        }

        // build a list of the shape ids in this layer
        val shapeIDsInLayer = shapeLayersAPI.listShapeIDsInLayer(layerID)
        // An empty layer keeps its empty reservation as well.
        if(shapeIDsInLayer.isEmpty())
            return

        val resultingShapeIDs = ShapeIDArray()
        val shapeCount = shapeIDsInLayer.size()
        for(idx in 0 until shapeCount){
            val shapeID = shapeIDsInLayer[idx.toInt()]
            val shapeObject = shapeDatabaseAPI.getShapeObject(shapeID)

            // shapes with child shapes are replaced by their children
            val childIDs = shapeObject.getAttributeValue("child_shps")
            // A shape that lists child_shps is replaced by its children, found by ORing one
            // fu_db_id equality per listed id.
            if(childIDs.isNotEmpty()){
                val tok = StringTokenizer(childIDs, ",")
                var fu_db_id_filter = FilterExpression(false)
                while(tok.hasMoreTokens()){
                    fu_db_id_filter = fu_db_id_filter.FilterOr(shapeDatabaseAPI.filterByAttributeValueEquals("fu_db_id", tok.nextToken()))
                }
                val children = shapeDatabaseAPI.filterShapes(fu_db_id_filter)
                val shapeCount = children.size()
                for(idx in 0 until shapeCount){
                    resultingShapeIDs.add(children[idx.toInt()])
                }
            } else {
                resultingShapeIDs.add(shapeID)
            }
        }

        // A cancelled or failed build drops the reservation, so the next resume or style load
        // tries again.
        if(shouldCancelShapeCreation || !addShapesToTopoMap(layerID.toString(), resultingShapeIDs)){
            synchronized(mLayer2LayerNames) { mLayer2LayerNames.remove(layerID.toString()) }
        }
    }

    /**
     * Registers two images tinted with the given color in the style, one per name and color, and
     * reuses them when the style already holds them. Below zoom 12 the plain line image is the
     * pattern; from zoom 12 on, the arrow image.
     */
    fun createShapeLinePatternProperty(color: Int): PropertyValue<Expression> {
        val mapboxMap = RMMapboxManager.mapviewMap
        val shapeLinesBitmapName = "topomap_line_color_$color"
        val shapeLinesBitmap = mapboxMap?.style?.getImage(shapeLinesBitmapName) ?: run {
            val shapeLineImageView = ImageView(context)
            shapeLineImageView.adjustViewBounds = true
            shapeLineImageView.maxWidth = 64
            shapeLineImageView.maxHeight = 64
            shapeLineImageView.layoutParams = LinearLayout.LayoutParams(1, 1)
            shapeLineImageView.setImageResource(R.drawable.topomap_line)
            shapeLineImageView.imageTintList = ColorStateList.valueOf(color)

            // The result of addImage is not used; the step expression refers to the images by name
            // only.
            mapboxMap?.style?.addImage(shapeLinesBitmapName, Utils.loadBitmapFromView(shapeLineImageView))
        }

        val shapeArrowBitmapName = "topomap_arrow_color_$color"
        val shapeArrowBitmap = mapboxMap?.style?.getImage(shapeArrowBitmapName) ?: run {
            val shapeArrowImageView = ImageView(context)
            shapeArrowImageView.adjustViewBounds = true
            shapeArrowImageView.maxWidth = 128
            shapeArrowImageView.maxHeight = 128
            shapeArrowImageView.setImageResource(R.drawable.topomap_arrow)
            shapeArrowImageView.imageTintList = ColorStateList.valueOf(color)

            mapboxMap?.style?.addImage(shapeArrowBitmapName, Utils.loadBitmapFromView(shapeArrowImageView))
        }

        return PropertyFactory.linePattern(Expression.step(Expression.zoom(),
            Expression.literal(shapeLinesBitmapName),
            Expression.stop(12, shapeArrowBitmapName)))
    }

    fun createShapeLineWidthProperty(renderWithArrows: Boolean): PropertyValue<Expression> {
        // Arrow patterns are 8 px wide below zoom 12 and 16 px from zoom 12; plain lines are 1 dp
        // and 2 dp converted to pixels.
        val shapeLineWidth: Number = if(renderWithArrows) 8 else CommonUtils.convertDpToPixel(1f)
        val shapeLineWidthZoomed: Number = if(renderWithArrows) 16 else CommonUtils.convertDpToPixel(2f)
        return PropertyFactory.lineWidth(Expression.step(Expression.zoom(),
            shapeLineWidth,
            Expression.stop(12, shapeLineWidthZoomed)))
    }

    fun createTrackLineOpacityProperty(trackId: Int): PropertyValue<Expression> {
        // Selected, permanently selected and routing tracks are fully opaque at every zoom. Other
        // tracks fade in like shape lines, from the zoom for twice the track's cull distance to
        // half a level above it.
        return if(trackId == currentlySelectedTrack || ScarpedApp.getPermanentlySelectedTrackIDs().contains(BigInteger.valueOf(trackId.toLong())) || trackManagerAPI.getCurrentRoutingTrack() == trackId){
            PropertyFactory.lineOpacity(Expression.abs(SELECTED_TRACK_OPACITY))
        } else {
            val cullZoom = computeZoomFromDistance(trackManagerAPI.getTrackCullDistance(trackId) * lineCullDistanceFactor).toFloat()
            PropertyFactory.lineOpacity(Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.stop(cullZoom, 0.0f),
                Expression.stop(cullZoom + 0.5, SELECTED_TRACK_OPACITY)
            ))
        }
    }

    /**
     * Same pattern scheme as for shapes but with track-prefixed image names, so a track and a
     * shape of the same color register separate images.
     */
    fun createTrackLinePatternProperty(color: Int): PropertyValue<Expression> {
        val mapboxMap = RMMapboxManager.mapviewMap
        val trackLineBitmapName = "topomap_track_line_color_$color"
        val trackLineBitmap = mapboxMap?.style?.getImage(trackLineBitmapName) ?: run {
            val shapeLineImageView = ImageView(context)
            shapeLineImageView.adjustViewBounds = true
            shapeLineImageView.maxWidth = 64
            shapeLineImageView.maxHeight = 64
            shapeLineImageView.layoutParams = LinearLayout.LayoutParams(1, 1)
            shapeLineImageView.setImageResource(R.drawable.topomap_line)
            shapeLineImageView.imageTintList = ColorStateList.valueOf(color)

            mapboxMap?.style?.addImage(trackLineBitmapName, Utils.loadBitmapFromView(shapeLineImageView))
        }

        val shapeArrowBitmapName = "topomap_track_arrow_color_$color"
        val shapeArrowBitmap = mapboxMap?.style?.getImage(shapeArrowBitmapName) ?: run {
            val shapeArrowImageView = ImageView(context)
            shapeArrowImageView.adjustViewBounds = true
            shapeArrowImageView.maxWidth = 128
            shapeArrowImageView.maxHeight = 128
            shapeArrowImageView.setImageResource(R.drawable.topomap_arrow)
            shapeArrowImageView.imageTintList = ColorStateList.valueOf(color)

            mapboxMap?.style?.addImage(shapeArrowBitmapName, Utils.loadBitmapFromView(shapeArrowImageView))
        }

        return PropertyFactory.linePattern(Expression.step(Expression.zoom(),
            Expression.literal(trackLineBitmapName),
            Expression.stop(12, shapeArrowBitmapName)))
    }


    /**
     * This method creates a width property to adjust the width of track lines
     */
    fun createTrackLineWidthProperty(): PropertyValue<Expression> {
        val low_zoom_factor = 8
        val high_zoom_factor = 16
        val high_zoom_levels_boundary = 12

        // The width steps from 8 to 16 at zoom 12, with no interpolation in between.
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
        val lats = FloatArray(1);
        val lons = FloatArray(1);
        val alts = FloatArray(1);
        // Retries every 100 ms on the main thread until the style exists.
        if (RMMapboxManager.mapviewMap?.style == null) {
            // style is not loaded yet, try again later
            CommonUtils.runOnMainThread({ createTrackOverlay(trackId) }, 100)
            return;
        }
        val numSamples: Long = trackManagerAPI.calculateSampleCount(trackId);
        val points: MutableList<Point?> = ArrayList<Point?>(numSamples.toInt())
        // A track with no samples yields an empty line.
        for (sampleIndex in 0..<numSamples) {
            // The one-element arrays receive this sample's values; each point is copied out before
            // the next call overwrites them.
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
        // Ids are the base name plus the track id, for example SOURCE_TRACK_BASE_7 and
        // LAYER_TRACK_BASE_7, which removeAllTracks finds by prefix.
        val newSourceId: String = SourceBaseNameTrack + trackId.toString()
        val newLayerId: String = LayerBaseNameTrack + trackId.toString()
        val newSource = GeoJsonSource(newSourceId, trackLineFeatureCollection)
        val newLayer: LineLayer = LineLayer(newLayerId, newSourceId).withProperties(
                *arrayOf<PropertyValue<*>?>(lineWidth, linePattern, lineOpacity)
        )
        // we replace any existing mapbox source and layer for the TRACK OVERLAY
        // and add both to the map
        val mapviewMap = RMMapboxManager.mapviewMap
        // The layer is removed before its source, since a source still used by a layer can't be
        // removed.
        mapviewMap?.style?.removeLayer(newLayerId)
        mapviewMap?.style?.removeSource(newSourceId)
        mapviewMap?.style?.addSource(newSource)
        // The recording track goes under the tracking upper mark, every other track under the
        // tracks upper mark.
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
        synchronized(mLayer2LayerNames) {
            // Same region check as in createShapeLayer: a region change removes every group first.
            if (dynamicRegionsAPI.activeRegion != mLastRegionUsedToCreateShapeLayers) {
                removeAllShapeLayers()
                mLastRegionUsedToCreateShapeLayers = dynamicRegionsAPI.activeRegion
            }
        }

        // if the layer already exists, we just adjust its visibility
        synchronized(mLayer2LayerNames) {
            val WayStateLayerNamesPtr =
                mLayer2LayerNames[WayStateLayerID]
            // An existing way-state group only has its visibility updated on the map thread.
            if (WayStateLayerNamesPtr != null) {
                RMMapboxManager.Companion.runOnMapBoxMap(
                    { adjustShapeLayerVisibility(WayStateLayerID) })
                return
            }
            // Reserved before the slow filter and build, so a concurrent call takes the visibility
            // branch instead.
            mLayer2LayerNames.put(WayStateLayerID, HashSet())
        }

        // obtain all the available sets of waystates
        val allWayStateShapeIDsArray: ShapeIDArray = shapeDatabaseAPI.filterShapes(
                shapeDatabaseAPI.filterByClassNameEquals("waysnet")
        )
        // With no waysnet shapes the empty reservation stays, so later calls only adjust
        // visibility.
        if (allWayStateShapeIDsArray.isEmpty()) {
            // if we got no shapes something is wrong
            return
        }
        var result = false
        if (!shouldCancelShapeCreation) {
            result = addShapesToTopoMap(WayStateLayerID, allWayStateShapeIDsArray)
        }
        // A cancelled or failed build drops the reservation so it can be tried again.
        if (!result) {
            synchronized(mLayer2LayerNames) { mLayer2LayerNames.remove(WayStateLayerID) }
        }
    }

    /**
     * Returns true if the first of the shapes is in the "tours" or "tourstages" search category
     */
    fun determineRenderWithArrows(shapeIDs: ShapeIDArray): Boolean {
        // Only the first shape's categories are checked; an empty array gives false.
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
        // The map is checked before posting and again inside the task, where a missing map skips
        // the move. The padding is 0.
        if (RMMapboxManager.mapviewMap != null) {
            RMMapboxManager.Companion.runOnMapBoxMap {
                RMMapboxManager.mapviewMap?.easeCamera(CameraUpdateFactory.newLatLngBounds(bb, 0), durationMs)
            }
        }
    }

    fun easeCameraToPosition(
            position: LatLng, zoom: Double,
            durationMs: Int, callback: MapboxMap.CancelableCallback?
    ) {
        // Without a map nothing is posted and the callback never runs, so click handlers that show
        // a balloon on finish show none.
        if (RMMapboxManager.mapviewMap != null) {
            RMMapboxManager.Companion.runOnMapBoxMap(EaseCameraToPositionAction(position, zoom, durationMs, callback))
        }
    }

    fun flyToUser() {
        RMMapboxManager.Companion.flyToUser()
    }

    /**
     * Builds the next two-digit selection name from the stored last id without storing anything;
     * generateNewID is what advances the stored id.
     */
    fun generateName(): String {
        var nextID: Long = getLastID() + 1
        // Example: a last id of 99 gives 100, and 100 mod 100 is 0, which becomes 1 and the name
        // Selection#01; a last id of 41 gives Selection#42.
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
    val cameraPosition: LatLng get() {
        // Center of the currently visible bounds; (0, 0) without a map.
        if (RMMapboxManager.mapviewMap != null) {
            return RMMapboxManager.mapviewMap!!.getProjection().getVisibleRegion().latLngBounds.getCenter()
        }
        return LatLng(0.0, 0.0)
    }

    //==============================================================================================
    // Request camera rotation data
    //==============================================================================================
    fun getCameraRotation(): Double {
        // Bearing in degrees; updateCompassOrientation turns the compass by 360 minus this value,
        // so a bearing of 90 gives 270.
        if (RMMapboxManager.mapviewMap != null) {
            return RMMapboxManager.mapviewMap!!.getCameraPosition().bearing
        }
        return 0.0
    }

    //==============================================================================================
    // Request camera zoom level data
    //==============================================================================================
    fun getCameraZoomLevel(): Double {
        // Without a map, the zoom RMMapboxManager starts with is reported.
        if (RMMapboxManager.mapviewMap != null) {
            return RMMapboxManager.mapviewMap!!.getCameraPosition().zoom
        } else {
            return RMMapboxManager.Companion.initialZoom
        }
    }

    //==============================================================================================
    // Request camera center position
    //==============================================================================================
    fun getCenterJson(): String? {
        // null during region selection or without a map; otherwise the Gson JSON of the camera
        // target.
        if (showRegionSelection) {
            return null
        } else {
            val mapviewMap = RMMapboxManager.mapviewMap
            val gSon: Gson = Gson()
            return if (mapviewMap != null) gSon.toJson(mapviewMap.getCameraPosition().target) else null
        }
    }

    fun getColorForTrackId(trackId: Int): Int {
        // A missing track gets 0. The selected, permanently selected or routing track gets its
        // highlight color, every other track its normal color.
        if (trackManagerAPI.trackExists(trackId)) {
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
        return 0
    }

    /**
     * Renders the label layout to a bitmap: the device icon from the images directory, and the
     * device's label in its color, written into both text views.
     */
    fun getMLTDeviceLabelIcon(deviceNID: BigInteger): Bitmap {
        val customView: View =
            RMLayoutInflater.from(context)
                .inflate(R.layout.mlt_user_marker, null)

        val mlttvName: TextView = customView.findViewById(R.id.tvName)
        val mlttvName2: TextView = customView.findViewById(R.id.tvName2)
        val iv: ImageView = customView.findViewById(R.id.ivIcon)

        val iconPath: String = "file://" + Utils.getImagesDir() +
                scarpedApp.mltServerCommunication.getDeviceIcon(deviceNID)
        // loadImageSync blocks the calling thread until the file is decoded.
        iv.setImageBitmap(imageLoader!!.loadImageSync(iconPath))

        mlttvName.setTextColor(scarpedApp.mltServerCommunication.getDeviceColor(deviceNID))

        val labelText: CharSequence? = scarpedApp.mltServerCommunication
            .getMLTDeviceLabelOnMap(deviceNID)
        mlttvName.text = labelText
        mlttvName2.text = labelText


        return Utils.loadBitmapFromView(customView)
    }

    /**
     * Same layout and steps as the device label, keyed by user id.
     */
    fun getMLTUserLabelIcon(uid: Long): Bitmap {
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

    fun getMMLTDevicePosLabels(): java.util.HashMap<BigInteger, Marker> {
        return mMLTDevicePosLabels
    }

    fun getMMLTUserPosLabels(): HashMap<Long, Marker> {
        return mMLTUserPosLabels
    }

    fun getRegionSelectionMaxZoom(): Int {
        return regionSelectionMaxZoom
    }

    fun getRegionSelectionMinZoom(): Int {
        return regionSelectionMinZoom
    }

    fun getRouteDirectionLayerID(): String {
        return routeDirectionLayerID
    }

    fun getRouteLayerID(): String {
        return routeLayerID
    }

    fun highlightShape(shapeID: BigInteger) {
        // Uses the transient highlight source and layer; the permanent highlight has its own ids.
        highlightShape(shapeID, SHAPE_HIGHLIGHT_SOURCE_ID, SHAPE_HIGHLIGHT_LAYER_ID)
    }

    fun highlightShape(shapeID: BigInteger, sourceID: String, layerID: String) {
        highlightShapesInternal(hashSetOf(shapeID), sourceID, layerID)
    }


    fun hideLayer(id: String) {
        setLayerVisibility(id, false)
    }

    fun isUserFollowLocationActive(): Boolean {

            // Also true while a rotation has set the temporary flag.
            return RMMapboxManager.followUserMode || isFollowUserModeTemporarilyDisabled

    }


    fun mapStyleIsLoaded(): Boolean {
        return RMMapboxManager.mapviewMap?.style != null
    }


    fun hideAllShapes() {
        RMMapboxManager.runOnMapBoxMap(HideAllShapesAction)
    }

    fun hideAllTracks() {
        // Track layers are hidden on the map thread; image features are cleared and an empty list
        // uploaded straight away, while icon features stay.
        RMMapboxManager.runOnMapBoxMap(RMTopoManagerHideAllTracks)
        removeTrackImageFeatures()
        uploadTrackImageFeaturesToMapView()
    }

    fun hideTrack(trackId: Int) {
        RMMapboxManager.runOnMapBoxMap(RMTopoManagerHideTrack(trackId))
    }


    fun invalidateMapView() {
        RMMapboxManager.runOnMapBoxMap(RMTopoManagerInvalidateMapView)
    }


    fun loadTrackImageFiles() {
        // Called from the upload task while that task already holds this lock; JVM monitors are
        // reentrant, so the call does not block itself.
        synchronized(trackImagesFeatures)
        {
            val mapboxMap = RMMapboxManager.mapviewMap
            mapboxMap?.let { map ->


                for (trackImageFeature in trackImagesFeatures) {


                    val iconImageID = trackImageFeature.getStringProperty(PropertyIconImage)
                    val trackImageThumbnailFilePath =
                        trackImageFeature.getStringProperty(PropertyTrackImageThumbnailFilePath)

                    if (iconImageID ==null || trackImageThumbnailFilePath == null)
                        continue


                    // Thumbnails already registered in the style are not loaded again.
                    if (map.style?.getImage(iconImageID) != null)
                        continue

                    // Loading is asynchronous, so the callback runs later, outside this lock.
                    CommonUtils.getImageLoader().loadImage(
                        "file://" + trackImageThumbnailFilePath,
                        object : ImageLoadingListener {
                            override fun onLoadingStarted(imageUri: String?, view: View?) {

                            }

                            override fun onLoadingFailed(
                                imageUri: String?,
                                view: View?,
                                failReason: FailReason?
                            ) {

                            }

                            override fun onLoadingComplete(
                                imageUri: String?,
                                view: View?,
                                loadedImage: Bitmap?
                            ) {

                                // A failed load gives no icon and is not retried here.
                                if (loadedImage == null)
                                    return

                                synchronized(trackImageIcons) {


                                    // The first icon of a batch schedules the upload, later ones are collected until it runs
                                    if (trackImageIcons.isEmpty()) {
                                        trackImageIcons[iconImageID] = loadedImage

                                        val uploadTrackImageFeaturesRunnable =
                                            RMTopoManagerLoadTrackImages(this@RMTopoManager, map)


                                        // Example: a last upload at 1000 ms and a current time of
                                        // 1040 give a delay of 60 ms; at 1200 the delay is max(0,
                                        // -100) = 0.
                                        CommonUtils.runOnBackgroundThread(
                                            BackgroundHandlerName,
                                            java.lang.Math.max(
                                                0,
                                                lastTrackImageIconUpload + 100 - Date().time
                                            ),
                                            uploadTrackImageFeaturesRunnable
                                        )


                                    } else
                                        trackImageIcons[iconImageID] = loadedImage
                                }
                            }

                            override fun onLoadingCancelled(imageUri: String?, view: View?) {

                            }
                        })
                }
            }
        }

    }

    override fun onCameraMove() {


        // Dereferenced with !!, so a move event without a map throws; setOnCameraChangeListener
        // adds this listener to the map itself.
        val cameraPosition = RMMapboxManager.mapviewMap?.cameraPosition!!

        // Zoom rounded to the tile source's levels; a negative result skips the overlay update.
        var logicalZoom = RMMapboxManager.roundCameraZoomToTileSourceZoom(cameraPosition.zoom)

        updateCompassOrientation()

        if (topoMapActivity != null) {

                topoMapActivity!!.onCameraMoved( cameraPosition.target)
        }


        if (logicalZoom >= 0)
            if (overlay != null)
                overlay!!.onZoom(logicalZoom.toDouble())

        val cameraPosition2 = RMMapboxManager.mapviewMap!!.cameraPosition

        var zoom = cameraPosition.zoom

        // terrainDistance follows the raw camera zoom, not the rounded one.
        terrainDistance = RMMapboxManager.zoomToElevation(zoom)
    }

    override fun onBearingChanged(bearing: Double) {}

    /**
     * Handles a map tap. In normal mode it works out which features were hit and dispatches them
     * to their handlers; in flight-zone mode it extends the hull. The balloon is hidden and true
     * returned in both modes.
     */
    fun onClickLocation(point: LatLng): Boolean {




        if (!flightZoneSelection) {

            // Held for the whole lookup, so shape groups can't be rebuilt or removed in the middle
            // of a query.
            synchronized(mLayer2LayerNames){
                val mapBoxMap = RMMapboxManager.mapviewMap!!
                val screenSize = mapBoxMap.projection.toScreenLocation(point)


                // Earlier highlights are cleared before the click handlers set new ones.
                unhighlightShapes()
                rendererAPI.unhighlightShapeRenderables()

                val maxTouchSizeDP = 15f


                // Bounds for half the side of the query square, in pixels: from 0 up to 15 dp.
                var high = CommonUtils.convertDpToPixel(maxTouchSizeDP)
                var low = 0f



                var avg = (low + high) / 2
                var range = (high - low) / 2



                var trackImageFeatures: List<Feature> = ArrayList()
                var shapeFeatures: List<Feature> = ArrayList()
                var trackFeatures: List<Feature> = ArrayList()

                var mKMFeaturesInLinesTextureView: List<Feature> = ArrayList()

                // A tap on the click balloon itself skips the feature lookup.
                val ballonOverlayFeatures: List<Feature> = mapBoxMap
                    .queryRenderedFeatures(
                        screenSize,
                        LayerNameClickBalloon
                    )



                if (ballonOverlayFeatures.isEmpty()) {



                    // Narrow the query square around the click until at most one feature is left
                    try {
                        // Binary search on the square's half-size. Example at a density of 2: high
                        // 30 and low 0 make the first square plus or minus 15 px. Three hits are
                        // stored and shrink it to 7.5 px, where a single hit is stored and ends
                        // the loop; no hits would instead grow it to 22.5 px.
                        do {
                            val lowScreenLocation = PointF(
                                screenSize.x - avg,
                                screenSize.y - avg
                            )
                            val highScreenLocation = PointF(
                                screenSize.x + avg,
                                screenSize.y + avg
                            )
                            val screenLocationRect = RectF(
                                lowScreenLocation.x, lowScreenLocation.y,
                                highScreenLocation.x, highScreenLocation.y
                            )


                            val mKMFeaturesInLinesTextureViewTemp = mapBoxMap
                                .queryRenderedFeatures(
                                    screenLocationRect,
                                    Expression.eq(
                                        Expression.get("isMLTFeature"),
                                        true
                                    )
                                )



                            val trackImageFeaturesTemp = mapBoxMap
                                .queryRenderedFeatures(
                                    screenLocationRect,
                                    Expression.eq(
                                        Expression.get("isTrackImage"),
                                        true
                                    ),
                                    LayerNameTrackImages
                                )


                            val shapeFeaturesTemp = mapBoxMap
                                .queryRenderedFeatures(
                                    screenLocationRect,
                                    Expression.eq(
                                        Expression.get("isShape"),
                                        true
                                    )
                                )


                            val trackFeaturesTemp = mapBoxMap
                                .queryRenderedFeatures(
                                    screenLocationRect,
                                    Expression.eq(
                                        Expression.get("isTrack"),
                                        true
                                    )
                                )






                            var pointFeatures = ArrayList<Feature>(shapeFeaturesTemp)
                            pointFeatures.addAll(trackImageFeaturesTemp)
                            pointFeatures.addAll(trackFeaturesTemp)
                            pointFeatures.addAll(mKMFeaturesInLinesTextureViewTemp)


                            // Once a square has found track images, a smaller square without
                            // images is rejected and the search grows again, so images win over
                            // other features.
                            if (trackImageFeaturesTemp.isNotEmpty() || trackImageFeatures.isEmpty() ) {
                                if (!pointFeatures.isEmpty()) {
                                    trackImageFeatures = trackImageFeaturesTemp
                                    shapeFeatures = shapeFeaturesTemp
                                    trackFeatures = trackFeaturesTemp
                                    mKMFeaturesInLinesTextureView = mKMFeaturesInLinesTextureViewTemp


                                    high -= range
                                }
                                else {
                                    low += range
                                }
                            } else
                                low += range


                            avg = ((high + low) / 2)
                            range = ((high - low) / 2)
                        } while (range >= 0.01f && trackImageFeatures.size + shapeFeatures.size + trackFeatures.size + mKMFeaturesInLinesTextureView.size > 1)
                    }  catch (e: NullPointerException) {
                        e.message?.let { Log.e(TAG, it) }
                    }


                    var myZoneEntities: List<Feature> = ArrayList()

                    // Zone entities are searched only when nothing else was hit. In that case the
                    // first search only ever grew, so it ends at about the full 15 dp and this
                    // loop queries once at that size, unless an exception ended the search early.
                    if (trackImageFeatures.size + shapeFeatures.size + trackFeatures.size + mKMFeaturesInLinesTextureView.size == 0)
                        try {
                            do {
                                val lowScreenLocation = PointF(
                                    screenSize.x - avg,
                                    screenSize.y - avg
                                )
                                val highScreenLocation = PointF(
                                    screenSize.x + avg,
                                    screenSize.y + avg
                                )
                                val screenLocationRect = RectF(
                                    lowScreenLocation.x, lowScreenLocation.y,
                                    highScreenLocation.x, highScreenLocation.y
                                )



                                val zoneEntitiesTemp = mapBoxMap
                                    .queryRenderedFeatures(
                                        screenLocationRect,
                                        Expression.eq(
                                            Expression.get("isZoneEntity"),
                                            true
                                        )
                                    )


                                if (!zoneEntitiesTemp.isEmpty()) {
                                    myZoneEntities = zoneEntitiesTemp
                                    high -= range
                                }
                                else {
                                    low += range
                                }



                                avg = ((high + low) / 2)
                                range = ((high - low) / 2)
                            } while (range >= 0.01f && myZoneEntities.size > 1)
                        }  catch (e: NullPointerException) {
                            e.message?.let { Log.e(TAG, it) }
                        }


                    // Every remaining hit gets its handler: the search stops at one hit or at the
                    // smallest step, so several hits can remain.
                    for (trackImageFeat in trackImageFeatures) {
                        val trackImageFileName = trackImageFeat.getStringProperty(PropertyTrackImageFilePath)
                        val trackImageFile = File(trackImageFileName)
                        onTrackImageClick(trackImageFile)
                    }


                    for (shapeFeat in shapeFeatures) {
                        val shapeID = shapeFeat.id()
                        // Shape feature ids are the shape id as a decimal string.
                        onShapeClick(BigInteger(shapeID!!), point)
                    }



                    for (zoneEntity in myZoneEntities)
                        onMLTFeatureClick(zoneEntity, point)

                    for (geoFeature in mKMFeaturesInLinesTextureView) {
                        onMLTFeatureClick(geoFeature, point)
                    }

                    // Without live-position hits, the bare tap point goes to onMLTFeatureClick,
                    // whose null id sends it straight to the map events listener.
                    if (mKMFeaturesInLinesTextureView.isEmpty()) {
                        val pointFeature =
                            Feature.fromGeometry(Point.fromLngLat(point.longitude, point.latitude))
                        onMLTFeatureClick(pointFeature, point)

                    }

                    for (trackFeat in trackFeatures) {
                        val trackID = trackFeat.id()
                        onTrackClick(trackID!!.toInt(), point)
                    }

                    // A tap that hits no track clears the track selection.
                    if (trackFeatures.isEmpty())
                        deselectTracks()


                } else {

                    ScarpedApp.getInstance()
                        .onClickBalloonOverlay(balloon)
                }
            }
        } else {

            //do flight zone selection


            val numRings = 1
            // The polygon has a single ring.
            val ringPoints = ArrayList<MutableList<Point>>(numRings)
            for (i in 0 until numRings) {
                ringPoints.add(ArrayList(0))
            }



            // Stored with longitude as x and latitude as y.
            selectedRegion.add(point.longitude, point.latitude)


            val flightZonePointFeatures = ArrayList<Feature>()



            for (i in 0 until selectedRegion.pointCount) {
                val pointFeature =
                    Feature.fromGeometry(Point.fromLngLat(selectedRegion.getPoint(i).x, selectedRegion.getPoint(i).y))


                flightZonePointFeatures.add(pointFeature)
            }


            // Hull of all points so far: one tap gives a point, two taps a line, and three or more
            // non-collinear taps a polygon.
            val flightZoneHullGeometry = convexHullOperator.execute(selectedRegion, null)

            if (flightZoneHullGeometry is com.esri.core.geometry.Point) {
                val hullPoint = flightZoneHullGeometry.xy
                if (hullPoint != null) {

                    ringPoints[0].add(Point.fromLngLat(hullPoint.x, hullPoint.y))
                }

            } else if (flightZoneHullGeometry is MultiVertexGeometry) {

                // MultiVertexGeometry covers both the two-point line and the polygon outline.
                for (i in 0 until flightZoneHullGeometry.pointCount) {

                    val hullPoint = flightZoneHullGeometry.getPoint(i)
                    ringPoints[0].add(Point.fromLngLat(hullPoint.x, hullPoint.y))
                }

                // Close the ring with its first point
                if (flightZoneHullGeometry.pointCount > 0) {
                    // Example: three taps give three hull vertices plus the first one again, four
                    // positions in all.
                    ringPoints[0].add(
                        Point.fromLngLat(
                            flightZoneHullGeometry.getPoint(0).x,
                            flightZoneHullGeometry.getPoint(0).y
                        )
                    )
                }
            }


            val geoJSONFeatures = ArrayList<Feature>()
            geoJSONFeatures.add(Feature.fromGeometry(Polygon.fromLngLats(ringPoints)))
            val featureCollection = FeatureCollection.fromFeatures(geoJSONFeatures)
            val flightZoneFeatureCollection = FeatureCollection.fromFeatures(flightZonePointFeatures)



            // The hull polygon and the tapped points are handed to the map thread together.
            RMMapboxManager.runOnMapBoxMap(
                RMTopoManagerOnClickLocation(
                    featureCollection,
                    flightZoneFeatureCollection
                )
            )
        }

        hideBalloon()

        return true
    }
    // Not used: onClickLocation posts the top-level RMTopoManagerOnClickLocation, which draws on the
    // companion's flight-area source and layer ids (the layers below refer to a source
    // "rm-flightZone" that nothing adds).
    private class OnClickLocationTask constructor(
        private val featureCollection: FeatureCollection,
        private val flightZoneFeatureCollection: FeatureCollection
    ) : () -> Unit {

        override fun invoke() {
            val mapboxMap = RMMapboxManager.mapviewMap ?: return
            val style = mapboxMap.style ?: return

            var flightZoneSource = style
                .getSource("flightZoneSourceID") as GeoJsonSource?
            if (flightZoneSource != null) {
                flightZoneSource.setGeoJson(flightZoneFeatureCollection)
            } else {
                flightZoneSource = GeoJsonSource("flightZoneSourceID",flightZoneFeatureCollection)
                mapboxMap.style?.addSource(flightZoneSource)
            }

            var flightZoneLayer = mapboxMap.style?.getLayer("flightZoneIDLayer") as FillLayer?
            if (flightZoneLayer == null) {
                flightZoneLayer = FillLayer("flightZoneIDLayer", "rm-flightZone")
                flightZoneLayer.withProperties(fillColor("rgba(60, 140, 0, 0.3)"))
                mapboxMap.style?.addLayerBelow(flightZoneLayer, "rm-MapJunkLayer")
            }

            var pointsSource = mapboxMap.style?.getSource("flightZoneBorderID") as GeoJsonSource?
            if (pointsSource != null) {
                pointsSource.setGeoJson(featureCollection)
            } else {
                pointsSource = GeoJsonSource("flightZoneBorderID",featureCollection)
                mapboxMap.style?.addSource(pointsSource)
            }

            var lineStringLayer =
                mapboxMap.style?.getLayer("flightZoneBorderIDLayer") as LineLayer?
            if (lineStringLayer == null) {
                lineStringLayer = LineLayer("flightZoneBorderIDLayer", "rm-flightZone")
                lineStringLayer.withProperties(lineColor("rgb( 220, 50, 0)"))
                mapboxMap.style?.addLayerBelow(lineStringLayer,"rm-MapJunkLayer");

            }

            var fenceSource =
                mapboxMap.style?.getSource("fenceID") as GeoJsonSource?
            if (fenceSource != null) {
                fenceSource.setGeoJson(FeatureCollection.fromFeatures(ArrayList<Feature>()))
            } else {
                fenceSource =
                    GeoJsonSource("fenceID", FeatureCollection.fromFeatures(ArrayList<Feature>()))
                mapboxMap.style?.addSource(fenceSource)
            }
        }
    }



    override fun onRotate(detector: RotateGestureDetector) {
            // A rotate gesture changes the bearing, so the compass is redrawn from it.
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
        // Cleared first, so background shape builds stop before the map pauses.
        mResumed.set(false)

        RMMapboxManager.onMapViewPause()
        val mapView = RMMapboxManager.mapView
        // mMapViewPlaceHolder is dereferenced with !!, so a resume must have set it earlier.
        mMapViewPlaceHolder!!.removeView(mapView)

        if (showRoutingOverlay) {
            // Follow-user mode is turned off on pause only while a routing overlay is shown.
            enableUserFollowLocation(false)
        }

        val trackRecording = trackManagerAPI.currentlyRecordingTrack
        if (trackRecording != TrackManagerAPI.getInvalidTrackId()) {
        }
    }

    fun onTopoMapResume(mapview_activity: Activity) {
        // Telemetry is switched off on every resume.
        setTelemetryEnabled(false)

        mResumed.set(true)

        // A cancel set by a stop is lifted, so shape building can run again.
        shouldCancelShapeCreation = false

        // The placeholder is looked up by resource name in the activity's own package, so each
        // activity's layout needs a view with the id mapview_placeholder.
        mMapViewPlaceHolder = mapview_activity.findViewById<View>(
                mapview_activity.resources.getIdentifier("id/mapview_placeholder", null, mapview_activity.packageName)
        ) as ViewGroup

        RMMapboxManager.onMapViewResume()
        val mapView = RMMapboxManager.mapView
        // The companion's activity fields are replaced on each resume; topoMapActivity becomes
        // null for any other activity type.
        activityContext = mapview_activity

        topoMapActivity = if (mapview_activity is RMTopoMap) {
            mapview_activity
        } else {
            null
        }

        // The map view is attached from a message posted on the placeholder 1 ms later, not during
        // this call.
        mMapViewPlaceHolder!!.postDelayed(PostDelayedAction(mapView!!, this), 1)

        RMMapboxManager.mapviewMap?.setInfoWindowAdapter(RMTopoManagerInfoWindowAdapter(mapview_activity))

        // Reinstalled on each resume and closes over this manager.
        RMMapboxManager.onMyLocationTrackingModeChangeListener = { mode: Int ->
            mapEventsListener?.onFollowUserModeChanged()
            // 24: camera tracks the user location
            enableUserFollowLocation(mode == 24)
        }

        // Without a loaded style, shape building and the routing restore wait for
        // onDidFinishLoadingStyle.
        if (mapStyleIsLoaded()) {
            if (mShowShapes && !showRegionSelection) {
                createShapeLayers()
            }

            // Follow-user mode is applied 200 ms later.
            CommonUtils.runOnMainThread(DelayedMainThreadAction(this), 200L)

            if (topoMapActivity?.currentMode == RMTopoMap.TopoMapMode.Routing &&
                routingTemplateTrackId != TrackManagerAPI.getInvalidTrackId()) {
                reinitRoutingWithTemplateTrack()
            }
        }
        updateCompassOrientation()

        topoMapActivity?.onCameraMoved(RMMapboxManager.mapviewMap?.cameraPosition?.target)
        scarpedApp.mltServerCommunication.onTopoMapResume(mapview_activity as? RMTopoMap)
    }

    fun onTopoMapSaveInstanceState(outState: Bundle) {
        RMMapboxManager.onMapViewSaveInstanceState(outState)
    }

    fun onTopoMapStart(mapview_activity: Activity) {
        RMMapboxManager.onMapViewStart()
    }

    fun onTopoMapStop() {
        // Stops shape builds that are in progress; the flag stays set until the next resume.
        shouldCancelShapeCreation = true
        RMMapboxManager.onMapViewStop()
    }

    fun onDidFinishLoadingStyle() {
        mapViewFinishedLoading = true

        // A new style holds none of the earlier layers, so the bookkeeping of built shape and
        // track layers is forgotten; otherwise later builds would only adjust the visibility of
        // layers that no longer exist.
        synchronized(mLayer2LayerNames) { mLayer2LayerNames.clear() }

        synchronized(existingTrackLayers) { existingTrackLayers.clear() }
        synchronized(dynamicTrackLayers) { dynamicTrackLayers.clear() }

        // The order marks come first, because later layers are inserted relative to them.
        addOrderLayers()

        if (Config.USE_FIREBASE_ANALYTICS) {
            FirebaseCrashlytics.getInstance().setCustomKey("glRendererActive", false)
        }

        // The engine's own GL rendering is shut down once the Mapbox style has loaded.
        ScarpedApp.getInstance().scarpedApp.shutdownGL()

        // re-add symbols, the new style dropped them
        synchronized(mAddedSymbols) {
            // addSymbol takes the same lock again, which is reentrant, and its put only replaces
            // the value of an existing key, which does not change the map's structure during this
            // iteration.
            for ((name, point) in mAddedSymbols) {
                addSymbol(name, point.first, point.second, true)
            }
        }

        mapEventsListener?.onDidFinishLoadingStyle()

        // Region selection takes precedence over shape layers.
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
        // Highlights and track selection are rebuilt from the renderer's list, since the new style
        // dropped their layers.
        updateHighlightingOfSelectedShapes()
        scarpedApp.mltServerCommunication.onMapboxStyleLoaded()
    }

    fun onTrackSampleAdded(trackId: Int, sampleLat: Float, sampleLon: Float) {
        // Keeps a live line per recording track. The first call starts it with the sample recorded
        // just before the new position plus the new position; later calls append every sample
        // after the line's last point. The updated line is posted to the map thread as a
        // one-feature collection while the lock is held.
        synchronized(dynamicTrackLayers){
            var trackLatFloat = FloatArray(1)
            var trackLonFloat = FloatArray(1)
            var trackHeightFloat = FloatArray(1)
            var skipSamples = true

            val sampleCount = trackManagerAPI.calculateSampleCount(trackId)
            var trackLineString = dynamicTrackLayers[trackId]
            if (trackLineString == null){
                val tmpLineStringPointsList = ArrayList<com.mapbox.geojson.Point>(2)
                // For a missing track the line starts empty.
                if (trackManagerAPI.trackExists(trackId)) {
                    // take the sample just before the one matching the new position
                    for (i in sampleCount - 1 downTo 0) {
                        trackManagerAPI.calculateLatLonHeightShort(trackId, i, trackLatFloat, trackLonFloat, trackHeightFloat)
                        if (!skipSamples) {
                            tmpLineStringPointsList.add(com.mapbox.geojson.Point.fromLngLat(trackLonFloat[0].toDouble(), trackLatFloat[0].toDouble()))
                            break
                        }
                        else {
                            // Samples match when both coordinates differ by less than 0.00001
                            // degrees. Once the newest matching sample is found, the next one
                            // visited, the one recorded before it, is taken; if none matches, only
                            // the new position is used.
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
                if (trackManagerAPI.trackExists(trackId)) {
                    // The line's last point is searched from the newest sample backwards.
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
                    // The newest sample already ends the line, so nothing is posted.
                    if (firstSampleToAdd == sampleCount - 1L) { // array already updated
                        return
                    }
                    // If the last point matched no sample, firstSampleToAdd stays 0 and samples
                    // from index 1 on are appended.
                    for (i in firstSampleToAdd + 1 until sampleCount) {
                        trackManagerAPI.calculateLatLonHeightShort(trackId, i, trackLatFloat, trackLonFloat, trackHeightFloat)
                        // Appends to the list returned by the stored line's coordinates().
                        trackLineString.coordinates().add(com.mapbox.geojson.Point.fromLngLat(trackLonFloat[0].toDouble(), trackLatFloat[0].toDouble()))
                    }
                }


            }
            var trackLineStringFeatureTrack = com.mapbox.geojson.Feature.fromGeometry(trackLineString, JsonObject(), trackId.toString())
            trackLineStringFeatureTrack.addBooleanProperty("isTrack", true)
            val trackFC = com.mapbox.geojson.FeatureCollection.fromFeatures(arrayOf(trackLineStringFeatureTrack))
            RMMapboxManager.runOnMapBoxMap(de.jalmetix.utils.TrackSampleAddedAction(trackId, trackFC, this))
        }
    }

    fun onUserLocationOverlayClick() {
        // Toggles follow-user mode; without a map the tap does nothing.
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
        // The sensor values themselves are not used; while following, the compass is redrawn from
        // the camera bearing.
        if (mLocalFollowLocationState.get()) {
            updateCompassOrientation()
        }
    }

    fun readjustMarkerBounds(marker: Marker, aBound: RectF) : RectF {
        val projection = RMMapboxManager.mapviewMap!!.projection
        var bound = aBound

        // For the left and right markers, the vertical extent comes from the screen y of the top
        // and bottom markers; for top and bottom, the horizontal extent comes from the screen x of
        // the left and right markers. Any other marker keeps the given bounds.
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
            // Each posted task keeps its own name set, so clearing the outer map right afterwards
            // does not empty the sets the tasks will read.
            for (layers in mLayer2LayerNames.values) {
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

    private object DidFinishLoadingStyleRunnable : () -> Unit {
        override fun invoke() {
            // After clearing map components, an offline map that should activate and is not
            // resetting is switched, and a routing template track saved in the preferences is
            // started again.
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
            // Region selection forces follow mode off and routing forces it on; otherwise the
            // stored mode is applied again, which only starts or stops sensors if the manager's
            // own state differs.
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

    private class MarkerInfoWindowAdapter(private val activity: Activity) : MapboxMap.InfoWindowAdapter {
        override fun getInfoWindow(marker: Marker): View? {
            // Markers outside routing get a plain text view holding their title.
            val textView = TextView(activity)
            textView.text = marker.title
            return textView
        }
    }

    // Not used: onTrackSampleAdded posts the top-level TrackSampleAddedAction, whose layer id
    // (LayerBaseNameDynTrack + track id) is the one ShowTrack, RMTopoManagerHideTrack,
    // SelectTrackAction and RemoveTrackAction look up; this variant names its layer after its source.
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
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private class PostDelayedAction(private val mapView: MapView, private val rmTopoManager: RMTopoManager) : Runnable {
        override fun run() {
            // Adds the map view to the placeholder with default layout parameters.
            rmTopoManager.mMapViewPlaceHolder!!.addView(mapView)
        }
    }

    fun showShapes(showShapes: Boolean) {
        // Only stores the flag; shapes are built at the next resume or style load.
        mShowShapes = showShapes
    }

    fun removeAllTracks() {
        // Runs on the map thread: every static and dynamic track layer is removed by name prefix,
        // then every matching source, and the track bookkeeping is emptied. Layers go before
        // sources because a source still in use can't be removed. Image features are cleared at
        // once and an empty list uploaded.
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
        synchronized(mAddedSymbols) {
            // The removal is posted and the entry dropped under the same lock, so a later style
            // reload does not restore the symbol.
            RMMapboxManager.runOnMapBoxMap(RemoveSymbolAction(id))
            mAddedSymbols.remove(id)
        }
    }


    fun removeTrack(trackId: Int, upload: Boolean = false) {
        // Also clears the selection when it pointed at this track.
        RMMapboxManager.runOnMapBoxMap(RemoveTrackAction(trackId, this))
        if (trackId == this.currentlySelectedTrack) {
            this.currentlySelectedTrack = TrackManagerAPI.getInvalidTrackId()
        }
    }



    fun renderShapeLayer(layerID: Long, enabled: Boolean) {
        // Showing builds the layer on a background thread if the map is resumed; hiding works
        // directly on the caller's thread and needs a map.
        if (enabled) {
            CommonUtils.runOnBackgroundThread { renderShapeLayerIfResumed(this, layerID) }
        } else {
            hideShapeLayer(layerID.toString())
        }
    }

    fun renderWayStateShapeLayer(enabled: Boolean) {
        if (enabled) {
            CommonUtils.runOnBackgroundThread { renderWayStateShapeLayerIfResumed(this) }
        } else {
            hideShapeLayer(WayStateLayerID)
        }
    }

    fun resetCameraOrientation() {
        RMMapboxManager.runOnMapBoxMap (ResetCameraOrientationAction)
    }

    fun rotateMap(orientation: Double) {
        if (RMMapboxManager.mapviewMap == null) {
            return
        }

        RMMapboxManager.runOnMapBoxMap {
            // Set on the map thread just before easing, so follow mode counts as active for the
            // duration of the rotation.
            isFollowUserModeTemporarilyDisabled = RMMapboxManager.followUserMode
            RMMapboxManager.mapviewMap!!.easeCamera(
                CameraUpdateFactory.bearingTo(
                    orientation
                ), RotateMapCallback(this)
            )
        }
    }

    fun selectTrack(trackId: Int, select: Boolean = true) {
        // Selecting first deselects the previous track, so one track is selected at a time.
        // Deselecting another id leaves the selection untouched but still posts the action.
        if (select) {
            deselectTracks()
            this.currentlySelectedTrack = trackId
        } else {
            if (trackId == this.currentlySelectedTrack) {
                this.currentlySelectedTrack = TrackManagerAPI.getInvalidTrackId()
            }

        }
        RMMapboxManager.runOnMapBoxMap (SelectTrackAction(trackId, select, this))
    }





    fun setCamera(lat: Double, lon: Double) {
        setCamera(LatLng(lat, lon))
    }

    fun setCamera(latLng: LatLng) {
        RMMapboxManager.runOnMapBoxMap(SetCameraToLatLng(latLng))
    }

    fun setCamera(latLngBounds: LatLngBounds, padding: Int) {
        RMMapboxManager.runOnMapBoxMap(SetCameraToLatLngBounds(latLngBounds, padding))
    }

    fun setCameraOrientation(bearing: Float) {
        RMMapboxManager.runOnMapBoxMap(SetCameraOrientation(bearing))
    }

    fun setDefaultMaxZoomLevel() {
        RMMapboxManager.runOnMapBoxMap(SetDefaultMaxZoomLevel)
    }

    fun setDefaultMinZoomLevel() {
        RMMapboxManager.runOnMapBoxMap(SetDefaultMinZoomLevel)
    }

    fun setLayerVisibility(id: String, visible: Boolean) {
        // mapviewMap is dereferenced with !!, so this throws without a map; a missing style or
        // layer is ignored.
        RMMapboxManager.mapviewMap!!.style?.getLayer(id)?.setProperties(
            visibility(
                if (visible) Property.VISIBLE else Property.NONE
            )
        )
    }

    fun setMapEventsForRoutingOverlay() {}

    fun setMapZoom(zoom: Double) {
        RMMapboxManager.runOnMapBoxMap(SetMapZoom(zoom))
    }

    fun setMapZoom(zoom: Float) {
        setMapZoom(zoom.toDouble())
    }

    fun setMapZoomFromDistance(distance: Float) {
        // Without a map the zoom handed on is -1.
        setMapZoom(computeZoomFromDistance(distance))
    }

    fun setMaxZoomLevel(zoom: Int) {
        RMMapboxManager.runOnMapBoxMap(SetMaxZoomLevel(zoom))
    }

    fun setMinZoomLevel(zoom: Int) {
        RMMapboxManager.runOnMapBoxMap(SetMinZoomLevel(zoom))
    }

    fun setOnCameraChangeListener() {
        // The same manager is registered for camera moves and rotate gestures.
        RMMapboxManager.mapviewMap!!.addOnCameraMoveListener(this)
        RMMapboxManager.mapviewMap!!.addOnRotateListener(this)
    }

    fun setOverlay(overlay_: IOverlay) {
        overlay = overlay_
    }

    fun setShowBound(show: Boolean) {
        // Takes effect at the next updateRegionSelectionOverlay.
        if (showBound != show) {
            showBound = show
        }
    }

    fun setTrackRendering(trackId: Int, render: Boolean) {
        // Showing an existing track creates its overlay once, on the map thread, records it and
        // shows it; its icon and image features are rebuilt and uploaded straight away.
        if (render && trackManagerAPI!!.trackExists(trackId)) {
            RMMapboxManager.runOnMapBoxMap {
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
            // A track that no longer exists has its layers and features removed without an upload;
            // an existing track is hidden and its features removed and uploaded.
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
        // Without a map nothing is shared.
        val map = RMMapboxManager.mapviewMap ?: return

        RMMapboxManager.runOnMapBoxMap(ShareCamera(map, this))
    }

    fun showLayer(id: String) {
        setLayerVisibility(id, true)
    }

    fun showWinterStyle(): Boolean {
        // During region selection the overlay's own season wins over the app's current style.
        return if (showRegionSelection) showRegionSelectionWinter else ScarpedApp.currentStyleIsWinter()

    }

    fun takeScreenshot(callback: ITakeScreenshot) {
        RMMapboxManager.runOnMapBoxMap(TakeScreenshot(callback))
    }

    fun toPositionsArray(points: GeodCoordHArray): ArrayList<Point> {
        return toPositionsArray(points, 0, points.size().toInt())
    }

    fun toPositionsArray(points: GeodCoordHArray, startIndex: Int, endIndex: Int): ArrayList<Point> {
        // endIndex is exclusive, so 0 and size() convert every point.
        val positionsArray = ArrayList<Point>(endIndex - startIndex)

        for (i in startIndex until endIndex) {
            val point = points.get(i).geodCoord
            positionsArray.add(Point.fromLngLat(point.lon.toDouble(), point.lat.toDouble()))
        }

        return positionsArray
    }


    /**
     * determines if internal layers already exists for trackid
     */
    fun trackOverlayExists(trackId: Int): Boolean {
        // Reflects the bookkeeping, not the style: after a style load it is empty until the tracks
        // are rebuilt.
        synchronized(existingTrackLayers) {
            return existingTrackLayers.contains(trackId)
        }

    }

    fun unhighlightShapes() {
        RMMapboxManager.runOnMapBoxMap(UnhighlightShapes)
    }

    fun updateAllTrackImagesRendering(tracksBeingShown: HashSet<Int>) {
        // Runs under the shared background handler name, off the caller's thread.
        CommonUtils.runOnBackgroundThread(BackgroundHandlerName) { updateAllTrackImagesRenderingTask(this, tracksBeingShown) }
    }

    fun updateAllTracksRendering(tracksToRender: Set<Int>) {
        CommonUtils.runOnBackgroundThread(BackgroundHandlerName) { updateAllTracksRenderingTask(this, tracksToRender) }
    }

    fun updateCompassOrientation() {
        val activity = topoMapActivity
        if (activity != null) {
            // Example: a camera bearing of 30 turns the compass to 330.
            activity.rotateCompass(360.0 - getCameraRotation())
        }
    }

    fun updateHighlightingOfPermanentlySelectedShape() {
        val ids = ScarpedApp.getPermanentlySelectedShapeIDs()
        // Only the first permanently selected shape is highlighted; with none, the permanent layer
        // and source are removed.
        if (ids.size > 0) {
            val shapeID = ids[0]
            highlightShape(shapeID, SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID, SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID)
        } else {
            RMMapboxManager.runOnMapBoxMap(ClearPermanentHighlightTask())
        }
    }

    private class ClearPermanentHighlightTask : () -> Unit {
        override fun invoke() {
            // The layer is removed before its source, since a source in use can't be removed.
            val style = RMMapboxManager.mapviewMap!!.style ?: return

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

    fun updateHighlightingOfSelectedShapes() {
        // Clears every kind of highlight first, then replays the renderer's list of highlighted
        // renderables.
        unhighlightShapes()
        deselectTracks()
        scarpedApp.mltServerCommunication.updateMLTHighlightingOnTopoMap(
            scarpedAPI.getInvalidShapeRenderableID()
        )
        val allHighlightedValidShapeRenderableIds =
            rendererAPI.getHighlightedShapeRenderables()

        var i: Long = 0
        val n = allHighlightedValidShapeRenderableIds.size()
        while (i < n) {
            val entry = allHighlightedValidShapeRenderableIds[i.toInt()]
            val shapeId = shapeDatabaseAPI.getShapeIDFromShapeRenderableID(entry)
            val trackId = trackManagerAPI.getTrackIDfromShapeRenderableID(entry)
            // Each entry is tried as a shape, then as a track, and otherwise handed to the
            // live-tracking highlighting. Since selectTrack deselects the previous track, only the
            // last track entry stays selected.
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
        runOnMapBoxMap(UpdateMLTDevicePosLabel(deviceNID, this))
    }

    fun updateMLTUserPosLabel(uid: Long) {
        runOnMapBoxMap(UpdateMLTUserPosLabelAction(uid, this))
    }

    fun updateRegionSelectionOverlay() {
        // Does nothing without a map.
        val mapViewMap = mapviewMap ?: return

        val styleInstance = mapViewMap.style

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

        // All four region layers are hidden first, so switching seasons leaves only the current
        // season visible.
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

            // Missing layers are built instead of shown, and the built overlay's own visibility
            // applies.
            if ((regionsLines == null) || (regionsTexts == null)) {
                // Need to load region selection style resources...
                createRegionSelectionOverlay()
            } else {
                if (showBound) {
                    regionsLines.setProperties(PropertyFactory.visibility(Property.VISIBLE))
                }

                regionsTexts.setProperties(PropertyFactory.visibility(Property.VISIBLE))

                // Tracks and shapes are hidden while regions are being chosen.
                hideAllTracks()
                hideAllShapes()
                invalidateMapView()
            }
        } else {
            // Leaving region selection restricts the camera to the default bounds.
            applyDefaultBoundingBox()
        }
    }

    /* Update resources of the desired tile source. If winter is equal to the current tile source, this function does nothing. */
    fun updateTileSource(winter: Boolean) {
        if ((winter == this.currentStyleIsWinter)) {
            return
        }

        // Cleared right away, before the new style is even requested, so readers see the map as
        // not ready until onDidFinishLoadingStyle.
        mapViewFinishedLoading = false

        // The season flag and the style switch change inside the map task, and only when a map
        // view exists.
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

    fun updateTrackIconsRendering(trackId: Int, render: Boolean, upload: Boolean = true) {
        // The upload flag lets batch callers change many tracks and upload once at the end.
        if (render) addTrackIconFeature(trackId)
        else removeTrackIconFeature(trackId)
        if (upload) uploadTrackIconsFeaturesToMapView()
    }

    fun updateTrackImagesRendering(trackId: Int, render: Boolean, upload: Boolean = true) {
        if (render) addTrackImageFeatures(trackId)
        else removeTrackImageFeatures(trackId)
        if (upload) uploadTrackImageFeaturesToMapView()
    }

    fun uploadTrackIconsFeaturesToMapView()  {
        // The first call creates the icon source and symbol layer; later calls replace the
        // source's data and move the layer back above the lower point-shapes mark.
        runOnMapBoxMap {
            val mapViewMap :MapboxMap? = mapviewMap
            if ((mapViewMap == null)) {
                return@runOnMapBoxMap
            }
            if ((mapViewMap.style?.getSource(SourceNameTrackIcons) == null))
            {
                synchronized(trackIconsFeatures) { mapViewMap.style?.addSource(
                    GeoJsonSource(
                        SourceNameTrackIcons,
                        FeatureCollection.fromFeatures(trackIconsFeatures)
                    )
                ) }
                // Icons are not placed below half a level under trackIconsMinZoomLevel, then fade
                // in over half a level; the size makes a 256 px wide icon show about 45 dp wide.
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
                    // The icon layer sits above the lower point-shapes mark, so track icons draw
                    // over shape marks.
                    mapViewMap.style?.addLayerAbove(
                        layerTrackIcons,
                        LayerNameOrderMarkPointShapesLower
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
                        // Removing and re-adding places the layer above the mark again, even if
                        // other layers were inserted there since.
                        mapViewMap.style?.removeLayer(layerTrackIcons)
                        mapViewMap.style?.addLayerAbove(
                            layerTrackIcons,
                            LayerNameOrderMarkPointShapesLower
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
                    // Thumbnails are loaded after the source exists, so their upload finds the
                    // features that refer to them.
                    loadTrackImageFiles()
                }
                // Pictures appear only from zoom 10 on and may overlap each other.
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
                        LayerNameOrderMarkTrackImagesLower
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
                    // This branch is reached only when getSource returned a source, so the cast
                    // finds one.
                    val geoJsonSource: GeoJsonSource =
                        (mapViewMap.style?.getSource(SourceNameTrackImages) as GeoJsonSource)
                    geoJsonSource.setGeoJson(FeatureCollection.fromFeatures(trackImagesFeatures))
                    loadTrackImageFiles()
                }
                // re-insert the existing layer at its place in the layer order.
                val layerTrackImages: Layer? = mapViewMap.style?.getLayer(LayerNameTrackImages)
                if ((layerTrackImages != null)) {
                    // Move images layer to be above the track images order mark. Catching throwable is for cases where layer it is intended to be above is not in the list of layers. In that case, just add it on top.
                    try {
                        mapViewMap.style?.removeLayer(layerTrackImages)
                        mapViewMap.style?.addLayerAbove(
                            layerTrackImages,
                            LayerNameOrderMarkTrackImagesLower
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
        // Default padding in pixels: 0 left, 100 top, 0 right and 400 bottom.
        zoomToBoundingBox(bb, 0, 100, 0, 400)
    }

    fun zoomToBoundingBox(
        bb: RectF,
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int
    ) {
        // The rect uses the same layout as addObjects, longitude as x and latitude as y, and all
        // four corners are included.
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
        // Animated directly rather than posted; mapViewMap is dereferenced with !!, so this throws
        // without a map.
        mapViewMap!!.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                bb, paddingLeft, paddingTop, paddingRight, paddingBottom
            )
        )
    }

    companion object {
        /**
         * Set on each resume; the click handlers drop taps while it is null.
         */
        var activityContext: Context? = null
        /**
         * Set by setup; reading it before setup throws.
         */
        lateinit var context: Context
        lateinit var dynamicRegionsAPI: DynamicRegionsAPI
        var mapEventsListener: IMapEventsCallback? = null
        private var persistentsPath : String? = null
        private lateinit var rendererAPI: ScarpedRendererAPI
        private lateinit var scarpedApplication: ScarpedApplication
        private lateinit var shapeDatabaseAPI: ShapeDatabaseAPI
        private lateinit var shapeLayersAPI: ShapeLayerAPI
        private var textViewDefaultSize = 0f
        /**
         * Set on resume only when the activity is an RMTopoMap.
         */
        var topoMapActivity: RMTopoMap? = null
        lateinit var trackManagerAPI: TrackManagerAPI

        // name of the companion class
        private val TAG = javaClass.name
        // Preferences key of the last generated selection ID
        private val RMLastSelectionID = "RMLastSelectionID"

        /**
         * Updated on each camera move from the camera zoom.
         */
        private var terrainDistance: Double? = -1.0

        /**
         * The invalid id means no routing template track is set.
         * Kept in the companion, so it is shared by all instances and survives a change of
         * activity.
         */
        var routingTemplateTrackId = TrackManagerAPI.getInvalidTrackId()

        /**
         * Created on first access through the factory.
         */
        val instance: RMTopoManager by lazy(RMTopoManagerInstanceFactory)

        private var imageLoader: ImageLoader = CommonUtils.getImageLoader()

        var lastZoom: Double = -Double.MAX_VALUE

        private val draggableMarkerList = ArrayList<Marker>()
        private val draggableMarkerOptionsList = ArrayList<MarkerOptions>()

        val LayerBaserNameShape = "SHAPE_LAYER_"
        /**
         * removeAllTracks matches these prefixes; the track id is appended as a decimal number.
         */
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
         * Holds only the property name, such as line-color, so code can read or write that
         * property on features.
         */
        @JvmField val PropertyLineColor: String = PropertyFactory.lineColor(0x0).name
        /**
         * Name of the icon-image property, under which features store their image id for layers to
         * read with get.
         */
        @JvmField val PropertyIconImage: String = PropertyFactory.iconImage("").name
        @JvmField val PropertySelected = "isSelected"



        @JvmField val SourceNameFlightAreaSelectionPoints = "FLIGHT_AREA_SELECTION_POINTS"
        @JvmField val LayerNameFlightAreaSelectionPoints = "FLIGHT_AREA_SELECTION_POINTS"
        @JvmField val SourceNameFlightAreaSelectionPolygon = "FLIGHT_AREA_SELECTION_POLYGON"
        @JvmField val LayerNameFlightAreaSelectionPolygon = "FLIGHT_AREA_SELECTION_POLYGON"

        @JvmField val SourceNameDummySource = "SOURCE_DUMMY"


        /**
         * Named anchor layers: each kind of content is inserted below its Upper mark or above its
         * Lower mark, so the marks fix the drawing order between kinds.
         */
        val LayerNameOrderMarkLineShapesLower: String = "LayerNameOrderMarkLineShapesLower"
        val LayerNameOrderMarkLineShapesUpper: String = "LayerNameOrderMarkLineShapesUpper"
        val LayerNameOrderMarkTracksLower: String = "LayerNameOrderMarkTracksLower"
        val LayerNameOrderMarkTracksUpper: String = "LayerNameOrderMarkTracksUpper"
        val LayerNameOrderMarkRoutesLower: String = "LayerNameOrderMarkRoutesLower"
        val LayerNameOrderMarkRoutesUpper: String = "LayerNameOrderMarkRoutesUpper"
        val LayerNameOrderMarkTrackImagesLower: String = "LayerNameOrderMarkTrackImagesLower"
        val LayerNameOrderMarkTrackImagesUpper: String = "LayerNameOrderMarkTrackImagesUpper"
        val LayerNameOrderMarkTrackingLower: String = "LayerNameOrderMarkTrackingLower"
        val LayerNameOrderMarkTrackingUpper: String = "LayerNameOrderMarkTrackingUpper"
        val LayerNameOrderMarkBalloonLower: String = "LayerNameOrderMarkBalloonLower"
        val LayerNameOrderMarkBalloonUpper: String = "LayerNameOrderMarkBalloonUpper"
        val LayerNameOrderMarkPointShapesLower: String = "LayerNameOrderMarkPointShapesLower"
        val LayerNameOrderMarkPointShapesUpper: String = "LayerNameOrderMarkPointShapesUpper"


        @JvmField val ImageIDFlightAreaSelectionPoint = "SYMBOL_IMAGE_FLIGHT_AREA"


        /**
         * Source and layer of the transient highlight; the permanent highlight uses the pair
         * below.
         */
        internal val SHAPE_HIGHLIGHT_SOURCE_ID: String = "SHAPE_HIGHLIGHT_SOURCE_ID"
        internal val SHAPE_HIGHLIGHT_LAYER_ID: String = "SHAPE_HIGHLIGHT_LAYER_ID"
        internal val SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID: String = "SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID"
        internal val SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID: String = "SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID"

        /**
         * Full opacity, used for highlighted tracks and as the end of the fade-in for the others.
         */
        private const val SELECTED_TRACK_OPACITY = 1.0f

        fun startMapboxAccountManager(activityContext : Context) {
            RMMapboxManager.startMapboxAccountManager(activityContext)
        }

        /**
         * Must run before any method that uses the APIs: it stores the context, takes every engine
         * API from the application object, and measures the default TextView text size.
         */
        fun setup( context_: Context, scarpedApplication_: ScarpedApplication) {
            Companion.context = context_
            RMNetworkReceiver.setContext(context_)
            textViewDefaultSize = TextView(context_).textSize

            scarpedApplication = scarpedApplication_
            dynamicRegionsAPI = scarpedApplication.dynamicRegionsAPI
            shapeDatabaseAPI = scarpedApplication.shapeDatabaseAPI
            shapeLayersAPI = scarpedApplication.shapeLayerAPI
            trackManagerAPI = scarpedApplication.trackManagerAPI
            rendererAPI = scarpedApplication.scarpedRendererAPI
        }

        fun getDefaultBoundingBox(): LatLngBounds? {
            // Both corners must be valid; otherwise there are no default bounds and null is
            // returned.
            val tnbbSWLat = ScarpedApp.getInstance().scarpedApp.topoNavigationBBSouthWest
            val tnbbNELat = ScarpedApp.getInstance().scarpedApp.topoNavigationBBNorthEast

            if(!tnbbSWLat.isValid || !tnbbNELat.isValid)
                return null
            else {
                val builder = LatLngBounds.Builder()
                builder.include(LatLng(tnbbSWLat.lat.toDouble(), tnbbSWLat.lon.toDouble()))
                builder.include(LatLng(tnbbNELat.lat.toDouble(), tnbbNELat.lon.toDouble()))
                return builder.build()
            }
        }

        fun setTelemetryEnabled(enabled:Boolean) {
            // Switches Mapbox telemetry globally, not just for this map.
            TelemetryEnabler.updateTelemetryState (
                if (enabled == true)
                { TelemetryEnabler.State.ENABLED }
                else
                { TelemetryEnabler.State.DISABLED }
            )
        }

        // Increments the last ID stored in the default shared preferences and returns it
        fun generateNewID(): Long {
            // commit writes synchronously, so the new id is stored before it is returned; a stored
            // 41 becomes 42.
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            var newId = prefs.getLong(RMLastSelectionID, 0)
            newId++
            val editor = prefs.edit()
            editor.putLong(RMLastSelectionID, newId)
            editor.commit()
            return newId

        }

        fun getLastID(): Long {
            // 0 when nothing has been stored yet.
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            return prefs.getLong(RMLastSelectionID, 0)
        }

        fun elevationToZoom(elevation: Double): Double {
            return RMMapboxManager.elevationToZoom(elevation)
        }

        fun getDiagonalDistance(regionRectF: RectF): Double {
            val diagonalDistance: Double
            val latitudeLongitudeTop = LatLng(regionRectF.left.toDouble(), regionRectF.top.toDouble())
            val latitudeLongitudeBottom = LatLng(regionRectF.right.toDouble(), regionRectF.bottom.toDouble())
            // distanceTo gives meters, so dividing by 1000 gives kilometers.
            diagonalDistance = latitudeLongitudeTop.distanceTo(latitudeLongitudeBottom) / 1000
            return diagonalDistance
        }

        fun zoomToElevation(zoom: Double): Double {
            return RMMapboxManager.zoomToElevation(zoom)
        }

        fun getStyleUrl(styleName: String?): String {
            var styleName = styleName
            // Null or empty names use summer; the name replaces the ##STYLE## placeholder in the
            // configured style URL.
            if (styleName == null || styleName.isEmpty()) {
                styleName = "summer"
            }
            val tileServerStyleURL = scarpedApplication.tileServerStyleURL
            val result = tileServerStyleURL.replace("##STYLE##", styleName)
            return result

        }

        fun getLatLngForDistance(latLng1: LatLng, distanceInMeters: Double?, trueCourse: Double?): LatLng {
            val targetPosCalc = CommonUtils.getLatLngPairForDistance(Pair(latLng1.latitude.toFloat(), latLng1.longitude.toFloat()), distanceInMeters, trueCourse)
            return LatLng(targetPosCalc.first.toDouble(), targetPosCalc.second.toDouble())
        }

        fun mapViewFinishedLoading(): Boolean {
            return instance.mapViewFinishedLoading
        }

        fun onPositionMarkerUpdatedForUser(uid: Long) {
            instance.updateMLTUserPosLabel(uid)
        }

        fun applyDefaultBoundingBox() {
            val b = getDefaultBoundingBox()
            // If the camera target lies outside the default bounds, the camera jumps to their
            // center before the target is restricted to them.
            if (b != null && !b.contains(RMMapboxManager.mapviewMap!!.cameraPosition.target)) {
                RMMapboxManager.mapviewMap!!.cameraPosition = CameraPosition.Builder().target(b.center).build()
            }
            // b is null when the default bounds are invalid.
            RMMapboxManager.mapviewMap?.setLatLngBoundsForCameraTarget(b)
        }

        internal fun onTopoMapResumeHighlight(manager: RMTopoManager) {
            manager.updateHighlightingOfSelectedShapes()
        }

        fun removeAllShapeLayersFromMap(layerNamesToRemove: HashSet<String>) {
            for (layerName in layerNamesToRemove) {
                // Each name is removed directly on the caller's thread, which needs a map.
                RMMapboxManager.Companion.mapviewMap!!.getStyle()?.removeLayer(layerName)
            }
        }

        fun renderShapeLayerIfResumed(manager: RMTopoManager, layerId: Long) {
            // Skipped while paused, so a queued task does not build layers after a pause.
            if (manager.mResumed.get()) {
                manager.createShapeLayer(layerId)
            }
        }

        fun renderWayStateShapeLayerIfResumed(manager: RMTopoManager) {
            if (manager.mResumed.get()) {
                manager.createWayStateShapeLayer()
            }
        }

        /**
         * Rebuilds all image features: everything is cleared, the shown tracks are added without
         * upload, tracks that have layers but are not shown are removed, then one upload follows.
         * With image rendering off, the passed set itself is emptied, so no images are added.
         */
        internal fun updateAllTrackImagesRenderingTask(manager: RMTopoManager, trackIdsToShow: HashSet<Int>) {

            // clear existing
            manager.removeTrackImageFeatures()
            // add new
            if (!RMTrackRenderingPreferences.getRenderingTrackImages()) {
                trackIdsToShow.clear()
            }
            for (trackId in trackIdsToShow) {
                manager.updateTrackImagesRendering(trackId, true, false)

            }
            // clear old tracks that should not be shown
            var copyExistingTrackLayers = java.util.HashSet<Int>()
            // Copied under the lock, so the loop does not hold it while updating features.
            synchronized(manager.existingTrackLayers) { copyExistingTrackLayers.addAll(manager.existingTrackLayers) }
            for (trackId in copyExistingTrackLayers) {
                if (!trackIdsToShow.contains(trackId)) {
                    manager.updateTrackImagesRendering(trackId, false, false)
                }
            }
            // recommit the new features
            manager.uploadTrackImageFeaturesToMapView()

        }

        /**
         * Tracks in the set are shown; tracks with layers that are not in the set are hidden, or
         * removed if they no longer exist; images and icons are then uploaded once. Each
         * setTrackRendering call that shows a track also uploads on its own.
         */
        internal fun updateAllTracksRenderingTask(manager: RMTopoManager, trackIdsToShow: Set<Int>) {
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
            manager.uploadTrackImageFeaturesToMapView()
            manager.uploadTrackIconsFeaturesToMapView()
        }

        // Static entry points of the top-level runnables and listeners named in the comments below.

        /** CreateTrackOverlayRunnable: builds (again) the overlay of the given track. */
        fun runWithValue(manager: RMTopoManager, value: Int) {
            manager.createTrackOverlay(value)
        }

        /** CompassCameraChangeListener: a finished camera change turns the compass with the map. */
        fun onCameraDidChange(manager: RMTopoManager, animated: Boolean) {
            manager.updateCompassOrientation()
        }

        /** MapTouchSetupRunnable: posted by InitializeMapview; hooks up the map view's touch handling. */
        fun runManagerTask(manager: RMTopoManager) {
            MapTouchListenerSetupAction(manager).invoke()
        }

        /** ResumeHighlightRunnable: applies the shape and track highlighting again. */
        fun runManagerUpdate(manager: RMTopoManager) {
            onTopoMapResumeHighlight(manager)
        }

        /** RoutingMarkerRenameClickListener: rename button in the balloon of a routing marker. */
        fun onInfoWindowViewClick(activity: Activity, markerIndex: Int, marker: Marker, view: View) {
            RoutingOverlayHelper.showRenameDialog(activity, topoMapActivity, markerIndex)
            RMMapboxManager.mapviewMap?.deselectMarker(marker)
        }

        /** RoutingMarkerMoveClickListener: move button in the balloon of a routing marker. */
        fun onMarkerInfoClick(marker: Marker, markerIndex: Int, view: View) {
            topoMapActivity?.let { RoutingOverlayHelper.moveMarker(it, markerIndex) }
            RMMapboxManager.mapviewMap?.deselectMarker(marker)
        }

        /** RoutingMarkerDeleteClickListener: delete button in the balloon of a routing marker. */
        fun onMarkerActionClick(marker: Marker, markerIndex: Int, view: View) {
            instance.onTopoMapResumeMarkerClick(marker, markerIndex, view)
        }

        /** UpdateRecordingsLabelPositionRunnable: takes the given label markers off the map and places the MLT labels again. */
        fun updateRecordingsLabelPosition(manager: RMTopoManager, markersToDelete: Set<Any?>) {
            RMMapboxManager.runOnMapBoxMap {
                val map = RMMapboxManager.mapviewMap ?: return@runOnMapBoxMap
                for (marker in markersToDelete) {
                    if (marker is Marker && map.annotations.contains(marker)) map.removeMarker(marker)
                }
            }
            // Keys are copied first, because the posted updates may change the maps while this
            // loop runs.
            for (uid in ArrayList(manager.mMLTUserPosLabels.keys)) manager.updateMLTUserPosLabel(uid)
            for (nid in ArrayList(manager.mMLTDevicePosLabels.keys)) manager.updateMLTDevicePosLabel(nid)
        }

        /** CameraStillRunnable: once the camera stands still the map view is redrawn. */
        fun cameraStillRunnable(manager: RMTopoManager, cameraLastIdleTime: Long) {
            manager.invalidateMapView()
        }

        /** FollowUserModeRunnable: applies the follow-user mode that fits the current overlay. */
        fun runManagerCallback(manager: RMTopoManager) {
            DelayedMainThreadAction(manager).run()
        }

        /** TrackRecordingLoadedRunnable: a loaded track recording only needs the map view redrawn. */
        fun onLoadTrackRecordingFinish(manager: RMTopoManager, relArgs: String, line2DList: ArrayList<Any?>,
                                       elevProfilSupported: Boolean, shapePoints3DList: ArrayList<Any?>) {
            manager.invalidateMapView()
        }

        /** HandleTileNamesRunnable: new tiles only need the map view redrawn. */
        fun handleTileNames(tileNames: HashSet<Any?>) {
            if (tileNames.isNotEmpty()) instance.invalidateMapView()
        }

        /** AttachMapViewRunnable: puts the shared map view into the manager's placeholder. */
        fun runWithMapView(mapView: MapView, manager: RMTopoManager) {
            manager.onTopoMapResumeMapView(mapView, manager)
        }

        /** RMTopoManagerInfoWindowAdapter: routing markers get their edit balloon, all other markers their title. */
        fun createInfoWindow(activity: Activity, marker: Marker): View? {
            // Routing waypoint markers get the edit balloon; every other marker gets a plain
            // title.
            return if (RoutingOverlayHelper.wpMarkersList.contains(marker)) instance.onTopoMapResumeMarkerView(activity, marker)
            else MarkerInfoWindowAdapter(activity).getInfoWindow(marker)
        }

        /** UpdateRegionSelectionOverlayRunnable: updates the region selection overlay. */
        fun updateTregions(manager: RMTopoManager) {
            manager.updateRegionSelectionOverlay()
        }

        /** BoundsTooBigCheckRunnable: too big while the camera is zoomed out below the region selection's minimum. */
        fun areBoundsTooBig(manager: RMTopoManager, tiles: HashSet<Any?>): Boolean {
            return manager.getCameraZoomLevel() < manager.getRegionSelectionMinZoom()
        }

        /** RefreshTracksRunnable: uploads the track icon and image features again. */
        fun refreshTracks(manager: RMTopoManager) {
            manager.uploadTrackIconsFeaturesToMapView()
            manager.uploadTrackImageFeaturesToMapView()
        }
    }

}
