package de.jalmetix.utils

import android.graphics.PointF
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import java.math.BigInteger

/**
 * Lets the listeners know about a shape click (in RMTopoUI, for example)
 */
class RMTopoManagerShapeClick(private val varShapeId: BigInteger, private val point: LatLng) : MapboxMap.CancelableCallback {
    override fun onCancel() {}

    override fun onFinish() {
        // The id is the one given at construction. x is longitude, y
        // latitude.
        RMTopoManager.mapEventsListener?.onShapeClick(varShapeId, PointF(point.longitude.toFloat(), point.latitude.toFloat()))
    }

}
