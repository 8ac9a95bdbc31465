/*
 * Click listener that forwards the clicked view, with its activity, marker index and marker, to
 * RMTopoManager.onInfoWindowViewClick.
 */
package de.jalmetix.utils

import android.app.Activity
import android.view.View
import com.mapbox.mapboxsdk.annotations.Marker

class RoutingMarkerRenameClickListener(val activity: Activity, val markerIndex: Int, val marker: Marker): View.OnClickListener {
    override fun onClick(view: View) {
        RMTopoManager.onInfoWindowViewClick(activity, markerIndex, marker, view);
    }
}
