/*
 * After the camera move finishes, forwards the clicked feature to the events listener with
 * longitude as x and latitude as y; cancel does nothing.
 */
package de.jalmetix.utils

import android.graphics.PointF
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

class RMTopoManagerMltFeatureClick(
        private val feature: Feature,
        private val point: LatLng) : MapboxMap.CancelableCallback {
    override fun onCancel() {}

    override fun onFinish() {
        RMTopoManager.mapEventsListener?.onMLTFeatureClick(feature, PointF(point.longitude.toFloat(), point.latitude.toFloat()))
    }
}
