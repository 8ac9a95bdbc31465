/*
 * Sets up the shared Mapbox map and reports every position to RMTopoManager.mapEventsListener as a
 * PointF whose x is longitude and y is latitude. It first stores the track-icon zoom threshold,
 * then registers click, long-click and marker-click handlers. Last, it creates the region
 * selection overlay and applies the default bounding box.
 */
package de.jalmetix.utils

import android.graphics.PointF
import de.jalmetix.interfaces.IMapEventsCallback

internal class MapListenersSetupAction(private val topoManager: RMTopoManager) : Function0<Unit> {
    override fun invoke() {
        // If the map is not yet available, the whole setup is skipped, including the zoom
        // threshold.
        val map = RMMapboxManager.mapviewMap ?: return
        // Converts the track manager's icon cull distance into a zoom level and stores it as a
        // Float.
        topoManager.trackIconsMinZoomLevel = topoManager
            .computeZoomFromDistance(RMTopoManager.trackManagerAPI.getTrackIconCullDistance())
            .toFloat()
        map!!.addOnMapClickListener { point ->
            val mapEventsListener = RMTopoManager.mapEventsListener
            // The manager's own click handling runs only when a listener is registered, and it
            // runs before the listener is told.
            if (mapEventsListener != null) {
                topoManager.onClickLocation(point)
                mapEventsListener!!.onClickLocation(
                    PointF(
                        point.getLongitude().toFloat(),
                        point.getLatitude().toFloat()
                    )
                )
            }
            // Returning false leaves the click unconsumed, so other map click handlers still
            // receive it.
            false
        }
        // The result is the listener's own answer, or false when no listener is set.
        map!!.addOnMapLongClickListener { point ->
            val mapEventsListener: IMapEventsCallback? = RMTopoManager.mapEventsListener
            (if (mapEventsListener != null) mapEventsListener!!.onLongClickLocation(
                PointF(
                    point.getLongitude().toFloat(),
                    point.getLatitude().toFloat()
                )
            ) else null) ?: false
        }
        map!!.setOnMarkerClickListener { marker ->
            if (RoutingOverlayHelper.wpMarkersList.contains(marker)) return@setOnMarkerClickListener false
            val mapEventsListener = RMTopoManager.mapEventsListener
            if (mapEventsListener != null) {
                val markerPos = marker!!.getPosition()
                topoManager.onClickLocation(markerPos)
                mapEventsListener!!.onClickLocation(
                    PointF(
                        marker!!.getPosition().getLongitude().toFloat(),
                        marker!!.getPosition().getLatitude().toFloat()
                    )
                )
            }
            // False keeps the event unconsumed, so the map's default marker handling still runs.
            false
        }
        topoManager.createRegionSelectionOverlay()
        RMTopoManager.Companion.applyDefaultBoundingBox()
    }
}
