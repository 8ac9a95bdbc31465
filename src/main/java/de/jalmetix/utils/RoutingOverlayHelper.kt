/*
 * Keeps the route-planning state in one singleton: an ordered list of waypoint marker options, the
 * map markers drawn from them, the current route ID with its track, and the path polylines. Edits
 * from the user (long press, add, move, remove, swap, rename) change wpMarkersOptionsList first
 * and then redraw markers from the changed index through updateAllMarkersStartingAtPosition, so
 * both lists stay index-aligned. performRouting turns the drawn markers into a waypoint request
 * and sends it asynchronously with this object as callback. onRouteResult clears the underway
 * flag, reports failures and, for a valid route ID, adopts the route through onNewRoute on the
 * main thread, which notifies registered listeners. currentlyMovingMarker marks one waypoint as
 * picked up, and the next long press or center-add drops it at the new position.
 */
package de.jalmetix.utils

import android.app.AlertDialog
import android.content.Context
import android.graphics.PointF
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import com.graphhopper.util.PointList
import com.graphhopper.util.shapes.GHPoint
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.geometry.LatLng

import de.jalmetix.interfaces.IRoutingCallback
import de.jalmetix.main.RMTopoMap
import de.jalmetix.package_placeholder.R
import de.jalmetix.scarpedAPI.FloatArray
import de.jalmetix.scarpedAPI.GeodCoordFloat
import de.jalmetix.scarpedAPI.RouteType
import de.jalmetix.scarpedAPI.RoutingServerRequests
import de.jalmetix.scarpedAPI.RoutingServerRequestsCallback
import de.jalmetix.scarpedAPI.TrackManagerAPI
import de.jalmetix.scarpedAPI.Vector4f
import de.jalmetix.scarpedAPI.WayType
import de.jalmetix.scarpedAPI.WayTypeArray
import de.jalmetix.scarpedAPI.WayTypePrioMap
import de.jalmetix.scarpedAPI.Waypoint
import de.jalmetix.scarpedAPI.WaypointArray
import de.jalmetix.scarpedAPI.Weighting
import de.jalmetix.scarpedAPI.scarpedAPI
import de.jalmetix.utils.AlertDialog.Builder

import java.text.DateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashSet

import kotlin.math.max
import kotlin.math.min

/**
 * Extends the server callback class so it can pass itself to routeAsync and receive onRouteResult.
 */
object RoutingOverlayHelper: RoutingServerRequestsCallback() {

    private val TAG = this::class.java.name

    const val VEHICLE_HIKE = "customhike"
    const val VEHICLE_MTB = "custommtb"
    const val VEHICLE_COMBI = "combi"

    /**
     * routePlanning gates long-press handling and the UI refresh after adding a waypoint.
     * routingUnderway is set in performRouting and cleared in onRouteResult or abortRouting, each
     * inside synchronized(this).
     */
    var routePlanning = false
    var routingUnderway = false

    enum class NEW_WAY_POINT_POSITION {AT_START, CLOSEST_VIA, BEFORE_END, AT_END}

    private val MAXMARKERS = Int.MAX_VALUE

    /**
     * -1 means no waypoint is picked up. Otherwise it is an index into wpMarkersOptionsList, and
     * that marker is drawn with alpha 128.
     */
    private var currentlyMovingMarker = -1
    var markersAdded = false
    var targetHasBeenSet = false

    private var topoMap: RMTopoMap? = null

    /**
     * Lazy, so the application singletons are first looked up when routing is first used.
     */
    val routingServerRequests by lazy { ScarpedApplicationSingletonWrapper.scarpedApplication().getServerCommunicationAPI().getRoutingServerRequests(ScarpedApplicationSingletonWrapper.scarpedApplication().getScarpedRendererAPI())}
    val trackManagerAPI by lazy { ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI()}
    var templateName = ""
    /**
     * The initial value is read from preferences when the object is created. The setter saves the
     * preference before storing the field.
     */
    var vehicle = PreferenceKeys.get(PreferenceKeys.RoutingVehicleType)
        set(value) {
            PreferenceKeys.put(PreferenceKeys.RoutingVehicleType, value)
            field = value
        }
    var currentRouteID = scarpedAPI.getInvalidRouteID()
    /**
     * eraseCurrentRoute runs first because it deletes the old temporary track and resets the
     * current routing track. Only after that can the new route's track be set as current. With no
     * template name, the track name is a localized format filled with the current date and time.
     * Listeners are notified before the track is selected on the map.
     */
    private fun onNewRoute(routeID: Long) {
        eraseCurrentRoute()
        currentRouteID = routeID
        trackManagerAPI.setCurrentRoutingTrack(routingServerRequests.getCorrespondingTrackId(routeID))
        var trackName = templateName
        if (trackName.isEmpty()) {
            trackName = String.format(CommonUtils.translateString("routing_track_name_format"),DateFormat.getDateTimeInstance().format(Date()))
        }
        routingServerRequests.setName(routeID, trackName)
        this.routingListeners.forEach { it.onNewRoute(routeID) }
        RMTopoManager.instance.selectTrack(trackManagerAPI.getCurrentRoutingTrack())
    }
    private fun onRouteRenderModeChanged(){
        this.routingListeners.forEach { it.onRenderModeChanged() }
    }

