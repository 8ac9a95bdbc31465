package de.jalmetix.utils

import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import de.jalmetix.interfaces.IMapEventsCallback
import de.jalmetix.main.RMActivity
import de.jalmetix.main.RMTopoMap
import de.jalmetix.package_placeholder.R
import de.jalmetix.scarpedAPI.FilterExpression
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeIDArray
import de.jalmetix.scarpedAPI.ShapeLayerAPI
import de.jalmetix.scarpedAPI.ShapeObject
import de.jalmetix.scarpedAPI.TrackManagerAPI
import java.math.BigInteger
import java.util.StringTokenizer
import java.util.concurrent.atomic.AtomicBoolean

class RMTopoManager :
    MapboxMap.OnCameraMoveListener,
    MapboxMap.OnRotateListener,
    YawPitchRollProvider.ChangeEventListener {

    // MapView placeholder for TopoMap-specific resources
    private var mMapViewPlaceHolder: ViewGroup? = null

    /**
     * Atomic because createShapeLayers reads it from a background thread.
     */
    private var mResumed = AtomicBoolean(false)

    private val mLocalFollowLocationState = AtomicBoolean(false)

    // the layers which contain other layers
    private val mLayer2LayerNames = HashMap<String, HashSet<String>>()

    // Which track is selected?  (currently only one can be selected at once)
    private var currentlySelectedTrack = TrackManagerAPI.getInvalidTrackId()

    //region private functions

    /**
     * Replaces the image features of the given track by its valid images, if track images are rendered.
     *
     * @param trackId the track whose image features are rebuilt
     */
    private fun addTrackImageFeatures(trackId: Int) {
        // Existing image features are removed first, so calling this again never duplicates them,
        // and with image rendering off or the track gone it only clears them.
        removeTrackImageFeatures(trackId)
        if (trackManagerAPI.renderingTrackImages && trackManagerAPI.trackExists(trackId)) {
            val validImages = trackManagerAPI.getValidImages(trackId)
            val imageCount = validImages.size().toInt()
            for (i in 0 until imageCount) {
                val image = validImages.get(i)
                // Both the image and its computed coordinates must be valid. An image failing
                // either check is skipped without notice.
                if (image.isValid) {
                    val coord = trackManagerAPI.getImageCoordinates(image)
                    if (coord.isValid) {
                        addTrackImageFeature(trackId, coord, image)
                    }
                }
            }
        }
    }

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

            // Rendering-enabled layers come first, so they are created before the disabled ones.
            layersWithRendering.addAll(layersWithoutRendering) // add these layers also to the list

            // create all shape layers
            for (layer in layersWithRendering) {
                // Checked before every layer so that pausing in the middle of the loop stops any
                // further layer creation.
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

    private fun deselectTracks() {
        // Only one track can be selected, so clearing means deselecting it and resetting the id to
        // invalid.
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
    private fun enableUserFollowLocation(enabled: Boolean) {
        // getAndSet returns the previous value, so sensors and the listener are only started or
        // stopped on a real change. Repeated calls with the same value never register the listener
        // twice.
        if (mLocalFollowLocationState.getAndSet(enabled) != enabled) {
            RMMapboxManager.setFollowUserMode(enabled)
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

    private fun hideBalloon() {
        RMMapboxManager.runOnMapBoxMap(HideBalloon)
    }

    private fun hideShapeLayer(layerID: String) {
        // Held on the map itself, so readers and writers of the layer names do not overlap.
        synchronized(mLayer2LayerNames) {
            val layerNames = mLayer2LayerNames[layerID]
            if (layerNames != null) {
                for (name in layerNames)
                    hideLayer(name)
            }
        }
    }

    private fun highlightShapesInternal(
        shapeIDs: HashSet<BigInteger>, sourceID: String, layerID: String
    ) {
        if (shapeIDs.isEmpty()) {
            return
        }

        val shapes = shapeIDs.iterator()
        // Only the first shape the set yields decides between the child and direct branch for the
        // whole set. HashSet order is unspecified, so it may be any member.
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
                // A shape without coordinates ends the whole call, and features already collected
                // are not highlighted.
                if (coordSize <= 0) {
                    return
                }
                // Single-point shapes are never drawn. An invalid point is only reported as a
                // tracking event.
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
                // Overwritten on every drawn shape, so it ends up holding the highlight color of
                // the last shape turned into a feature.
                firstColor =
                    CommonUtils.getColor(shapeDatabaseAPI.getShapeHighlightColor(shapeID))

                val shapeCoord = ArrayList<Point>(coordSize.toInt())
                for (i in 0 until coordSize.toInt()) {
                    // Throws if a coordinate of a multi-point shape has no geodCoord.
                    val geodCoord = coord.get(i).geodCoord!!
                    val geodCoordPoint =
                        Point.fromLngLat(geodCoord.lon.toDouble(), geodCoord.lat.toDouble())
                    shapeCoord.add(geodCoordPoint)
                }
                val newFeature =
                    Feature.fromGeometry(LineString.fromLngLats(shapeCoord), JsonObject(), shapeID.toString())
                newFeature.addBooleanProperty("isShape", true)
                features.add(newFeature)
                shapesWithArrows.add(shapeID)
            }
            if (!features.isEmpty()) {
                val renderWithArrows = determineRenderWithArrows(shapesWithArrows)
                RMMapboxManager.runOnMapBoxMap(
                    HighlightShapesAction(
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
            // A false expression is the neutral start for the OR chain. With no tokens the filter
            // stays false.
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
            // The resolved shapes go through the same logic again, so their own child_shps are
            // followed too. An empty result ends at the isEmpty check.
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
            if (activityContext == null) return

            // this will center the map on the selected feature
            easeCameraToPosition(point, 0.0, 300, FeatureClickCameraCallback(feature, point))
        } else {
            // PointF carries longitude as x and latitude as y.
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
        // Without an activity context a click does nothing.
        if (activityContext == null) return
        // If parent link active: Try to find shape object via ID. If no object found, use clicked object.
        var currentShape: ShapeObject = shapeDatabaseAPI.getShapeObject(shapeId)
        var parentShape: BigInteger = shapeId
        val rawParent = currentShape.getAttributeValue("parent_shp")
        if (!rawParent.isEmpty()) {
            val query =
                shapeDatabaseAPI.filterByAttributeValueEquals("fu_db_id", rawParent)
            // At most one match is used. If no parent is found, the clicked shape stays current.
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
                ShapeClickCameraCallback(parentShape, point)
        )
    }

    private fun onTopoMapResumeMapView(mapViewLocal: MapView, manager: RMTopoManager) {
        val localParent = mapViewLocal.parent
        if (localParent != null) {
            // Only the placeholder is asked to drop the view, so the re-check below adds it only
            // once it has no parent.
            manager.mMapViewPlaceHolder!!.removeView(mapViewLocal)
        }
        if (mapViewLocal.parent == null) {
            // Index 0 keeps the map beneath the placeholder's other children.
            manager.mMapViewPlaceHolder!!.addView(mapViewLocal, 0, RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    private fun onTopoMapResumeMarkerView(mapviewActivity: Activity, marker: Marker): View {
        // The index is taken once here and used by all three button listeners later.
        val indexOfMarker = RoutingOverlayHelper.getIndexOfMarker(marker)
        // inflate balloon for the marker
        val holder = LinearLayout(topoMapActivity)
        val view = RMLayoutInflater.from(context).inflate(R.layout.routing_edit_point_balloon, holder)
        // set on-click listeners for the fields in the balloon
        val renameButton = view.findViewById<View>(R.id.grpRenameButton)
        renameButton.setOnClickListener {
            RoutingOverlayHelper.showRenameDialog(mapviewActivity, topoMapActivity, indexOfMarker)
            RMMapboxManager.getMapviewMap()?.deselectMarker(marker)
        }
        val moveButton = view.findViewById<View>(R.id.grpMoveButton)
        moveButton.setOnClickListener {
            if (topoMapActivity != null)
                RoutingOverlayHelper.moveMarker(topoMapActivity!!, indexOfMarker)
            RMMapboxManager.getMapviewMap()?.deselectMarker(marker)
        }
        val deleteButton = view.findViewById<View>(R.id.grpDeleteButton)
        deleteButton.setOnClickListener(DeleteMarkerListener(marker, indexOfMarker))

        return view
    }

    //endregion

    /**
     * ScarPedAPI class instance for easier access to the API.
     *
     * @return instance of the ScarPed app.
     */
    internal val scarpedApp: ScarpedApp by lazy { ScarpedApp.getInstance() }


    companion object {
        private var activityContext: Context? = null
        private var mapEventsListener: IMapEventsCallback? = null

        // ScarPed API interfaces
        private lateinit var shapeDatabaseAPI: ShapeDatabaseAPI
        private lateinit var shapeLayersAPI: ShapeLayerAPI

        private var topoMapActivity: RMTopoMap? = null

        internal lateinit var trackManagerAPI: TrackManagerAPI
    }
}
