package de.jalmetix.utils

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import android.view.View
import com.esri.core.geometry.MultiPoint
import com.esri.core.geometry.MultiVertexGeometry
import com.esri.core.geometry.OperatorConvexHull
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import de.jalmetix.interfaces.IOverlay
import java.io.File
import java.math.BigInteger
import java.util.Date

class RMTopoManager :
    MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener,
    YawPitchRollProvider.ChangeEventListener  {

    private lateinit var balloon: BalloonOverlayView

    private var overlay: IOverlay? = null

    private var flightZoneSelection: Boolean = false

    private val mLayer2LayerNames: HashMap<String, HashSet<String>>

    val routeSourceID: String

    /**
     * Uses the default highlight source and layer.
     */
    fun highlightShape(shapeID: BigInteger) {
        highlightShape(shapeID, SHAPE_HIGHLIGHT_SOURCE_ID, SHAPE_HIGHLIGHT_LAYER_ID)
    }

    /**
     * Highlights a single shape, replacing whatever the internal call replaces for that source and
     * layer.
     */
    fun highlightShape(shapeID: BigInteger, sourceID: String, layerID: String) {
        highlightShapesInternal(hashSetOf(shapeID), sourceID, layerID)
    }


    internal val BackgroundHandlerName: String

    fun hideLayer(id: String) {
        setLayerVisibility(id, false)
    }

    fun isUserFollowLocationActive(): Boolean {

            // True when follow mode is on or only temporarily disabled.
            return RMMapboxManager.getFollowUserMode() || isFollowUserModeTemporarilyDisabled

    }

    private val trackImagesFeatures: ArrayList<Feature>
    internal val trackImageIcons: HashMap<String, Bitmap>
    internal var lastTrackImageIconUpload = 0L

    fun mapStyleIsLoaded(): Boolean {
        // The style being non-null is taken as the sign that it has loaded.
        return RMMapboxManager.getMapviewMap()?.style != null
    }


    /**
     * Always 0.
     */
    val selectedColorization: Int
        get() = 0


    var showBound: Boolean = false
        private set

    var showRoutingOverlay: Boolean = false
        private set

    private val convexHullOperator: OperatorConvexHull
    var trackIconsMinZoomLevel: Float = 0.toFloat()
        private set
    var isFollowUserModeTemporarilyDisabled = false
        private set

    var showRegionSelectionWinter: Boolean = false
        private set
    var showRegionSelection: Boolean = false
        private set
    val selectedRegion: MultiPoint

    val tileZoomLevel: Long
        get() = RMMapboxManager.getTileSourceZoomLevel()

    fun hideAllShapes() {
        // Runs on the map through RMMapboxManager rather than directly.
        RMMapboxManager.runOnMapBoxMap(HideAllShapesTask())
    }

    /**
     * Thumbnail features are removed too, and the emptied list is uploaded so their icons
     * disappear as well.
     */
    fun hideAllTracks() {
        RMMapboxManager.runOnMapBoxMap(HideAllTracksTask())
        removeTrackImageFeatures()
        uploadTrackImageFeaturesToMapView()
    }

    fun hideTrack(trackId: Int) {
        RMMapboxManager.runOnMapBoxMap(HideTrackTask(trackId))
    }


    fun invalidateMapView() {
        RMMapboxManager.runOnMapBoxMap(InvalidateMapViewTask())
    }


    fun loadTrackImageFiles() {
        // The lock covers only the iteration and the load requests. The completion callbacks run
        // later and take the trackImageIcons lock instead.
        synchronized(trackImagesFeatures)
        {
            val mapboxMap = RMMapboxManager.getMapviewMap()
            mapboxMap?.let { map ->


                for (trackImageFeature in trackImagesFeatures) {


                    val iconImageID = trackImageFeature.getStringProperty(PropertyIconImage)
                    val trackImageThumbnailFilePath =
                        trackImageFeature.getStringProperty(PropertyTrackImageThumbnailFilePath)

                    // Features without an icon ID or a thumbnail path are skipped.
                    if (iconImageID ==null || trackImageThumbnailFilePath == null)
                        continue


                    // Icons already added to the style are not loaded again.
                    if (map.style?.getImage(iconImageID) != null)
                        continue

                    // The loader takes URIs, so the thumbnail path is turned into a file URI.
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

                                // A completed load without a bitmap adds nothing.
                                if (loadedImage == null)
                                    return

                                synchronized(trackImageIcons) {


                                    // The first icon of a batch schedules the upload, later ones are collected until it runs
                                    if (trackImageIcons.isEmpty()) {
                                        // The icon ID is captured per feature, so each callback
                                        // stores its own icon.
                                        trackImageIcons[iconImageID] = loadedImage

                                        val uploadTrackImageFeaturesRunnable =
                                            LoadTrackImagesRunnable(map)


                                        // The delay waits until 100 ms after
                                        // lastTrackImageIconUpload, and is never negative.
                                        // Example: last upload at 1000 and now 1040 gives 60 ms;
                                        // now 1200 gives 0.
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


        // The !! throws when no map is available.
        val cameraPosition = RMMapboxManager.getMapviewMap()?.cameraPosition!!

        var logicalZoom = RMMapboxManager.roundCameraZoomToTileSourceZoom(cameraPosition.zoom)

        updateCompassOrientation()

        if (topoMapActivity != null) {

                topoMapActivity!!.onCameraMoved( cameraPosition.target)
        }


        // Negative logical zoom values are not passed to the overlay.
        if (logicalZoom >= 0)
            if (overlay != null)
                overlay!!.onZoom(logicalZoom)

        val cameraPosition2 = RMMapboxManager.getMapviewMap()!!.cameraPosition

        var zoom = cameraPosition.zoom

        // terrainDistance follows the raw camera zoom, not the rounded tile zoom.
        terrainDistance = RMMapboxManager.zoomToElevation(zoom)
    }

    override fun onBearingChanged(bearing: Double) {}

    protected fun onClickLocation(point: LatLng): Boolean {




        if (!flightZoneSelection) {

            synchronized(mLayer2LayerNames){
                val mapBoxMap = RMMapboxManager.getMapviewMap()!!
                val screenSize = mapBoxMap.projection.toScreenLocation(point)


                // Earlier highlights are cleared before the new click is resolved, so only
                // features hit by this click stay highlighted.
                unhighlightShapes()
                rendererAPI.unhighlightShapeRenderables()

                val maxTouchSizeDP = 15f


                var high = CommonUtils.convertDpToPixel(maxTouchSizeDP)
                var low = 0f



                // The query square's half side starts at half the touch size. Each pass shrinks it
                // by range when something was hit and grows it by range when nothing was, then
                // halves range. Example: with high = 45 px, the first square has half side 22.5.
                // After a hit it becomes 11.25, and after a miss then 16.875.
                var avg = (low + high) / 2
                var range = (high - low) / 2



                var trackImageFeatures: List<Feature> = ArrayList()
                var shapeFeatures: List<Feature> = ArrayList()
                var trackFeatures: List<Feature> = ArrayList()

                var mKMFeaturesInLinesTextureView: List<Feature> = ArrayList()

                // A hit on the balloon skips the feature search entirely and is handed to the
                // balloon click handler.
                val ballonOverlayFeatures: List<Feature> = mapBoxMap
                    .queryRenderedFeatures(
                        screenSize,
                        LayerNameClickBalloon
                    )



                if (ballonOverlayFeatures.isEmpty()) {



                    // Narrow the query square around the click until at most one feature is left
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


                            // Track images take priority. Once some were found, a pass without any
                            // track image counts as a miss, so the square grows back rather than
                            // dropping them.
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

                    // This runs only when the first search kept nothing, and it reuses avg and
                    // range from that search. In that case avg is close to the full half size and
                    // range is already below 0.01, so the loop body runs once with roughly the
                    // full touch square.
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


                    for (trackImageFeat in trackImageFeatures) {
                        val trackImageFileName = trackImageFeat.getStringProperty(PropertyTrackImageFilePath)
                        val trackImageFile = File(trackImageFileName)
                        onTrackImageClick(trackImageFile)
                    }


                    for (shapeFeat in shapeFeatures) {
                        val shapeID = shapeFeat.id()
                        // Shape feature IDs must be decimal strings. A missing ID throws at the !!
                        // and a non-decimal one throws NumberFormatException.
                        onShapeClick(BigInteger(shapeID!!), point)
                    }



                    for (zoneEntity in myZoneEntities)
                        onMLTFeatureClick(zoneEntity, point)

                    for (geoFeature in mKMFeaturesInLinesTextureView) {
                        onMLTFeatureClick(geoFeature, point)
                    }

                    // When no such feature was hit, the clicked position itself is passed on as a
                    // point feature.
                    if (mKMFeaturesInLinesTextureView.isEmpty()) {
                        val pointFeature =
                            Feature.fromGeometry(Point.fromLngLat(point.longitude, point.latitude))
                        onMLTFeatureClick(pointFeature, point)

                    }

                    for (trackFeat in trackFeatures) {
                        val trackID = trackFeat.id()
                        // Track feature IDs must parse as Int, otherwise this throws.
                        onTrackClick(trackID!!.toInt(), point)
                    }

                    // A click that hits no track clears the track selection.
                    if (trackFeatures.isEmpty())
                        deselectTracks()


                } else {

                    Application.getInstance()
                        .onClickBalloonOverlay(balloon)
                }
            }
        } else {

            //do flight zone selection


            val numRings = 1
            // Only one ring is used, the outer boundary of the selected zone.
            val ringPoints = ArrayList<MutableList<Point>>(numRings)
            for (i in 0 until numRings) {
                ringPoints.add(ArrayList(0))
            }



            // Clicks accumulate in selectedRegion, and the hull is rebuilt from all points so far
            // on every click.
            selectedRegion.add(point.longitude, point.latitude)


            val flightZonePointFeatures = ArrayList<Feature>()



            for (i in 0 until selectedRegion.pointCount) {
                val pointFeature =
                    Feature.fromGeometry(Point.fromLngLat(selectedRegion.getPoint(i).x, selectedRegion.getPoint(i).y))


                flightZonePointFeatures.add(pointFeature)
            }


            // The hull of one point is a Point. For more points it is a multi-vertex geometry
            // whose points are read in order below.
            val flightZoneHullGeometry = convexHullOperator.execute(selectedRegion, null)

            if (flightZoneHullGeometry is com.esri.core.geometry.Point) {
                val hullPoint = flightZoneHullGeometry.xy
                if (hullPoint != null) {

                    ringPoints[0].add(Point.fromLngLat(hullPoint.x, hullPoint.y))
                }

            } else if (flightZoneHullGeometry is MultiVertexGeometry) {

                for (i in 0 until flightZoneHullGeometry.pointCount) {

                    val hullPoint = flightZoneHullGeometry.getPoint(i)
                    ringPoints[0].add(Point.fromLngLat(hullPoint.x, hullPoint.y))
                }

                // Close the ring with its first point
                if (flightZoneHullGeometry.pointCount > 0) {
                    ringPoints[0].add(
                        Point.fromLngLat(
                            flightZoneHullGeometry.getPoint(0).x,
                            flightZoneHullGeometry.getPoint(0).y
                        )
                    )
                }
            }


            val geoJSONFeatures = ArrayList<Feature>()
            // For a single clicked point the ring holds just that one position.
            geoJSONFeatures.add(Feature.fromGeometry(Polygon.fromLngLats(ringPoints)))
            val featureCollection = FeatureCollection.fromFeatures(geoJSONFeatures)
            // The clicked points themselves are sent as a separate collection from the hull
            // polygon.
            val flightZoneFeatureCollection = FeatureCollection.fromFeatures(flightZonePointFeatures)



            RMMapboxManager.runOnMapBoxMap(
                OnClickLocationTask(
                    featureCollection,
                    flightZoneFeatureCollection
                )
            )
        }

        // The balloon is hidden after every click, in both modes.
        hideBalloon()

        // Always returns true.
        return true
    }
    /**
     * Applies the flight zone data on the map. Sources are updated in place when they exist and
     * added only the first time. Layers are added once, below "rm-MapJunkLayer".
     */
    private class OnClickLocationTask constructor(
        private val featureCollection: FeatureCollection,
        private val flightZoneFeatureCollection: FeatureCollection
    ) : () -> Unit {

        override fun invoke() {
            // Nothing is drawn if the map or its style is not available yet.
            val mapboxMap = RMMapboxManager.getMapviewMap() ?: return
            val style = mapboxMap.style ?: return

            // This source receives the clicked points, not the hull polygon.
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

            // This source receives the hull polygon.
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

            // The fence source is always emptied here, whether it existed or not.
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



}
