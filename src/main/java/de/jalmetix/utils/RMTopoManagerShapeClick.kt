package de.jalmetix.utils

import android.graphics.PointF
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import java.math.BigInteger
import kotlin.jvm.internal.Ref

/**
 * Lets the listeners know about a shape click (in RMTopoUI, for example)
 */
class RMTopoManagerShapeClick(private val varShapeId: Ref.ObjectRef<BigInteger>, private val point: LatLng) : MapboxMap.CancelableCallback {
    override fun onCancel() {}

    override fun onFinish() {
        // The id is read from the ref when this runs, not at construction. x is longitude, y
        // latitude.
        RMTopoManager.mapEventsListener?.onShapeClick(varShapeId.element, PointF(point.longitude.toFloat(), point.latitude.toFloat()))
    }

}
