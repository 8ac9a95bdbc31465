package de.jalmetix.utils

import android.view.View
import com.mapbox.mapboxsdk.annotations.Marker

/**
 * Click listener that passes the marker, value and clicked view to the static handler.
 */
class RMTopoManagerLambda6(val marker: Marker, val value: Int): View.OnClickListener {
    override fun onClick(view: View) {
        RMTopoManager.onMarkerActionClick(marker, value, view);
    }
}
