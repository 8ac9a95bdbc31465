/*
 * Runnable that calls RMTopoManager.refreshTracks with the held manager.
 */
package de.jalmetix.utils

class RefreshTracksRunnable(val topoManager: RMTopoManager): Runnable {
    override fun run() {
        RMTopoManager.refreshTracks(topoManager);
    }
}
