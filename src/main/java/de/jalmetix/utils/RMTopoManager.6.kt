package de.jalmetix.utils

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import de.jalmetix.package_placeholder.R
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import de.jalmetix.scarpedAPI.FilterExpression
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeIDArray
import de.jalmetix.scarpedAPI.ShapeLayerAPI
import de.jalmetix.scarpedAPI.TrackManagerAPI
import java.math.BigInteger
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.StringTokenizer

class RMTopoManager : MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener, YawPitchRollProvider.ChangeEventListener{
    companion object {
        lateinit var dynamicRegionsAPI: DynamicRegionsAPI
        private lateinit var shapeDatabaseAPI: ShapeDatabaseAPI
        private lateinit var shapeLayersAPI: ShapeLayerAPI
        lateinit var trackManagerAPI: TrackManagerAPI

        private val TAG = javaClass.name

        private val LayerNameSummerRegionsFeaturesLines: String
        private val LayerNameSummerRegionsFeaturesTexts: String
        private val LayerNameWinterRegionsFeaturesLines: String
        private val LayerNameWinterRegionsFeaturesTexts: String

        private const val SELECTED_TRACK_OPACITY = 1.0f
    }

    private var currentlySelectedTrack = SCAN_INVALID_INDEX

    private val lineCullDistanceFactor: Int

    // indexed by region name
    private val summerRegionsOutlines = hashMapOf<String, ArrayList<Any>>()

    // indexed by region name
    private val winterRegionsOutlines = hashMapOf<String, ArrayList<Any>>()


