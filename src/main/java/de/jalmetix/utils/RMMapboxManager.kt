/*
 * Keeps one shared Mapbox MapView and its MapboxMap in a companion object and drives them from
 * there. createMapView builds the view, and when the map is ready it starts a background worker
 * for queued runnables, loads the style and applies the zoom limits. Each newly loaded style calls
 * setupLocationComponent. That needs both the activity context stored by startMapboxAccountManager
 * and a loaded style, and it falls back to a PermissionsManager whose result callback retries the
 * setup. Most lifecycle forwarders use !! on mapView, so createMapView must run before them.
 */
package de.jalmetix.utils

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.util.Pair
import android.view.ViewGroup

import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.LocationComponent
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.location.OnCameraTrackingChangedListener
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.MapboxMapOptions
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.Layer

import de.jalmetix.package_placeholder.R

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.math.ln
import kotlin.math.pow

class RMMapboxManager private constructor() {
    /**
     * Needs mapviewMap, so it only works after onMapReady. Latitudes go to left/right and
     * longitudes to top/bottom: left=latNorth, top=lonEast, right=latSouth, bottom=lonWest.
     */
    val screenRectF: RectF
        get() {
            val bounds = mapviewMap!!.projection.visibleRegion.latLngBounds
            val nw = Pair(bounds.latNorth, bounds.lonEast)
            val se = Pair(bounds.latSouth, bounds.lonWest)

            return RectF(
                nw.first.toFloat(),
                nw.second.toFloat(),
                se.first.toFloat(),
                se.second.toFloat())
        }

    fun setMaxZoomPreference() {
    }

