/*
 * Info-window adapter that builds each marker's window through RMTopoManager.createInfoWindow,
 * passing the stored activity. A null result is allowed by the return type.
 */
package de.jalmetix.utils

import android.app.Activity
import android.view.View
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.maps.MapboxMap

class RMTopoManagerInfoWindowAdapter(val activity: Activity): MapboxMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker): View? {
        return RMTopoManager.createInfoWindow(activity, marker);
    }
}
