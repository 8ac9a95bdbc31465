package de.jalmetix.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Typeface
import android.util.Log
import android.widget.TextView
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import de.jalmetix.package_placeholder.R
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import de.jalmetix.scarpedAPI.GeodCoordHFloat
import de.jalmetix.scarpedAPI.TrackManagerAPI
import de.jalmetix.scarpedAPI.XLContentFile
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class RMTopoManager : MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener, YawPitchRollProvider.ChangeEventListener {

    companion object {
        private val TAG: String = this::class.java.name

        //Layer Z-Index
        private val LayerNameOrderMarkLineShapesUpper: String
        private val LayerNameOrderMarkPointShapesUpper: String

        //Icon IDs
        private val IconIDBaseTrackIcon: String
        private val IconIDBaseTrackImages: String

        //Properties
        private val PropertyTrackImageFilePath: String
        private val PropertyTrackImageThumbnailFilePath: String
        val PropertyIconImage: String

        //Dynamic API Access
        lateinit var dynamicRegionsAPI: DynamicRegionsAPI
        lateinit var trackManagerAPI: TrackManagerAPI
    }

    private val mLayer2LayerNames: HashMap<String, HashSet<String>>
    private val trackIconsFeatures: ArrayList<Feature>
    private val trackImagesFeatures: ArrayList<Feature>
    private val WayStateLayerID: String
    private var trackIconsMinZoomLevel: Float
    private val lineCullDistanceFactor: Int
    private lateinit var top: Marker
    private lateinit var bottom: Marker
    private lateinit var left: Marker
    private lateinit var right: Marker

    private fun addObjects(objects: ArrayList<Any>, regionIndex: Long, title: String?,
                           lineFeatures: ArrayList<Feature>?, textFeatures: ArrayList<Feature>?,
                           textImages: HashMap<String, Bitmap>?): RectF {
        // Starts inverted so the first point sets every edge through min/max. If no polyline has
        // points it stays inverted (left > right). Top and bottom hold the smallest and largest
        // latitude.
        val flattenedProjectedRectOfObjects = RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE)
        val regionName = java.lang.Long.toString(regionIndex)

        var color = CommonUtils.getNextFallBackColor()
        var shadowColor = Color.BLACK

        // If a color fails to parse, it and any later one keep their defaults. The stroke may
        // already be set while the shadow stays black.
        if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
            val regionStrokeColor = dynamicRegionsAPI.getMapStrokeColor(regionIndex)
            val regionShadowColor = dynamicRegionsAPI.getMapShadowColor(regionIndex)

            try {
                color = Color.parseColor(regionStrokeColor)
                shadowColor = Color.parseColor(regionShadowColor)
            } catch (e: Exception) {

            }
        }

        for (obj in objects) {
            // Markers become text icons only when a title and both text outputs are given.
            // Otherwise they fall through and, not being polylines, are dropped.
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
                    textView.textSize = context.resources.getDimension(R.dimen.rm_5ssp)
                    val iconImage = CommonUtils.SymbolGenerator.generate(textView)
                    // Keyed by the bare region name, while the feature refers to the image as
                    // "REGION_TEXT_" plus that name.
                    textImages[regionName] = iconImage
            
                    val latRegionText = obj.position.latitude
                    val lonRegionText = obj.position.longitude
            
                    val feature = Feature.fromGeometry(Point.fromLngLat(lonRegionText, latRegionText), JsonObject(), regionName)
            
                    val propertyRegionImage = PropertyFactory.iconImage("REGION_TEXT_$regionName")
                    feature.addStringProperty(propertyRegionImage.name, propertyRegionImage.value as String)

                    textFeatures.add(feature)
                    // A marker never also counts as a line.
                    continue
                }
            }

            if (lineFeatures != null) {
                if (obj is Polyline) {
                    // Without a title each polyline keeps its own color. The variable is not
                    // reset, so every line of a titled region uses the region color.
                    if (title == null)
                    {
                        color = obj.color
                    }
                    
                    // Empty polylines add no feature and leave the bounds untouched.
                    if (obj.points.size <= 0) {
                        continue
                    }

                    val points = ArrayList<Point>(obj.points.size)
            
                    for (latLng in obj.points) {
                        points.add(Point.fromLngLat(latLng.longitude, latLng.latitude))

                        val cx = latLng.longitude
                        val cy = latLng.latitude

                        flattenedProjectedRectOfObjects.left = min(flattenedProjectedRectOfObjects.left, cx.toFloat())
                        flattenedProjectedRectOfObjects.top = min(flattenedProjectedRectOfObjects.top, cy.toFloat())
                        flattenedProjectedRectOfObjects.right = max(flattenedProjectedRectOfObjects.right, cx.toFloat())
                        flattenedProjectedRectOfObjects.bottom = max(flattenedProjectedRectOfObjects.bottom, cy.toFloat())
                    }
            
                    val feature = Feature.fromGeometry(LineString.fromLngLats(points), JsonObject(), regionName)
            
                    val propertyRegionColor = PropertyFactory.lineColor(color)
                    // lineColor(int) stores the color as an rgba string, hence the cast.
                    feature.addStringProperty(propertyRegionColor.name, propertyRegionColor.value as String)
            
                    lineFeatures.add(feature)
                }
            }
        }

        return flattenedProjectedRectOfObjects
    }

    private fun addObjects(objects: ArrayList<Any>, regionIndex: Long, lineFeatures: ArrayList<Feature>?,
                           textFeatures: ArrayList<Feature>?, textImages: HashMap<String, Bitmap>?): RectF {
        // The invalid region gets no title, so its markers are not drawn as text and its lines
        // keep their own colors.
        val title = if (regionIndex == DynamicRegionsAPI.getInvalidRegionIndex()) {
            null
        } else {
            dynamicRegionsAPI.getRegionDisplayName(regionIndex)
        }

        return addObjects(objects, regionIndex, title, lineFeatures, textFeatures, textImages)
    }

    private fun addOrderLayers() {
        RMMapboxManager.runOnMapBoxMap(OrderLayersAction())
    }

    private fun addShapesToTopoMap(layerName: String, colorSourceLayers: ArrayList<SourceLayer>,
                                   renderWithArrows: Boolean, iconSourceLayers: ArrayList<SourceLayer>) {
        synchronized(mLayer2LayerNames) {
            // Unregistered layer names are ignored.
            val layerNameGroups = mLayer2LayerNames[layerName] ?: return
            val mapboxMap = RMMapboxManager.mapviewMap

            for (sl in colorSourceLayers) {
                val style = mapboxMap!!.style
                // The layer goes before its source, because a source still used by a layer cannot
                // be removed.
                style?.removeLayer(sl.layerID!!)

                removeSourceNoThrow(mapboxMap, sl.sourceID!!)
                
                val source2add = mapboxMap.style
                source2add?.addSource(GeoJsonSource(sl.sourceID!!, sl.collection!!))

                val color = sl.color

                var shapeRegionCullMinZoom: Float
                try{
                    // If this throws, the fade starts at zoom 0, so the line is visible at every
                    // practical zoom.
                    shapeRegionCullMinZoom = computeZoomFromDistance((sl.distance * lineCullDistanceFactor)).toFloat()
                } catch (e:Exception){
                    Log.e(TAG, e.toString())
                    shapeRegionCullMinZoom = 0f
                }
                
                val newLayer = LineLayer(sl.layerID, sl.sourceID)
                
                val lineWidthProperty = createShapeLineWidthProperty(renderWithArrows)
        
                // Fades in over half a zoom level. With a cull zoom of 12 the line is hidden below
                // 12, half visible at 12.25 and fully visible from 12.5.
                val lineOpacityProperty = PropertyFactory.lineOpacity(
                    Expression.interpolate(
                        Expression.linear(), Expression.zoom(),
                        Expression.stop(shapeRegionCullMinZoom, 0.0f),
                        Expression.stop(shapeRegionCullMinZoom+0.5, 1.0f))
                )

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

                // The way-state layer goes above the order mark, all other groups below, so
                // way-state shapes draw over other shapes.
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

                // Recorded so adjustShapeLayerVisibility can reach every layer of this group.
                layerNameGroups.add(sl.layerID!!)
            }

            for (sl in iconSourceLayers) {
                val style = mapboxMap!!.style
                style?.removeLayer(sl.layerID!!)

                removeSourceNoThrow(mapboxMap, sl.sourceID!!)

                val source2add = mapboxMap.style
                source2add?.addSource(GeoJsonSource(sl.sourceID!!, sl.collection!!))

                // If the bitmap fails to load, the new source stays in the style without a layer.
                val iconBitmap = Utils.loadBitmap(sl.icon) ?: continue
                val shapeRegionText = "SHAPE_ICON_${sl.icon}"
                
                val style3 = mapboxMap.style
                style3?.addImage(shapeRegionText, iconBitmap)
                
                val newLayer = SymbolLayer(sl.layerID, sl.sourceID)

                // Falls back to the track icon minimum zoom when the distance gives no zoom.
                // Unlike lines, this distance is not scaled by lineCullDistanceFactor.
                var shapeRegionCullMinZoom = trackIconsMinZoomLevel
                try{
                    shapeRegionCullMinZoom = computeZoomFromDistance(sl.distance).toFloat()
                }catch (e:Exception){
                    Log.e(TAG, e.toString())
                }

                val properties = newLayer
                // Scales every icon to 23dp wide whatever its bitmap size. At 2x density a 92px
                // bitmap gets 46 / 92 = 0.5.
                val iconSize = CommonUtils.convertDpToPixel(23f) / iconBitmap.width
                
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

            // Runs only after all layers of the group exist, so none keeps a stale visibility.
            adjustShapeLayerVisibility(layerName)
        }
    }

    private fun addTrackIconFeature(trackId: Int) {
        // Removes first so a repeated call replaces the icon instead of duplicating it.
        removeTrackIconFeature(trackId)

        if (!trackManagerAPI.trackExists(trackId)) {
            return
        }

        // Tracks without samples get no icon.
        if (trackManagerAPI.calculateSampleCount(trackId) < 1L) {
            return
        }

        // The icon sits at the first sample of the track.
        val sampleIndex = 0L
        val lat = FloatArray(1)
        val lon = FloatArray(1)
        val h = FloatArray(1)
        trackManagerAPI.calculateLatLonHeightShort(trackId, sampleIndex, lat, lon, h)

        val feature = Feature.fromGeometry(Point.fromLngLat(lon[0].toDouble(), lat[0].toDouble()), JsonObject(), trackId.toString())

        val propertyImage = trackManagerAPI.getType(trackId).lowercase(Locale.getDefault())
        // Tracks of the same type share one image id.
        val propertyImageWithID = IconIDBaseTrackIcon + propertyImage

        // Image registration is handed to the map, but the feature is stored at once. The feature
        // can exist before its image does.
        RMMapboxManager.runOnMapBoxMap(AddTrackIconFeatureAction(propertyImageWithID, propertyImage))
        feature.addStringProperty(PropertyIconImage, propertyImageWithID)
        feature.addBooleanProperty("isTrack", true)

        synchronized(trackIconsFeatures) {
            trackIconsFeatures.add(feature)
        }
    }

    private fun addTrackImageFeature(trackId: Int, coord: GeodCoordHFloat, xlContentFile: XLContentFile) {
        val feature = Feature.fromGeometry(Point.fromLngLat(coord.getGeodCoord().getLon(), coord.getGeodCoord().getLat()), JsonObject(), trackId.toString())
        feature.addStringProperty(PropertyTrackImageFilePath, xlContentFile.getPathString())
        feature.addStringProperty(PropertyTrackImageThumbnailFilePath, trackManagerAPI.getImageThumbnailPathString(xlContentFile))
        // Each image file gets its own image id, derived from its path.
        val propertyRegionImage = PropertyFactory.iconImage(IconIDBaseTrackImages + xlContentFile.getPathString())
        feature.addStringProperty(propertyRegionImage.name, propertyRegionImage.value as String)
        feature.addBooleanProperty("isTrackImage", true)

        synchronized(trackImagesFeatures) {
            trackImagesFeatures.add(feature)
        }
    }

}
