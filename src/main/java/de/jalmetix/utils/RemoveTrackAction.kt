/*
 * Removes a track from the current map and from the manager's bookkeeping, and does nothing when
 * no map exists. Both line layers go first, then their sources, then the track id leaves both
 * layer collections, and finally its waypoint markers are taken off the map.
 */
package de.jalmetix.utils

/** Action for removing a track from the map */
internal class RemoveTrackAction(private val trackId: Int, private val manager: RMTopoManager): () -> Unit {
    override fun invoke() {
        val mapboxMap = RMMapboxManager.mapviewMap ?: return

        mapboxMap.style?.removeLayer(RMTopoManager.LayerBaseNameTrack + trackId)
        mapboxMap.style?.removeLayer(RMTopoManager.LayerBaseNameDynTrack + trackId)

        // Sources are removed only after the layers that draw them, so no layer still uses them.
        mapboxMap.removeSourceNoThrow(RMTopoManager.SourceBaseNameTrack + trackId)
        mapboxMap.removeSourceNoThrow(RMTopoManager.SourceBaseNameDynTrack + trackId)

        synchronized(manager.existingTrackLayers) { manager.existingTrackLayers.remove(trackId) }
        synchronized(manager.dynamicTrackLayers) { manager.dynamicTrackLayers.remove(trackId) }

        manager.mWaypointMarkers[trackId]?.let {
            for (marker in it) {
                mapboxMap.removeMarker(marker)
            }
        }
        // The marker entry is dropped even when no markers were stored for this track.
        manager.mWaypointMarkers.remove(trackId)
    }
}
