package de.jalmetix.utils

import android.content.Context
import android.graphics.RectF
import android.preference.PreferenceManager
import android.util.Pair
import android.widget.TextView
import com.mapbox.android.telemetry.TelemetryEnabler
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.nostra13.universalimageloader.core.ImageLoader
import de.jalmetix.interfaces.IMapEventsCallback
import de.jalmetix.main.RMTopoMap
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import de.jalmetix.scarpedAPI.ScarpedApplication
import de.jalmetix.scarpedAPI.ScarpedRendererAPI
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeLayerAPI
import de.jalmetix.scarpedAPI.TrackManagerAPI

class RMTopoManager : MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener, YawPitchRollProvider.ChangeEventListener {

	private var mapViewFinishedLoading: Boolean = false
	private var top: Marker? = null
	private var bottom: Marker? = null
	private var left: Marker? = null
	private var right: Marker? = null

    companion object{
	    var mapEventsListener: IMapEventsCallback? = null
	    private var textViewDefaultSize: Float = 0.0f
	    var topoMapActivity: RMTopoMap? = null
	    private lateinit var scarpedApplication: ScarpedApplication
	    lateinit var context: Context
	    var imageLoader: ImageLoader = ImageLoader.getInstance()
	    private lateinit var shapeDatabaseAPI: ShapeDatabaseAPI
	    private lateinit var shapeLayersAPI: ShapeLayerAPI
	    private lateinit var dynamicRegionsAPI: DynamicRegionsAPI
	    private lateinit var rendererAPI: ScarpedRendererAPI

	    private lateinit var trackManagerAPI: TrackManagerAPI
	    var lastZoom: Double = 0.0
	    var persistentsPath: String? = null
	    var activityContext: Context? = null
	    // Preferences key of the last generated selection ID
	    internal val RMLastSelectionID: String = "RMLastSelectionID"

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

	    internal val SHAPE_HIGHLIGHT_SOURCE_ID: String = "SHAPE_HIGHLIGHT_SOURCE_ID"
	    internal val SHAPE_HIGHLIGHT_LAYER_ID: String = "SHAPE_HIGHLIGHT_LAYER_ID"
	    internal val SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID: String = "SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID"
	    internal val SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID: String = "SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID"

	    var routingTemplateTrackId: Int = 0

	    /**
	     * Created on first access. Kotlin's default lazy synchronizes, so all callers share one
	     * instance.
	     */
	    val instance: RMTopoManager by lazy { RMTopoManager() }
	    protected val TAG: String = javaClass.name
	    internal var terrainDistance: Double? = null

	    fun startMapboxAccountManager(activityContext : Context) {
		    RMMapboxManager.startMapboxAccountManager(activityContext)
	    }

	    /**
	     * Must run before any method that touches the lateinit fields, or those calls throw
	     * UninitializedPropertyAccessException.
	     */
	    fun setup( context_: Context, scarpedApplication_: ScarpedApplication) {
		    Companion.context = context_
		    RMNetworkReceiver.setContext(context_)
		    // Captures the platform's default text size once from a throwaway TextView.
		    textViewDefaultSize = TextView(context_).textSize

		    scarpedApplication = scarpedApplication_
		    dynamicRegionsAPI = scarpedApplication.dynamicRegionsAPI
		    shapeDatabaseAPI = scarpedApplication.shapeDatabaseAPI
		    shapeLayersAPI = scarpedApplication.shapeLayerAPI
		    trackManagerAPI = scarpedApplication.trackManagerAPI
		    rendererAPI = scarpedApplication.scarpedRendererAPI
	    }

	    fun getDefaultBoundingBox(): LatLngBounds? {
		    val tnbbSWLat = ScarpedApp.getInstance().scarpedApp.topoNavigationBBSouthWest
		    val tnbbNELat = ScarpedApp.getInstance().scarpedApp.topoNavigationBBNorthEast

		    // A box is built only when both configured corners are valid. Otherwise there is no
		    // default.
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
			TelemetryEnabler.updateTelemetryState (
				if (enabled == true)
				{ TelemetryEnabler.State.ENABLED }
				else
				{ TelemetryEnabler.State.DISABLED }
			)
		}

	    // Increments the last ID stored in the default shared preferences and returns it
	    fun generateNewID(): Long {
		    // Read, increment and commit form one sequence, so the first call ever returns 1
		    // because the stored default is 0. commit() writes synchronously, so the new value is
		    // persisted before it is returned.
		    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		    var newId = prefs.getLong(RMLastSelectionID, 0)
		    newId++
		    val editor = prefs.edit()
		    editor.putLong(RMLastSelectionID, newId)
		    editor.commit()
		    return newId

	    }

	    /**
	     * Returns 0 until generateNewID has run at least once.
	     */
	    fun getLastID(): Long {
		    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		    return prefs.getLong(RMLastSelectionID, 0)
	    }

	    fun elevationToZoom(elevation: Double): Double {
			return RMMapboxManager.elevationToZoom(elevation)
	    }

	    fun getDiagonalDistance(regionRectF: RectF): Double {
		    val diagonalDistance: Double
		    // The rect is read with left/right as latitudes and top/bottom as longitudes, so
		    // callers must fill it that way round.
		    val latitudeLongitudeTop = LatLng(regionRectF.left.toDouble(), regionRectF.top.toDouble())
		    val latitudeLongitudeBottom = LatLng(regionRectF.right.toDouble(), regionRectF.bottom.toDouble())
		    // distanceTo yields meters, so the result is in kilometers. For example, 2500 m gives
		    // 2.5.
		    diagonalDistance = latitudeLongitudeTop.distanceTo(latitudeLongitudeBottom) / 1000
		    return diagonalDistance
	    }

		fun zoomToElevation(zoom: Double): Double {
			return RMMapboxManager.zoomToElevation(zoom)
		}

	    fun getStyleUrl(styleName: String?): String {
		    var styleName = styleName
		    // A null or empty name falls back to "summer". Every "##STYLE##" in the server
		    // template is then replaced by the name.
		    if (styleName == null || styleName.isEmpty()) {
			    styleName = "summer"
		    }
		    val tileServerStyleURL = scarpedApplication.tileServerStyleURL
		    val result = tileServerStyleURL.replace("##STYLE##", styleName)
		    return result

	    }

	    fun getLatLngForDistance(latLng1: LatLng, distanceInMeters: Double?, trueCourse: Double?): LatLng {
		    // Coordinates pass through Float on the way in and out, so the result carries single
		    // precision only.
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
		    // The camera is moved to the box center before the bounds are applied, so the target
		    // is already inside the box when the restriction starts. mapviewMap must be set
		    // whenever a box exists.
		    if (b != null && !b.contains(RMMapboxManager.mapviewMap!!.cameraPosition.target)) {
			    RMMapboxManager.mapviewMap!!.cameraPosition = CameraPosition.Builder().target(b.center).build()
		    }
		    // Runs with null bounds when either corner is invalid.
		    RMMapboxManager.mapviewMap?.setLatLngBoundsForCameraTarget(b)
	    }
    }

}
