/*
 * Click listener that forwards the clicked view, with its marker and index, to
 * RMTopoManager.onMarkerInfoClick.
 */
package de.jalmetix.utils

import android.view.View
import com.mapbox.mapboxsdk.annotations.Marker

class RoutingMarkerMoveClickListener(val marker: Marker, val markerIndex: Int): View.OnClickListener {
    override fun onClick(view: View) {
        RMTopoManager.onMarkerInfoClick(marker, markerIndex, view);
    }
}
