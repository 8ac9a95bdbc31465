/*
 * Uploads queued track icons one per run: it removes an entry under the queue lock, passes it to
 * the map thread, and reschedules itself on the manager's background handler with delay 100 while
 * entries remain.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.maps.MapboxMap
import java.util.Date

class RMTopoManagerLoadTrackImages(
        private val manager: RMTopoManager, private val map: MapboxMap
) : Runnable {
    override fun run() {
        // upload one queued track image icon per run
        synchronized(manager.trackImageIcons) {
            manager.lastTrackImageIconUpload = Date().time
            // Assumes a non-empty queue, because next() throws on an empty one.
            val entry = manager.trackImageIcons.entries.iterator().next()
            manager.trackImageIcons.remove(entry.key)
            RMMapboxManager.runOnMapBoxMap(RMTopoManagerAddTrackImage(map, entry))
            if (!manager.trackImageIcons.isEmpty()) {
                CommonUtils.runOnBackgroundThread(manager.BackgroundHandlerName, 100L, this)
            }
        }
    }
}