    fun createRegionSelectionOverlay(){
        val context = ScarpedApp.getInstance()
        val index2Names = if(showWinterStyle())winterRegionsOutlines else summerRegionsOutlines
        // Outlines are cached per season and only loaded while that season's map is empty. If both
        // files fail to load, the map stays empty and loading is retried on the next call.
        if(index2Names.isEmpty()) {
            val filenames = if (showWinterStyle()) arrayOf("outlines-winter.json", "bound-winter.json") else arrayOf("outlines.json", "bound.json")
            for (filename in filenames) {
                // Each file is loaded separately, so a failure in one file is logged and the other
                // file is still read into the same map.
                try {
                    // try to load the regions outlines and extract the shape attributes
                    // into a LUT
                    val regionBoundaryGeoJSON = CommonUtils.loadGeoJSONFromFileUrl("file://" + context.getPersistentsPath() + "outlines/" + filename)
                    for(f in regionBoundaryGeoJSON.features){
                        val name = f.properties.optString("Name")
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
        for(idx in 0 until regionCount ){
            val regionName = dynamicRegionsAPI.getName(idx)
            // Regions without an outline are skipped, and text features are only created for
            // purchased regions.
            val region = index2Names[regionName] ?: continue
            val regionIDm = dynamicRegionsAPI.getRegionIndex(dynamicRegionsAPI.getName(idx))
            if(regionIDm == DynamicRegionsAPI.getInvalidRegionIndex())
                continue
            if(dynamicRegionsAPI.isPurchase(regionIDm)){
                addObjects(region, regionIDm, null,
                    featuresTextsFeatures, featuresTextImages)
            }
        }

        for(regionName in index2Names.keys){
            // Entries named "bound…" are drawn as border lines for all regions, regardless of
            // purchase, with no region index attached.
            if(!regionName.startsWith("bound"))
                continue

            val border = index2Names[regionName] ?: continue
            addObjects(border, DynamicRegionsAPI.getInvalidRegionIndex(), null,
                boundsLinesFeatures, null, null)
        }

        if(!boundsLinesFeatures.isEmpty()) {
            // The layer and its source share one name, chosen by the current season.
            val boundsLinesLayerName = if(showWinterStyle()) LayerNameWinterRegionsFeaturesLines else LayerNameSummerRegionsFeaturesLines
            val boundsLinesSourceName = if(showWinterStyle()) LayerNameWinterRegionsFeaturesLines else LayerNameSummerRegionsFeaturesLines
            val boundsLines = FeatureCollection.fromFeatures(boundsLinesFeatures)
            val boundsLinesGeoJSONSource = GeoJsonSource(boundsLinesSourceName, boundsLines)
            RMMapboxManager.runOnMapBoxMap(RegionSelectionOverlayLines(boundsLinesLayerName, boundsLinesSourceName, boundsLinesGeoJSONSource))
        }

        if(!featuresTextsFeatures.isEmpty()){
            val featuresTextsName = if(showWinterStyle()) LayerNameWinterRegionsFeaturesTexts else LayerNameSummerRegionsFeaturesTexts
            val featuresTextsSourceName = if(showWinterStyle()) LayerNameWinterRegionsFeaturesTexts else LayerNameSummerRegionsFeaturesTexts
            val features = FeatureCollection.fromFeatures(featuresTextsFeatures)
            val featuresGeoJSONSource = GeoJsonSource(featuresTextsSourceName, features)
            RMMapboxManager.runOnMapBoxMap(RegionSelectionOverlayTexts(featuresTextsName, featuresTextsSourceName, featuresGeoJSONSource, featuresTextsFeatures, featuresTextImages, this))
        }

        invalidateMapView()
    }


    /**
     * The active region for which the current shape layers were built. It is compared against the
     * active region on each createShapeLayer call.
     */
    private var mLastRegionUsedToCreateShapeLayers = DynamicRegionsAPI.getInvalidRegionIndex()
    /**
     * Keyed by the shape layer ID as a string. A key present here means that layer is built or
     * currently being built.
     */
    private val mLayer2LayerNames = hashMapOf<String, HashSet<String>>()

    fun createShapeLayer(layerID: Long) {
        // Nothing is registered while the style is not loaded, so a later call after loading still
        // builds the layer.
        if(!mapStyleIsLoaded())
            return

        // When the active region changes, every existing shape layer is dropped before any new one
        // is built, so layers built for the previous region do not stay on the map.
        synchronized(mLastRegionUsedToCreateShapeLayers){
            if(dynamicRegionsAPI.getActiveRegion() != mLastRegionUsedToCreateShapeLayers){
                removeAllShapeLayers()
                mLastRegionUsedToCreateShapeLayers = dynamicRegionsAPI.getActiveRegion()
            }
        }
        // The layer ID is registered with an empty name set before building starts. A repeat call
        // for the same layer then only adjusts visibility instead of building it twice.
        synchronized(mLayer2LayerNames){
            if(mLayer2LayerNames[layerID.toString()] != null){
                RMMapboxManager.runOnMapBoxMap {
                    adjustShapeLayerVisibility(layerID.toString())
                }
                return
            } else {
                mLayer2LayerNames.put(layerID.toString(), HashSet())
            }
        }

        // filter/blacklist(s) go here
        val shapeLayerName = shapeLayersAPI.getShapeLayerName(layerID)
        val shapeLayerMame = shapeLayerName.lowercase(Locale.getDefault())
        // Layers whose lowercased name starts with "geogra" are never drawn.
        if(shapeLayerMame.startsWith("geogra")){
            Log.d("ShapeLayers", "skipping layer " + layerID + " " + shapeLayerMame)
            return
        }

        // build a list of the shape ids in this layer
        val shapeIDsInLayer = shapeLayersAPI.listShapeIDsInLayer(layerID)
        if(shapeIDsInLayer.isEmpty())
            return

        val resultingShapeIDs = ShapeIDArray()
        val shapeCount = shapeIDsInLayer.size()
        for(idx in 0 until shapeCount){
            val shapeID = shapeIDsInLayer[idx.toInt()]
            val shapeObject = shapeDatabaseAPI.getShapeObject(shapeID)

            // shapes with child shapes are replaced by their children
            val childIDs = shapeObject.getAttributeValue("child_shps")
            // "child_shps" holds a comma-separated list of "fu_db_id" values. Starting from
            // FilterExpression(false) keeps the OR chain neutral, so "12,15" becomes false OR
            // id==12 OR id==15.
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

        // On cancellation or failure the registration is removed so a later call can build the
        // layer again. The early returns for skipped or empty layers keep their entry, so those
        // layers are not looked up again.
        if(shouldCancelShapeCreation || !addShapesToTopoMap(layerID.toString(), resultingShapeIDs)){
            mLayer2LayerNames.remove(layerID.toString())
        }
    }

    fun createShapeLinePatternProperty(color: Int): PropertyValue<Expression> {
        val mapboxMap = RMMapboxManager.getMapviewMap()
        val shapeLinesBitmapName = "topomap_line_color_$color"
        val shapeLinesBitmap = mapboxMap?.style?.getImage(shapeLinesBitmapName) ?: run {
            val shapeLineImageView = ImageView(getContext())
            shapeLineImageView.adjustViewBounds = true
            shapeLineImageView.maxWidth = 64
            shapeLineImageView.maxHeight = 64
            shapeLineImageView.layoutParams = LinearLayout.LayoutParams(1, 1)
            shapeLineImageView.setImageResource(R.drawable.topomap_line)
            shapeLineImageView.imageTintList = ColorStateList.valueOf(color)

            mapboxMap?.style?.addImage(shapeLinesBitmapName, Utils.loadBitmapFromView(shapeLineImageView))
        }

        val shapeArrowBitmapName = "topomap_arrow_color_$color"
        val shapeArrowBitmap = mapboxMap?.style?.getImage(shapeArrowBitmapName) ?: run {
            val shapeArrowImageView = ImageView(getContext())
            shapeArrowImageView.adjustViewBounds = true
            shapeArrowImageView.maxWidth = 128
            shapeArrowImageView.maxHeight = 128
            shapeArrowImageView.setImageResource(R.drawable.topomap_arrow)
            shapeArrowImageView.imageTintList = ColorStateList.valueOf(color)

            mapboxMap?.style?.addImage(shapeArrowBitmapName, Utils.loadBitmapFromView(shapeArrowImageView))
        }

        // Below zoom 12 the plain line image is used, and from zoom 12 on the arrow image. Images
        // are cached in the style under a name that includes the color, so each color is rendered
        // once per style. Without a map the expression still refers to these names, even though no
        // image was added.
        return PropertyFactory.linePattern(Expression.step(Expression.zoom(),
            Expression.literal(shapeLinesBitmapName),
            Expression.stop(12, shapeArrowBitmapName)))
    }

    fun createShapeLineWidthProperty(renderWithArrows: Boolean): PropertyValue<Expression> {
        // Arrow rendering uses fixed pixel widths of 8 and 16, while plain lines use 1 dp and 2
        // dp. Both switch to the wider value at zoom 12.
        val shapeLineWidth: Number = if(renderWithArrows) 8 else CommonUtils.convertDpToPixel(1f)
        val shapeLineWidthZoomed: Number = if(renderWithArrows) 16 else CommonUtils.convertDpToPixel(2f)
        return PropertyFactory.lineWidth(Expression.step(Expression.zoom(),
            shapeLineWidth,
            Expression.stop(12, shapeLineWidthZoomed)))
    }

    fun createTrackLineOpacityProperty(trackId: Int): PropertyValue<Expression> {
        // The selected track, permanently selected tracks and the current routing track are fully
        // opaque at every zoom.
        return if(trackId == currentlySelectedTrack || ScarpedApp.getPermanentlySelectedTrackIDs().contains(BigInteger.valueOf(trackId.toLong())) || trackManagerAPI.getCurrentRoutingTrack() == trackId){
            PropertyFactory.lineOpacity(Expression.abs(SELECTED_TRACK_OPACITY))
        } else {
            // Tracks that are not highlighted fade in over half a zoom level above their cull
            // zoom. A cull zoom of 10 gives opacity 0 at zoom 10, 0.5 at 10.25 and full opacity
            // from 10.5 on.
            val cullZoom = computeZoomFromDistance(trackManagerAPI.getTrackCullDistance(trackId) * lineCullDistanceFactor).toFloat()
            PropertyFactory.lineOpacity(Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.stop(cullZoom, 0.0f),
                Expression.stop(cullZoom + 0.5, SELECTED_TRACK_OPACITY)
            ))
        }
    }

    fun createTrackLinePatternProperty(color: Int): PropertyValue<Expression> {
        val mapboxMap = RMMapboxManager.getMapviewMap()
        val trackLineBitmapName = "topomap_track_line_color_$color"
        val trackLineBitmap = mapboxMap?.style?.getImage(trackLineBitmapName) ?: run {
            val shapeLineImageView = ImageView(getContext())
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
            val shapeArrowImageView = ImageView(getContext())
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

    private var shouldCancelShapeCreation = false
}