    /**
     * Only the last entry in the route list is considered. The invalid ID comes back when the list
     * is empty or when rendering is disabled for that last route.
     */
    fun getRenderingRouteID(): Long {
        val routes = routingServerRequests.getRouteIDs()
        if (!routes.isEmpty()) {
            val latestRoute = routes.get(routes.size().toInt() - 1)
            if (routingServerRequests.isRenderingEnabled(latestRoute)) {
                return latestRoute
            }
        }
        return scarpedAPI.getInvalidRouteID()
    }

    /**
     * Relies on equals through indexOf, while getMarkerIndex below compares by identity and maps
     * null to -1.
     */
    fun getIndexOfMarker(marker: Marker) = wpMarkersList.indexOf(marker)

    fun getMarkerIndex(vehicleChangeMarker: Marker?): Int {
        if (vehicleChangeMarker != null) {
            for (i in 0 until wpMarkersList.size) {
                if (vehicleChangeMarker === wpMarkersList[i]) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Sets the mode and notifies listeners only when the mode actually changes, so assigning the
     * same mode fires no callbacks.
     */
    var routeRenderMode: RoutingServerRequests.RenderMode
        get() = routingServerRequests.getRenderMode()
        set(value) {
            if (routeRenderMode != value){
                routingServerRequests.setRenderMode(value)
                onRouteRenderModeChanged()
            }
        }

    /**
     * Does nothing while a routing request is underway. Otherwise it renames the option, the drawn
     * marker if one exists at that index, and the waypoint with the same index in the route's
     * stored track, then persists the track.
     */
    private fun renameMarker(index: Int, name: String){
        if (isRoutingRunning()) return

        if (index < wpMarkersOptionsList.size) {
            wpMarkersOptionsList[index].title = name
            if (index < wpMarkersList.size) wpMarkersList[index].title = name
            val trackId = routingServerRequests.getCorrespondingTrackId(currentRouteID)

            if (trackManagerAPI.trackExists(trackId)) {
                trackManagerAPI.setWaypointName(trackId, index.toLong(), name)
                trackManagerAPI.store(trackId)
            }
        }
    }

    /**
     * Only temporary tracks are hidden and deleted, so a saved track outlives the route deleted
     * here. The route ID and current routing track are always reset, even when no route existed.
     */
    fun eraseCurrentRoute(){
        if (currentRouteID!= scarpedAPI.getInvalidRouteID()){
            val trackID = routingServerRequests.getCorrespondingTrackId(currentRouteID)
            if (trackID != TrackManagerAPI.getInvalidTrackId()
                    && trackManagerAPI.trackExists(trackID)
                    && trackManagerAPI.isTemporaryTrack(trackID)) {
                RMTopoManager.instance.hideTrack(trackID)
                trackManagerAPI.deleteTrack(trackID)
            }
            routingServerRequests.deleteRoute(currentRouteID)
            topoMap?.updateTracksRendering()
        }
        currentRouteID = scarpedAPI.getInvalidRouteID()
        trackManagerAPI.resetCurrentRoutingTrack()
    }

    fun getWayTypeColor(wayType: WayType): Vector4f{
        return routingServerRequests.getWayTypeColor(wayType)
    }

    fun getSlopeColor(slope: Float): Vector4f{
        return routingServerRequests.getSlopeColor(slope)
    }

    /**
     * Reads the resource color as an int and converts it to Vector4f; singleColorInt converts it
     * back to an int.
     */
    val singleColor: Vector4f
        get(){return CommonUtils.getColor(ScarpedApp.getContext().getResources().getColor(R.color.green_dark))}

    fun getWayTypeColorInt(wayType: WayType): Int{
        return CommonUtils.getColor(getWayTypeColor(wayType))
    }

    fun getSlopeColorInt(slope: Float): Int{
        return CommonUtils.getColor(getSlopeColor(slope))
    }

    val singleColorInt: Int
        get(){return CommonUtils.getColor(singleColor)}

    fun getRoute(routeID: Long): RoutingServerRequests.RouteData{
        return routingServerRequests.getRoute(routeID)
    }

    /**
     * Fetches the four series in one server call into native arrays, then copies each into the
     * caller's matching list.
     */
    fun getRouteSeries(routeID: Long, distances: ArrayList<Float>, elevations: ArrayList<Float>, slopes: ArrayList<Float>, wayTypes: ArrayList<WayType>){
        var distance = FloatArray()
        var height = FloatArray()
        var slope = FloatArray()
        var wayType = WayTypeArray()
        routingServerRequests.getSeries(routeID, distance, height, slope, wayType)
        CommonUtils.toArrayList(distance, distances)
        CommonUtils.toArrayList(height, elevations)
        CommonUtils.toArrayList(slope, slopes)
        CommonUtils.toArrayList(wayType, wayTypes)
    }

    /**
     * Deletes from the front until at most one route is left, then adopts the remaining one as the
     * current route.
     */
    fun initializeRoutes() {
            while (routingServerRequests.getRouteIDs().size() > 1){
                routingServerRequests.deleteRoute(routingServerRequests.getRouteIDs().get(0))
            }
            if (routingServerRequests.getRouteIDs().size() > 0){
                val firstRoute = routingServerRequests.getRouteIDs().get(0)
                onNewRoute(firstRoute)
            }
    }

    /**
     * wpMarkersOptionsList is the source of truth; wpMarkersList holds the markers drawn on the
     * map from it, at the same indices when in sync.
     */
    val wpMarkersList: ArrayList<Marker> = ArrayList()
    val wpMarkersOptionsList: ArrayList<MarkerOptions> = ArrayList()
    var graphBBpolyLinesToAdd: MutableList<PolylineOptions> = ArrayList()
    val distFactor = 1000

    /**
     * Three slots of path lines: paths holds the polylines on the map, and pathsOptions holds
     * their descriptions for the same slot.
     */
    val paths: Array<ArrayList<Polyline>> = arrayOf(ArrayList(), ArrayList(), ArrayList())
    val pathsOptions: Array<ArrayList<PolylineOptions>> = arrayOf(ArrayList(), ArrayList(), ArrayList())
    fun clearPathOverlays() {
        removePathOverlays()
        paths.forEach { it.clear() }
        pathsOptions.forEach { it.clear() }
    }
       /**
        * indices[i] is the last point of segment i, drawn in colorList[i]. Each segment starts at
        * the previous segment's last index, so neighbours share their joint point; indices [3, 7]
        * give points 0..3 and 3..7. Results are appended to the slot, not replacing it, and the
        * whole slot list is returned.
        */
       fun createPathOverlay(pointList: PointList, indices: List<Int>, colorList: List<Int>, indexOfPaths: Int): MutableList<PolylineOptions> {
            var firstIndex = 0
            val polyLineOptionsList = ArrayList<PolylineOptions>(indices.size)
            for (i in 0 until indices.size){
                val currentColor = colorList[i]
                val lastIndex = indices[i]
                val options = PolylineOptions().color(currentColor).width(4.0f)
                for (j in firstIndex..lastIndex){
                    options.add(com.mapbox.mapboxsdk.geometry.LatLng(pointList.getLatitude(j), pointList.getLongitude(j)))
                }
                polyLineOptionsList.add(options)
                firstIndex = lastIndex
            }
            pathsOptions[indexOfPaths].addAll(polyLineOptionsList)
            return pathsOptions[indexOfPaths]
        }
        /**
         * Runs once the map is available. It removes the drawn polylines of every slot, then draws
         * only the chosen slot, adding its options from last to first.
         */
        fun paintPathOverlay(index: Int){
            RMMapboxManager.runOnMapBoxMap {
                val mapboxMap = RMMapboxManager.mapviewMap
                if (mapboxMap != null) {
                    removePathOverlays()
                    for (i in pathsOptions[index].size - 1 downTo 0) {
                        val pOption = pathsOptions[index].get(i)
                        paths[index].add(mapboxMap.addPolyline(pOption))
                    }
                }
            }
        }

    /**
     * The map is dereferenced only inside the inner loop, so a null map is never touched when no
     * polylines are drawn.
     */
    fun removePathOverlays() {
        val mapboxMap = RMMapboxManager.mapviewMap
        for (list in paths) {
            for (polyline in list) {
                mapboxMap!!.removePolyline(polyline)
            }
            list.clear()
        }
    }

    /**
     * A set, so registering the same listener twice keeps one entry, and notification order is not
     * defined.
     */
    private val routingListeners: HashSet<IRoutingCallback>
    var routeWeighting = Weighting.Fastest

    /**
     * Restores the five way-type preferences to their defaults each time the object is
     * initialized. routingListeners is assigned here because its declaration has no initializer.
     */
    init { // private constructor
        PreferenceKeys.put(PreferenceKeys.RoutingWayTypeHighQPaths, PreferenceKeys.RoutingWayTypeHighQPaths.defaultValue as Boolean)
        PreferenceKeys.put(PreferenceKeys.RoutingWayTypeLowQPaths, PreferenceKeys.RoutingWayTypeLowQPaths.defaultValue as Boolean)
        PreferenceKeys.put(PreferenceKeys.RoutingWayTypeLowQTracks, PreferenceKeys.RoutingWayTypeLowQTracks.defaultValue as Boolean)
        PreferenceKeys.put(PreferenceKeys.RoutingWayTypeHighQTracks, PreferenceKeys.RoutingWayTypeHighQTracks.defaultValue as Boolean)
        PreferenceKeys.put(PreferenceKeys.RoutingWayTypeRoads, PreferenceKeys.RoutingWayTypeRoads.defaultValue as Boolean)
        routingListeners = HashSet<IRoutingCallback>()
        routeWeighting = Weighting.Fastest

    }

    // registry
    fun registerRoutingListener(listener: IRoutingCallback) {
        routingListeners.add(listener)
    }

    fun unregisterRoutingListener(listener: IRoutingCallback) {routingListeners.remove(listener)    }

    /**
     * A null argument keeps the previously stored map. Markers are cleared and requests aborted
     * before the route is erased. Preferences are restored before the overlay is told about the
     * reset.
     */
    fun resetRouting(topoMap: RMTopoMap?) {
        topoMap?.let{RoutingOverlayHelper.topoMap = it}
        targetHasBeenSet = false
        wpMarkerOverlayRemoveAllItems()
        markersAdded = false
        templateName = ""
        abortRouting()
        routingServerRequests.abortAllTransfers()
        eraseCurrentRoute()
        routeWeighting = Weighting.Fastest
        PreferenceKeys.put(PreferenceKeys.RoutingWayTypeHighQPaths, PreferenceKeys.RoutingWayTypeHighQPaths.defaultValue as Boolean)
        PreferenceKeys.put(PreferenceKeys.RoutingWayTypeLowQPaths, PreferenceKeys.RoutingWayTypeLowQPaths.defaultValue as Boolean)
        PreferenceKeys.put(PreferenceKeys.RoutingWayTypeLowQTracks, PreferenceKeys.RoutingWayTypeLowQTracks.defaultValue as Boolean)
        PreferenceKeys.put(PreferenceKeys.RoutingWayTypeHighQTracks, PreferenceKeys.RoutingWayTypeHighQTracks.defaultValue as Boolean)
        PreferenceKeys.put(PreferenceKeys.RoutingWayTypeRoads, PreferenceKeys.RoutingWayTypeRoads.defaultValue as Boolean)
        RoutingOverlayHelper.topoMap?.getGraphHopperRoutingOverlay()?.onResetRouting()
    }

    /**
     * The PointF carries longitude in x and latitude in y, hence the swapped order in LatLng.
     */
    fun handleMapLongPress(topoMapActivity: RMTopoMap, routingNewWayPointBalloon: RoutingNewWayPointBalloon, lonLat: PointF) {
        this.topoMap = topoMapActivity
        handleMapLongPress(routingNewWayPointBalloon, LatLng(lonLat.y.toDouble(), lonLat.x.toDouble()))
    }

    /**
     * A picked-up waypoint is dropped at latLng, and markers are redrawn from its index. With no
     * picked-up waypoint, the first point becomes the start directly, and later points open the
     * balloon to choose a position. Outside planning mode only the map is invalidated.
     */
    private fun handleMapLongPress(routingNewWayPointBalloon: RoutingNewWayPointBalloon, latLng: LatLng) {
        if (routePlanning) {
            if (currentlyMovingMarker >= 0) {
                val index = currentlyMovingMarker
                currentlyMovingMarker = -1
                if (index < wpMarkersOptionsList.size) {
                    wpMarkersOptionsList[index].position = latLng
                    updateAllMarkersStartingAtPosition(index)
                }
                topoMap?.getGraphHopperRoutingOverlay()?.updateRoute()
                topoMap?.getGraphHopperRoutingOverlay()?.updateRvManageRoute()
            } else {
                if (wpMarkerOverlaySize() == 0) {
                    addWayPoint(latLng, NEW_WAY_POINT_POSITION.AT_START)
                } else {
                    routingNewWayPointBalloon.init(latLng)
                }
            }
        }
        RMTopoManager.instance.invalidateMapView()
    }

    /**
     * The icon depends on position. Index 0 gets the start image, the last index the destination
     * image, and others a numbered via image, e.g. position 2 loads icon_routing_marker_via_2.png.
     * With a single waypoint, index 0 matches first, so it shows as start. The inflated view is
     * rendered to a bitmap for the Mapbox icon.
     */
    fun addIconToMarkerOptions(markerList: ArrayList<MarkerOptions>, position: Int){
        val markerOptions = markerList[position]
        val layout = when (position){
            0, markerList.size-1 -> R.layout.routing_way_point_marker
            else -> R.layout.routing_way_point_marker_via
        }
        val markerView = RMLayoutInflater.from(RMTopoManager.context).inflate(layout, null)

        (markerView.findViewById<View>(R.id.icon) as ImageView).let { iconView ->
            var textView = markerView.findViewById<View>(R.id.text) as TextView
            when (position){
                0->{
                    Utils.loadImageSync(iconView, "routing/icon_routing_marker_start.png")
                    textView.visibility = View.GONE}
                markerList.size-1->{
                    Utils.loadImageSync(iconView, "routing/icon_routing_marker_dest.png")
                    textView.visibility = View.GONE }
                else ->{
                    val s = "routing/icon_routing_marker_via_$position.png"
                    Utils.loadImageSync(iconView, s )
                    textView.visibility = View.GONE }
            }
            // A picked-up waypoint is half transparent.
            iconView.setImageAlpha(if (isMovingMarker(position)) 128 else 255)
        }

        val bitmap = Utils.loadBitmapFromView(markerView)
        markerOptions.icon = IconFactory.getInstance(ScarpedApp.getContext()).fromBitmap(bitmap) // Mapbox Icon
    }

    /**
     * Adds markers only if none are marked as added, using the icons already stored in the
     * options. markersAdded becomes true even when there are no options.
     */
    fun addRoutingMarkersToMapview() {
        RMMapboxManager.runOnMapBoxMap {
            val mapboxMap = RMMapboxManager.mapviewMap
            if (!markersAdded) {

                val items = wpMarkersOptionsList.size
                for (i in 0 until items) {
                    val markerOptions = wpMarkersOptionsList[i]
                    wpMarkersList.add(mapboxMap!!.addMarker(markerOptions))
                }
            }
            markersAdded = true
        }
    }

    /**
     * Removes drawn markers only when both lists have equal length. The marker list is cleared and
     * the picked-up state reset in either case.
     */
    fun removeRoutingMarkersFromMapview() {
        val mapboxMap = RMMapboxManager.mapviewMap
        val items = wpMarkersOptionsList.size
        val ouvl = wpMarkersList.size
        var i = 0
        while (i < items && items == ouvl) {
            mapboxMap!!.removeMarker(wpMarkersList.get(i))
            i++
        }
        wpMarkersList.clear()
        markersAdded = false
        currentlyMovingMarker = -1
    }

    /**
     * Icons depend on position and picked-up state, so every marker from index on is redrawn.
     * First the drawn markers are removed from the end back to index, then options index..end get
     * fresh icons and are re-added. Example: after inserting at 1 into four waypoints, markers
     * 1..3 are removed and options 1..4 are drawn.
     */
    private fun updateAllMarkersStartingAtPosition(index: Int) {
        val mapboxMap = RMMapboxManager.mapviewMap
        for (i in wpMarkersList.size - 1 downTo index) {
            mapboxMap!!.removeMarker(wpMarkersList[i])
            wpMarkersList.removeAt(i)
        }
        for (i in index..wpMarkersOptionsList.size - 1) {
            addIconToMarkerOptions(wpMarkersOptionsList, i)
            wpMarkersList.add(mapboxMap!!.addMarker(wpMarkersOptionsList[i]))
        }
    }

    /**
     * Redraws from the smaller of the new and previous picked-up index. That way the old one
     * returns to full alpha and the new one turns half transparent; previous 3 and new 1 redraw
     * from 1.
     */
    fun moveMarker(topoMapActivity: RMTopoMap, idx: Int) {
        this.topoMap = topoMapActivity
        val currentlyMovingMarker = this.currentlyMovingMarker
        this.currentlyMovingMarker = idx
        updateAllMarkersStartingAtPosition(if (currentlyMovingMarker >= 0) min(idx, currentlyMovingMarker) else idx)
        topoMap?.getGraphHopperRoutingOverlay()?.updateUI()
        topoMap?.getGraphHopperRoutingOverlay()?.updateRvManageRoute()
    }

    /**
     * When the last option is removed, the redraw starts one earlier so the new last marker gets
     * the destination icon. Example: with three waypoints, removing 2 redraws from 1, which also
     * removes the stale marker at 2. An index out of range removes nothing, but the UI is still
     * refreshed.
     */
    fun removeMarker(topoMap: RMTopoMap?, index: Int) {
        val currentlyMovingMarker = this.currentlyMovingMarker
        this.currentlyMovingMarker = -1
        topoMap?.let{RoutingOverlayHelper.topoMap = it}
        if (index >= 0 && index < wpMarkersOptionsList.size) {
            wpMarkersOptionsList.removeAt(index)
            var index1 = index
            if (index1 == wpMarkersOptionsList.size) {
                index1 = max(0, index1 - 1)
            }
            updateAllMarkersStartingAtPosition(if (currentlyMovingMarker >= 0) min(index1, currentlyMovingMarker) else index1)

        }
        RoutingOverlayHelper.topoMap?.updateTabLayoutForRoutingMode()
        RoutingOverlayHelper.topoMap?.getGraphHopperRoutingOverlay()?.updateRvManageRoute()
        RoutingOverlayHelper.topoMap?.getGraphHopperRoutingOverlay()?.updateRoute()
    }

    /**
     * Counts options, not drawn markers.
     */
    fun wpMarkerOverlaySize(): Int {
        return wpMarkersOptionsList.size
    }

    /**
     * Built from drawn markers, so it stays empty until markers have been added to the map.
     */
    val wpsList: List<GHPoint>
        get() {
            val ghPointList: MutableList<GHPoint> = ArrayList()
            for (i in 0 until wpMarkersList.size) {
                val position = wpMarkersList.get(i).position
                ghPointList.add(GHPoint(position.latitude, position.longitude))
            }
            return ghPointList
        }

    fun isMovingMarker(idx: Int): Boolean {
        return currentlyMovingMarker == idx
    }

    val isMovingMarker: Boolean
        get() = currentlyMovingMarker >= 0

    fun addWayPoint(coords: LatLng, position: NEW_WAY_POINT_POSITION) {
        addWayPoint(coords, position, "")
    }

    /**
     * CLOSEST_VIA asks the track manager for neighbours of the coordinate on the current routing
     * track and uses the second value as insert index when it is not negative. Otherwise it, like
     * BEFORE_END, inserts before the last waypoint. On an empty list size-1 is -1, which the index
     * overload turns into an append. AT_END passes size, which appends.
     */
    fun addWayPoint(coords: LatLng, position: NEW_WAY_POINT_POSITION, name: String) {
        var defaultIndex = 0
        when (position) {
            NEW_WAY_POINT_POSITION.AT_START -> defaultIndex = 0
            NEW_WAY_POINT_POSITION.CLOSEST_VIA -> {
                if (RoutingOverlayHelper.trackManagerAPI.trackExists(RoutingOverlayHelper.trackManagerAPI.getCurrentRoutingTrack())) {
                    val ret = RoutingOverlayHelper.trackManagerAPI.calculateWaypointNeighbors(
                            RoutingOverlayHelper.trackManagerAPI.getCurrentRoutingTrack(),
                            GeodCoordFloat(java.lang.Float.valueOf(coords.latitude.toFloat()), java.lang.Float.valueOf(coords.longitude.toFloat())))
                    val ix = ret.getSecond().toInt()
                    if (ix >= 0) {
                        defaultIndex = ix
                        addWayPoint(coords, defaultIndex,name)
                        return
                    }
                }
                defaultIndex = wpMarkersOptionsList.size - 1
            }
            NEW_WAY_POINT_POSITION.BEFORE_END -> defaultIndex = wpMarkersOptionsList.size - 1
            NEW_WAY_POINT_POSITION.AT_END -> {
                defaultIndex = wpMarkersOptionsList.size - 1
                addWayPoint(coords, defaultIndex + 1,name)
                return
            }
        }
        addWayPoint(coords, defaultIndex, name)
    }

    /**
     * Clears the picked-up state. The index is clamped to the list size, and a negative index
     * appends. Redrawing starts one before the insert point because the previous waypoint's icon
     * may change. Example: appending to two waypoints redraws from 1, so the old destination
     * becomes via_1 and the new one gets the destination icon. The limit check counts drawn
     * markers.
     */
    fun addWayPoint(coords: LatLng, index: Int, name: String) {
        val currentlyMovingMarker = this.currentlyMovingMarker
        this.currentlyMovingMarker = -1
        if (wpMarkersList.size >= MAXMARKERS) {
            AlertDialog.Builder(RMTopoManager.activityContext)
                    .setMessage("_Reached Max WayPoints")
                    .setNeutralButton("_OK", null)
                    .show()
        } else {
            val o = MarkerOptions()
                    .position(LatLng(coords.latitude, coords.longitude))
            o.title = name
            var index1: Int = min(index, wpMarkersOptionsList.size)
            if (index1 < 0) index1 = wpMarkersOptionsList.size
            var markerIndex = Math.max(0, index1 - 1)
            wpMarkersOptionsList.add(index1, o)
            updateAllMarkersStartingAtPosition(if (currentlyMovingMarker >= 0) min(markerIndex, currentlyMovingMarker) else markerIndex)
            markersAdded = true
        }
        if (routePlanning) {
            topoMap?.updateTabLayoutForRoutingMode()
            topoMap?.getGraphHopperRoutingOverlay()?.updateUI()
            topoMap?.getGraphHopperRoutingOverlay()?.updateRvManageRoute()
        }
        RMTopoManager.instance.invalidateMapView()
    }

    /**
     * Removes drawn markers if a map exists, then clears both lists and the picked-up state. The
     * closing redraw finds both lists empty and touches nothing.
     */
    fun wpMarkerOverlayRemoveAllItems() {
        val mapboxMap = RMMapboxManager.mapviewMap
        val list: MutableList<Marker> = wpMarkersList
        val items = list.size
        for (i in 0 until items) {
            mapboxMap?.removeMarker(list.get(i))
        }
        currentlyMovingMarker = -1
        wpMarkersList.clear()
        wpMarkersOptionsList.clear()
        updateAllMarkersStartingAtPosition(0)
    }

    /**
     * Works like a long press at the camera position. A picked-up waypoint is dropped there.
     * Otherwise the insert index comes from the track neighbours when a routing track exists, and
     * is an append when none exists. A negative neighbour index also appends, through the index
     * overload.
     */
    fun addWayPointAtCenter() {
        val currentlyMovingMarker = this.currentlyMovingMarker
        if (currentlyMovingMarker >= 0) {
            this.currentlyMovingMarker = -1
            if (currentlyMovingMarker < wpMarkersOptionsList.size) {
                wpMarkersOptionsList.get(currentlyMovingMarker).position = RMTopoManager.instance.cameraPosition
                updateAllMarkersStartingAtPosition(currentlyMovingMarker)
            }
            topoMap?.getGraphHopperRoutingOverlay()?.updateRoute()
            topoMap?.getGraphHopperRoutingOverlay()?.updateRvManageRoute()
        } else {
            var targetIndex = this.wpMarkersOptionsList.size
            if (RoutingOverlayHelper.trackManagerAPI.trackExists(RoutingOverlayHelper.trackManagerAPI.getCurrentRoutingTrack())) {
                targetIndex = RoutingOverlayHelper.trackManagerAPI.calculateWaypointNeighbors(
                        RoutingOverlayHelper.trackManagerAPI.getCurrentRoutingTrack(),
                        GeodCoordFloat(java.lang.Float.valueOf(RMTopoManager.instance.cameraPosition.latitude.toFloat()),
                                java.lang.Float.valueOf(RMTopoManager.instance.cameraPosition.longitude.toFloat()))
                ).getSecond().toInt()
                addWayPoint(RMTopoManager.instance.cameraPosition, targetIndex,"")
            } else {
                addWayPoint(RMTopoManager.instance.cameraPosition, targetIndex,"")
            }
        }
        RMTopoManager.instance.invalidateMapView()
    }

    /**
     * The lock and the underway flag keep a second request from starting while one is in flight.
     * At least two drawn markers are needed. Waypoints come from drawn markers, not options. The
     * roads preference sets both minor and major roads. The geography and track APIs are set again
     * before each request.
     */
    fun performRouting() {
        synchronized(this, {
                if (!routingUnderway) {
                    if (wpMarkersList.size > 1) {
                        routingUnderway = true

                        // generate waypoint list
                        val wpoints =  WaypointArray()
                        for (i in 0 until wpMarkersList.size) {
                            val wp = Waypoint()
                            wp.coord = GeodCoordFloat(java.lang.Float.valueOf(wpMarkersList.get(i).position.latitude.toFloat()), java.lang.Float.valueOf(wpMarkersList.get(i).position.longitude.toFloat()))
                            wp.name = wpMarkersList.get(i).title
                            wpoints.add(wp)
                        }
                        val wayTypePrios = WayTypePrioMap()
                        wayTypePrios.set(WayType.easyPath, PreferenceKeys.get(PreferenceKeys.RoutingWayTypeHighQPaths))
                        wayTypePrios.set(WayType.hardPath, PreferenceKeys.get(PreferenceKeys.RoutingWayTypeLowQPaths))
                        wayTypePrios.set(WayType.lowqTrack, PreferenceKeys.get(PreferenceKeys.RoutingWayTypeLowQTracks))
                        wayTypePrios.set(WayType.highqTrack, PreferenceKeys.get(PreferenceKeys.RoutingWayTypeHighQTracks))
                        wayTypePrios.set(WayType.minorRoad, PreferenceKeys.get(PreferenceKeys.RoutingWayTypeRoads))
                        wayTypePrios.set(WayType.majorRoad, PreferenceKeys.get(PreferenceKeys.RoutingWayTypeRoads))
                        routingServerRequests.setGeographyAPI(ScarpedApplicationSingletonWrapper.geographyAPI())
                        routingServerRequests.setTrackManagerAPI(ScarpedApplicationSingletonWrapper.trackManagerAPI())
                        routingServerRequests.routeAsync(wpoints, vehicleToType(vehicle), routeWeighting, wayTypePrios, this)
                    }}
        })
    }

    /**
     * Code 200 is success, 400 means no route was found, and any other code reports a connection
     * problem with the server text appended when present. Code 42 skips the message dialog but
     * still notifies listeners. Listener calls and onNewRoute are posted to the main thread. A
     * valid route ID is adopted whatever the code.
     */
    override fun onRouteResult(result: RoutingServerRequests.ResultRoute) {
        synchronized(this, {
            routingUnderway = false
            if (result.code != 200) {
                var errorMessage = CommonUtils.translateString("routing_failed_title")
                var errorDetails = ""
                if (result.code == 400) {
                    errorDetails = CommonUtils.translateString("routing_failed_no_route_message")
                } else {
                    errorDetails = CommonUtils.translateString("routing_failed_internet_connection_message")
                    if (result.errorMessage != null) {
                        errorDetails += "\n" + result.errorMessage
                    }
                }
                if (result.code != 42) {
                    CommonUtils.presentMessage(errorMessage, errorDetails)
                }
                trackManagerAPI.resetCurrentRoutingTrack()
                CommonUtils.runOnMainThread(Runnable {
                                                        routingListeners.forEach { it.onRoutingFailed(result.code, result.errorMessage)}
                })
            }
            CommonUtils.runOnMainThread(Runnable {
                if (result.routeID != scarpedAPI.getInvalidRouteID()) {
                    onNewRoute(result.routeID)
                }
            })
        })
    }

    /**
     * Only clears the flag; a result that arrives later is still handled by onRouteResult.
     * resetRouting cancels transfers separately.
     */
    fun abortRouting() {
        synchronized(this) { routingUnderway = false }
    }

    /**
     * Any type other than MTB maps to hike.
     */
    fun typeToVehicle(type: RouteType): String{
        return when (type){
            RouteType.MTB->VEHICLE_MTB
            else->VEHICLE_HIKE
        }
    }

    /**
     * Combi maps to MTB and unknown strings to Hike, so combi round-trips through typeToVehicle as
     * custommtb.
     */
    fun vehicleToType(vehicle: String): RouteType{
        return when (vehicle){
            VEHICLE_HIKE->RouteType.Hike
            VEHICLE_MTB->RouteType.MTB
            VEHICLE_COMBI->RouteType.MTB
            else-> RouteType.Hike // Default
        }
    }

    /**
     * Resets first, so a missing template leaves the default state. A template's name gets the
     * localized "new" suffix, and its vehicle, weighting and way-type priorities are copied.
     * Missing keys keep the defaults restored by the reset. Only minorRoad sets the roads
     * preference, which later drives both road types.
     */
    fun reinitWithTemplateTrack(templateID: Int) {
        resetRouting(null)
        if (trackManagerAPI.trackExists(templateID)){
            templateName = String.format("%s %s", trackManagerAPI.getName(templateID), CommonUtils.translateString("new"))
            vehicle = typeToVehicle(trackManagerAPI.getRouteType(templateID))
            RoutingOverlayHelper.routeWeighting = trackManagerAPI.getRouteWeighting(templateID)
            val wayTypePrios = trackManagerAPI.getWayTypePrios(templateID)
            for (wayType in WayType.values()){
                if (wayTypePrios.has_key(wayType)){
                    when (wayType){
                        WayType.hardPath -> PreferenceKeys.put(PreferenceKeys.RoutingWayTypeLowQPaths, wayTypePrios.get(wayType))
                        WayType.easyPath -> PreferenceKeys.put(PreferenceKeys.RoutingWayTypeHighQPaths, wayTypePrios.get(wayType))
                        WayType.lowqTrack -> PreferenceKeys.put(PreferenceKeys.RoutingWayTypeLowQTracks, wayTypePrios.get(wayType))
                        WayType.highqTrack -> PreferenceKeys.put(PreferenceKeys.RoutingWayTypeHighQTracks, wayTypePrios.get(wayType))
                        WayType.minorRoad -> PreferenceKeys.put(PreferenceKeys.RoutingWayTypeRoads, wayTypePrios.get(wayType))
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * The picked-up state is cleared and redrawn first so its alpha resets. After the swap, both
     * positions get new icons, since start, via number and destination follow position, and only
     * those two drawn markers are replaced. The map and both indices must exist in both lists.
     */
    fun swapMarkers(index0: Int, index1: Int) {
        val currentlyMovingMarker = this.currentlyMovingMarker
        this.currentlyMovingMarker = -1
        if (currentlyMovingMarker >= 0) {
            updateAllMarkersStartingAtPosition(currentlyMovingMarker)
        }
        Collections.swap(wpMarkersOptionsList, index0, index1)
        addIconToMarkerOptions(wpMarkersOptionsList, index0)
        addIconToMarkerOptions(wpMarkersOptionsList, index1)
        val mapboxMap = RMMapboxManager.mapviewMap!!
        mapboxMap.removeMarker(wpMarkersList.get(index0))
        mapboxMap.removeMarker(wpMarkersList.get(index1))
        wpMarkersList.set(index0, mapboxMap.addMarker(wpMarkersOptionsList.get(index0)))
        wpMarkersList.set(index1, mapboxMap.addMarker(wpMarkersOptionsList.get(index1)))


    }

    fun isRoutingRunning(): Boolean {
        return routingUnderway
    }

    /**
     * Returns without a dialog while routing is underway. The field is prefilled with the current
     * title and selects it all on focus. OK goes through renameMarker, which checks routing again
     * before renaming.
     */
    fun showRenameDialog(context: Context, topoMap: RMTopoMap?, index: Int) {
        topoMap?.let{RoutingOverlayHelper.topoMap = it}
        if (isRoutingRunning()) return
        if (index < wpMarkersOptionsList.size) {
            val builder = Builder(context)
            val input = builder.addEditText("")
            input.setText(wpMarkersOptionsList[index].title)
            input.setSelectAllOnFocus(true)
            val dialog = builder
                    .setTitle(CommonUtils.translateString("dialog_waypoint_name"))
                    .setPositiveButton(CommonUtils.translateString("okLabel"),  { dialog, which ->
                                renameMarker(index, input.text.toString())
                                RoutingOverlayHelper.topoMap?.getGraphHopperRoutingOverlay()?.updateRvManageRoute()
                            })
                    .setNegativeButton(CommonUtils.translateString("Cancel"), null)
                    .create()
            // Focus and the soft keyboard are requested from a main-thread runnable once the
            // dialog is shown, so the edit text is already attached.
            dialog.setOnShowListener { dialogInterface -> CommonUtils.runOnMainThread(Runnable {
                                           input.requestFocus()
                                           val imm = ScarpedApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                           imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
                                        }, 50)}
            dialog.show()
        }
    }
}