    companion object: OnCameraTrackingChangedListener, PermissionsListener {
        /**
         * followUserMode is true only while the location component's camera mode equals this
         * value.
         */
        const val defaultCameraModeForFollowUserMode = CameraMode.TRACKING
        /**
         * Stored by startMapboxAccountManager; setupLocationComponent does nothing while it is
         * null.
         */
        var activity_context: Context? = null
        /**
         * Declared lateinit, so reading it before an assignment throws.
         */
        lateinit var context: Context
        private var locationComponent: LocationComponent? = null
        @Volatile
        private var locationEngine: LocationEngine? = null
        var mapView: MapView? = null
            private set
        var mapviewMap: MapboxMap? = null
            private set
        /**
         * The view group the shared map view currently sits in, or null while it is detached.
         */
        val mapViewContainer: ViewGroup?
            get() = mapView?.parent as? ViewGroup
        private var permissionsManager: PermissionsManager? = null
        /**
         * Written only inside synchronized(this) blocks in onMapViewPause and onMapViewResume.
         */
        private var resumed = false
        private var style: Style? = null
        /**
         * Receives camera tracking modes from the location component and is a no-op until
         * replaced.
         */
        var onMyLocationTrackingModeChangeListener: ((mode: Int) -> Unit) = {}

        private val TAG = RMMapboxManager::class.java.name
        val instance: RMMapboxManager by lazy{
            updateInstance()
        }

        private fun updateInstance(): RMMapboxManager {
            return RMMapboxManager()
        }

        /**
         * Only the first call builds a view; later calls return at once while mapView is set. The
         * view is built with RMTopoManager.context and the default map attributes, with texture
         * mode switched on.
         */
        fun createMapView(savedInstanceState: Bundle?) {
            if (mapView == null) {
                val options = MapboxMapOptions.createFromAttributes(RMTopoManager.context)
                options.textureMode(true)
                options.translucentTextureSurface(true)
                mapView = MapView(RMTopoManager.context, options)
                mapView?.let {
                    it.getMapAsync(object : OnMapReadyCallback {
                        override fun onMapReady(mapboxMap: MapboxMap) {
                            mapviewMap = mapboxMap
                            // The worker thread starts only here, so runnables passed to
                            // runOnMapBoxMap before the map is ready stay queued until then.
                            CommonUtils.runOnBackgroundThread("RMMapBoxManagerQueuedRunnablesThread", sQueueWorker)
                            setStyle(RMTopoManager.getStyleUrl(null))

                            mapboxMap.uiSettings.isLogoEnabled = false
                            mapboxMap.uiSettings.isAttributionEnabled = false
                            mapboxMap.uiSettings.isRotateGesturesEnabled = true
                            mapboxMap.uiSettings.isIncreaseScaleThresholdWhenRotating = true
                            mapboxMap.uiSettings.isCompassEnabled = false
                            val bounds = mapboxMap.projection.visibleRegion.latLngBounds

                            // Reads minZoom and maxZoom at this moment, so
                            // setMinMaxZoomPreferences has effect here only if called before the
                            // map is ready.
                            mapboxMap.setMaxZoomPreference(maxZoom)
                            mapboxMap.setMinZoomPreference(minZoom)

                            // Seeded from the tile zoom, for example the fallback 7.55 rounds to 8
                            // and becomes 9.
                            RMTopoManager.lastZoom = tileSourceZoomLevel.toDouble()
                            RMTopoManager.instance.setOnCameraChangeListener()
                            ScarpedApp.getInstance().getMLTServerCommunication()
                                    .onMapboxMapCreated(mapboxMap)
                        }
                    })
                }
            }
        }

        /**
         * Reads false and ignores writes while no location component has been set up.
         */
        var followUserMode: Boolean
            get() {
                return locationComponent?.getCameraMode() == defaultCameraModeForFollowUserMode
            }
            set(followUser) {
                locationComponent?.setCameraMode(if (followUser) defaultCameraModeForFollowUserMode else CameraMode.NONE)
            }

        val mapviewZoomLevel: Double
            get() = mapviewMap?.cameraPosition?.zoom ?: initialZoom

        val tileSourceZoomLevel: Long
            get() = roundCameraZoomToTileSourceZoom(
                mapviewMap?.cameraPosition?.zoom ?: initialZoom)

        override fun onCameraTrackingChanged(currentMode: Int) {
            onMyLocationTrackingModeChangeListener(currentMode)
        }

        /**
         * A dismissed tracking is reported to the listener as CameraMode.NONE.
         */
        override fun onCameraTrackingDismissed() {
            onMyLocationTrackingModeChangeListener(CameraMode.NONE)
        }

        override fun onExplanationNeeded(permissionsToExplain: List<String>?) {
        }

        fun onMapViewCreate(savedInstanceState: Bundle?) {
            mapView?.onCreate(savedInstanceState)
        }

        /**
         * The !! forwarders below throw if createMapView has not yet created the view.
         */
        fun onMapViewDestroy() {
            mapView!!.onDestroy()
        }

        fun onMapViewPause() {
            synchronized (this) {
                resumed = false
            }
            mapView!!.onPause()
        }

        fun onMapViewResume() {
            synchronized (this) {
                resumed = true
            }
            mapView!!.onResume()
        }

        fun onMapViewSaveInstanceState(outState: Bundle) {
            mapView!!.onSaveInstanceState(outState)
        }

        fun onMapViewStart() {
            mapView!!.onStart()
        }

        fun onMapViewStop() {
        }

        /**
         * Retries setup whether or not permission was granted; if it is still missing, setup just
         * creates another PermissionsManager.
         */
        override fun onPermissionResult(granted: Boolean) {
            setupLocationComponent()
        }

        /**
         * Rounds half up and adds one, for example 7.55 gives 9 and 7.4 gives 8.
         */
        fun roundCameraZoomToTileSourceZoom(cameraPositionZoom: Double): Long {
            return Math.round(cameraPositionZoom) + 1
        }

        internal val sQueuedRunnables = ConcurrentLinkedQueue<Runnable>()
        internal val lock = ReentrantLock()
        internal val condition = lock.newCondition()
        /**
         * The runnable is queued before signalling, and the signal happens under the same lock the
         * worker holds while checking isEmpty, so a wake-up cannot fall between that check and
         * await.
         */
        fun runOnMapBoxMap(runnable:Runnable) {
            sQueuedRunnables.add(runnable)
            lock.withLock {
                condition.signal()
            }
        }
        fun runOnMapBoxMap(lambda:()->Unit) {
            runOnMapBoxMap(Runnable(lambda))
        }
        // Runs queued runnables in order and waits on the condition while the queue is empty.
        internal val sQueueWorker = object : Runnable {
            override fun run() {
                while(true) {
                    val runnable = sQueuedRunnables.poll()
                    if (runnable != null) {
                        runnable.run()
                    } else {
                        lock.withLock {
                            // Rechecked under the lock because a runnable may have arrived after
                            // poll returned null; await releases the lock while waiting.
                            if (sQueuedRunnables.isEmpty()) {
                                condition.await()
                            }
                        }
                    }
                }
            }
        }
        var started = AtomicBoolean(false)
        fun startMapboxAccountManager(activity_context_: Context) {
            activity_context = activity_context_
            Mapbox.getInstance(activity_context_, activity_context_.resources.getString(R.string.mapbox_access_token))
        }

        /**
         * Only stores the values; onMapReady applies them to the map.
         */
        fun setMinMaxZoomPreferences(min: Double, max: Double) {
            minZoom = min
            maxZoom = max
        }

        /**
         * If the requested URI is already loaded, it only notifies RMTopoManager. Otherwise it
         * loads the style and, once loaded, stores it, tries location setup and then notifies.
         * Nothing happens before mapviewMap exists.
         */
        fun setStyle(styleString: String) {
            if (mapviewMap?.style?.uri == styleString) {
                RMTopoManager.instance.onDidFinishLoadingStyle()
            } else {
                mapviewMap?.setStyle(styleString, object : Style.OnStyleLoaded {
                    override fun onStyleLoaded(loadedStyle: Style) {
                        style = loadedStyle
                        setupLocationComponent()
                        RMTopoManager.instance.onDidFinishLoadingStyle()
                    }
                })
            }
        }

        /**
         * Returns early without a context or style. Once a component exists it also returns early,
         * so activation happens at most once.
         */
        fun setupLocationComponent() {
            if (activity_context == null || style == null)
                return

            if (locationComponent != null)
                return

            if (PermissionsManager.areLocationPermissionsGranted(activity_context!!)) {
                locationComponent = mapviewMap?.getLocationComponent()
                val locationComponentOptions = LocationComponentOptions.builder(activity_context!!)
                    .trackingGesturesManagement(true)
                    .build()
                val activationOptions = LocationComponentActivationOptions
                    .builder(activity_context!!, style!!)
                        .locationComponentOptions(locationComponentOptions)
                        .build()

                // Inside apply the receiver is the component. this@Companion registers the
                // companion itself as the tracking listener.
                locationComponent?.apply {
                    activateLocationComponent(activationOptions)
                    setLocationComponentEnabled(true)
                    setLocationComponentEnabled(true)
                    addOnCameraTrackingChangedListener(this@Companion)
                    locationComponent?.setRenderMode(RenderMode.COMPASS)
                }
            }
            else {
                // Created with this companion as listener, whose onPermissionResult reruns this
                // setup.
                permissionsManager = PermissionsManager(this)
            }
        }

        /**
         * Elevation doubles per zoom step down from 100 at zoom 19, for example zoom 15 gives
         * 100·2^4 = 1600.
         */
        fun zoomToElevation(tileSourceZoom: Double): Double {
            return 100 * 2.0.pow(19 - tileSourceZoom)
        }

        /**
         * Inverse of zoomToElevation, for example 1600 gives 19 − log2(16) = 15. An elevation of
         * zero gives infinity and a negative one gives NaN.
         */
        fun elevationToZoom(elevation: Double): Double {
            return 19 - ln(elevation/100)/ln(2.0)
        }

        /**
         * Tries setup first if needed. It reports a missing component or missing last location as
         * noUserPosition, and a position outside the default bounding box as out of area.
         * Otherwise it eases the camera there over 1000 ms.
         */
        fun flyToUser() {
            if (locationComponent == null) setupLocationComponent()
            val lc = locationComponent
            if(lc != null) {
                val location = lc.lastKnownLocation
                val bb = RMTopoManager.getDefaultBoundingBox()
                if (location == null)
                    CommonUtils.presentMessage(CommonUtils.translateString("noUserPosition"))
                else if (bb != null && !bb.contains(LatLng(location.latitude, location.longitude)))
                    CommonUtils.presentMessage(CommonUtils.translateString("topomap_pos_outofarea"))
                else {
                    RMTopoManager.instance.easeCameraToPosition(
                        LatLng(
                            location.latitude, location.longitude)
                        , 0.0, 1000, null)
                }
            }else
                CommonUtils.presentMessage(CommonUtils.translateString("noUserPosition"))
        }

        /**
         * Fallback zoom used by the zoom getters while no map camera exists.
         */
        val initialZoom = 7.55

        val regionSelectionZoom = 5.55

        /**
         * Defaults applied in onMapReady unless setMinMaxZoomPreferences changed them first.
         */
        var maxZoom = 15.5
        var minZoom = 5.5
    }
}

/**
 * Any throwable is swallowed, including the NullPointerException from a map without a loaded
 * style.
 */
fun MapboxMap.addLayerAboveNoThrow(layer:Layer, above:String) {
    try {
        style!!.addLayerAbove(layer, above)
    }catch (throwable: Throwable){

    }

}
fun MapboxMap.addLayerBelowNoThrow(layer:Layer, below:String) {
    try {
        style!!.addLayerBelow(layer, below)
    }catch (throwable: Throwable){

    }
}
/**
 * Returns the style's result, or false on any throwable, including a missing style.
 */
fun MapboxMap.removeSourceNoThrow(sourceID:String): Boolean {
    try {
        return style!!.removeSource(sourceID)
    }catch (throwable: Throwable){
        return false
    }
}
