/*
 * Holds a topo manager and four values, and passes all five unchanged, in this order, to
 * RMTopoManager.onLoadTrackRecordingFinish each time it runs.
 */
package de.jalmetix.utils

class TrackRecordingLoadedRunnable(
    val topoManager: RMTopoManager, val relArgs: String, val line2DList: ArrayList<Any?>, val elevProfilSupported: Boolean, val shapePoints3DList: ArrayList<Any?>): Runnable {
    override fun run() {
        RMTopoManager.onLoadTrackRecordingFinish(topoManager, relArgs, line2DList, elevProfilSupported, shapePoints3DList)
    }
}
