package de.jalmetix.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.util.Log
import android.util.Pair
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import de.jalmetix.interfaces.IMapEventsCallback
import de.jalmetix.scarpedAPI.PathConditionStatus
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeIDArray
import de.jalmetix.scarpedAPI.ShapeLayerAPI

class RMTopoManager : MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener, YawPitchRollProvider.ChangeEventListener
{
    private lateinit var WayStateLayerID: String

    internal lateinit var BackgroundHandlerName: String

    companion object {
        @SuppressLint("StaticFieldLeak") private var mapEventsListener : IMapEventsCallback? = null

        private val TAG = this::class.java.name
        private lateinit var shapeDatabaseAPI : ShapeDatabaseAPI
        private lateinit var shapeLayersAPI : ShapeLayerAPI

        lateinit var LayerBaserNameShape: String
    }

    private var shouldCancelShapeCreation = false

    /*** Adds all Shapes of the given ShapeLayer to topo map
     * @param layerID: Shape layer to be added to topo map
     * @param shapeIDs: Shapes to be added to topo map
     * @return true if shapes were added, false if shape creation was cancelled or a shape geometry could not be read
     */
    @Synchronized
    fun addShapesToTopoMap(layerID : String, shapeIDs : ShapeIDArray) : Boolean
    {
        // WayStateLayerID must be set before this call, since reading an unset lateinit throws.
        val isRouteLayer = (layerID == WayStateLayerID)

        // initialize shape information
        val RED_ROUTE_COLOR = Color.argb(0xFF,0xFF,0,0)
        val GREEN_ROUTE_COLOR = Color.argb(0xFF,0,0xFF,0)
        val UNKNOWN_ROUTE_COLOR = Color.argb(0xFF,0xFF,0xFF,0)   // yellow

        var sourceLayerMap = hashMapOf<Int, ArrayList<Feature>>()
        var symbolLayerMap = hashMapOf<String, ArrayList<Feature>>()

        // fill line collections and symbol collections
        val numShapes = shapeIDs.size()
            for (i in 0 until numShapes) {
                // Cancellation is checked before each shape. Returning here also skips posting to
                // the map, so a cancelled batch draws nothing.
                if (shouldCancelShapeCreation) { return false }

                val shapeID = shapeIDs[i.toInt()]
                val shapeType = shapeDatabaseAPI.getClass(shapeID)
                // Shapes of class "geography" never get an icon or a line.
                if ("geography" == shapeType)
                    continue

                val shapeGeom = ScarpedApp.getShapeGeometryInGeodCoordinates(shapeID)
                val numPts = shapeGeom.size()


                if (numPts > 0) {
                    // check shape data
                    if ((numPts == 1L) && !(shapeGeom[0].isValid())) {
                        Log.e("TopoMapShapes", "failed getting geometry: shapeID = $shapeID, layerID = $layerID")
                        ScarpedApp.getInstance().TrackEvent("dbg_shape_geom_trafo_failed_on_shape", "shapeID = $shapeID, layerID = $layerID", null)
                        return false
                    }

                    // get shapes icon (if there is one assigned)
                    var pathCondition : PathConditionStatus = PathConditionStatus.unknown
                    // Non-route layers take the icon from the shape's "icon" attribute. Route
                    // layers get an icon only for red_and_blocked, and pathCondition is kept for
                    // the line colour below.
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
                            shapeDatabaseAPI.getShapeObject(shapeID).getAttributeValue("distance").toFloat()
                        } catch (e: Exception) {
                            // A missing or non-numeric "distance" skips the whole shape, including
                            // its line below, not only its icon.
                            continue
                        }
                        if (numPts > 1) {
                            // Lines prefer "icon_dist". Without it the distance is scaled by the
                            // config factor, e.g. distance 500 with factor 2 gives 1000.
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
                            // Middle point by integer division: 5 points give index 2, and 4
                            // points also give index 2.
                            indexCoord = (shapeGeom.size() / 2).toInt()
                        }
                        val coord = shapeGeom[indexCoord].geodCoord
                        val shapeGeomLastPoint = Point.fromLngLat(coord.lon, coord.lat)
                        // The feature id is the shape ID, so a shape's icon and line share the
                        // same id.
                        val shapeSymbol = Feature.fromGeometry(shapeGeomLastPoint, JsonObject(), shapeID.toString())
                        shapeSymbol.addStringProperty("icon", shapeIcon)
                        shapeSymbol.addBooleanProperty("isShape", true)
                        shapeSymbol.addNumberProperty("distance", distance)
                        symbolLayerMap[shapeIcon]?.add(shapeSymbol)
                    }

                    if (numPts > 1) { // line style
                        // get shape and shapes style
                        val color =
                            if (isRouteLayer) {
                                // Red and red_and_blocked draw red, green draws green, unknown
                                // keeps the shape's own colour, and any other status draws yellow.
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
                            val geodPos = shapeGeom[it].geodCoord!!
                            Point.fromLngLat(geodPos.lon, geodPos.lat)
                        }

                        val shape = Feature.fromGeometry(
                            LineString.fromLngLats(lineCoordinates),
                            JsonObject(),
                            shapeID.toString())
                        shape.addNumberProperty("color", color)
                        shape.addBooleanProperty("isShape", true)

                        // Get distance
                        val distance = try {
                            shapeDatabaseAPI.getShapeObject(shapeID).getAttributeValue("distance").toFloat()
                        } catch (e: Exception) {
                            // Here the line is dropped, but an icon added above for the same shape
                            // stays in its symbol group.
                            continue
                        }
                        shape.addNumberProperty("distance", distance)
                        // Lines are grouped by colour int, giving one source and one layer per
                        // colour within this shape layer.
                        if (!sourceLayerMap.containsKey(color)) {
                            sourceLayerMap[color] = ArrayList<Feature>()
                        }
                        sourceLayerMap[color]?.add(shape)
                    }
                }
            }

        // Source and layer data of one symbol or line group
        class SourceLayer {
            var SourceID: String? = null
            var LayerID: String? = null
            var Icon: String? = null
            var Color = 0
            var Distance = 0f
            var Collection: FeatureCollection? = null
        }

        val symbolsAsLayer = mutableListOf<SourceLayer>();
        val linesAsLayer = mutableListOf<SourceLayer>();

        symbolLayerMap.forEach { (iconString: String?, coord : MutableList<Feature>) ->
            val layerSource = SourceLayer()
            val collection = FeatureCollection.fromFeatures(coord)
            // IDs combine layerID with the icon or colour, so groups within a layer never collide,
            // and reloading a layer produces the same IDs.
            layerSource.SourceID = "shapeLayerSource_" + layerID + "_" + iconString
            layerSource.LayerID = LayerBaserNameShape + layerID + "_" + iconString
            // A group's icon and distance come from its first feature. Groups are never empty
            // because a list is only created just before a feature is added.
            layerSource.Icon = coord[0].getStringProperty("icon")
            layerSource.Distance = coord[0].getNumberProperty("distance").toFloat()
            layerSource.Collection = collection
            symbolsAsLayer.add(layerSource)
        }

        sourceLayerMap.forEach { (colorInt : Int?, coord : MutableList<Feature>) ->
            val layerSource = SourceLayer()
            val strColor = colorInt.toString()
            val collection = FeatureCollection.fromFeatures(coord)
            layerSource.SourceID = "shapeLayerSource_" + layerID + "_" + strColor
            layerSource.LayerID = LayerBaserNameShape + layerID + "_" + strColor
            layerSource.Color = coord[0].getNumberProperty("color").toInt()
            layerSource.Distance = coord[0].getNumberProperty("distance").toFloat()
            layerSource.Collection = collection
            linesAsLayer.add(layerSource)
        }

        val useArrows = determineRenderWithArrows(shapeIDs)
        // Layer creation runs later on the map thread, so true means the data was prepared, not
        // that it is already drawn.
        RMMapboxManager.runOnMapBoxMap {
            addShapesOrderedAsManyLayers(layerID, linesAsLayer, useArrows, symbolsAsLayer)
        }

        return true
    }

    private val mAddedSymbols = HashMap<String, Pair<PointF, Bitmap>>()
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
            // Pair equality compares both position and bitmap with the stored entry. Storing and
            // posting inside the lock keeps posted actions in registration order.
            if (force || bitmapAndPos != mAddedSymbols[id]) {
                mAddedSymbols[id] = bitmapAndPos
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
        var isShowingShouldBeActive =
            if (layerID == WayStateLayerID) { // special case: active route
                (shapeDatabaseAPI.getPathRenderingStyle() == de.jalmetix.scarpedAPI.ShapeDatabaseAPI.PathRenderStyle.path_condition)
            } else {
                try {
                    // layerID must parse as a number. A non-numeric ID throws, is logged and the
                    // layer is hidden.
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
        RMMapboxManager.runOnMapBoxMap {
            val mapviewMap = RMMapboxManager.mapviewMap

            getMMLTUserPosLabels().forEach { marker ->
                if (mapviewMap!!.annotations.contains(marker.value)) {
                    mapviewMap.removeMarker(marker.value)
                }
            }
            // The registry is cleared only after its markers were taken off the map.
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
        // Does nothing when no listener is registered.
        if (mapEventsListener != null) {
            mapEventsListener!!.setBalloonInfoWindowVisibility(false)
        }
    }

    /*** Computes a distance (in Meters) for the given zoom level; returns -1 if no map view is available*/
    fun computeDistanceFromZoom(zoom: Double): Double {
        return if(RMMapboxManager.mapviewMap!==null){
            // 4E7 is roughly the Earth's circumference in metres, halved per zoom step, e.g. zoom
            // 10 gives 4E7 / 1024 = 39062.5 m.
            4E7 / Math.pow(2.0, zoom)
        }else{
            (-1.0)
        }
    }

    /*** Computes the zoom level for the given distance (in Meters), limited to the zoom range of the map view; returns -1 if no map view is available*/
    fun computeZoomFromDistance(dist: Float): Double {
        val mapV = RMMapboxManager.mapviewMap
        return if(mapV !== null){
            // Inverse of computeDistanceFromZoom: 39062.5 m gives zoom 10, and the result is then
            // clamped to the map's min and max zoom.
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
                // PointF holds x = longitude and y = latitude, while LatLng takes latitude first.
                val mapLocation = LatLng(lonLat.y.toDouble(), lonLat.x.toDouble())
                screenFromLatLon = projection.toScreenLocation(mapLocation)
            }
        }
        return screenFromLatLon
    }
}
