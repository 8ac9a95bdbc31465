/*
 * Shares the current map view as one line of comma-separated plain text through the Android share
 * chooser. The line holds the quick-link action tag, the active region's name, the camera target,
 * a distance that RMTopoManager derives from the zoom, and the camera bearing and tilt. The line
 * is sent as EXTRA_TEXT, with the app label as subject.
 */
package de.jalmetix.utils

import android.content.Intent
import com.mapbox.mapboxsdk.maps.MapboxMap
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import java.util.Locale

internal class ShareCamera(private val map: MapboxMap, private val manager: RMTopoManager) :
    () -> Unit {

    override fun invoke() {

        val activeRegionIndex = RMTopoManager.dynamicRegionsAPI.activeRegion
        // When no region is active, the name field is left empty, so the line reads "tag, , lat,
        // ...".
        val activeRegionName =
                if (activeRegionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) RMTopoManager.dynamicRegionsAPI.getRegionName(
                    activeRegionIndex
                )
                else
                    ""
        // Locale.US keeps a dot as the decimal mark on every device. For example, a latitude of
        // 48.1371234 becomes 48.137123, and a bearing of 45.6 becomes 46.
        val sCameraPos = String.format(
            Locale.US, "%s, %s, %.6f, %.6f, %.1f, %.0f, %.0f",
            QuickLinkFactory.IntentActionOSM, activeRegionName,
            map.cameraPosition.target.latitude, map.cameraPosition.target.longitude,
            manager.computeDistanceFromZoom(map.cameraPosition.zoom),
            map.cameraPosition.bearing, map.cameraPosition.tilt
        )

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, ScarpedApp.getApplicationLabel())
        sendIntent.putExtra(Intent.EXTRA_TEXT, sCameraPos)
        val topoMapActivity = RMTopoManager.topoMapActivity
        // If no map activity is registered, nothing is shown.
        topoMapActivity?.startActivity(
            Intent.createChooser(
                sendIntent,
                CommonUtils.translateString("ActivityShare")
            )
        )
    }
}
