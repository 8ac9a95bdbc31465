package de.jalmetix.utils

import android.app.Activity
import android.view.View
import com.mapbox.mapboxsdk.annotations.Marker

/**
 * Click listener that passes the captured activity, value and marker with the view.
 */
class RMTopoManagerLambda4(val activity: Activity, val value: Int, val marker: Marker): View.OnClickListener {
    override fun onClick(view: View) {
        RMTopoManager.onInfoWindowViewClick(activity, value, marker, view);
    }
}
