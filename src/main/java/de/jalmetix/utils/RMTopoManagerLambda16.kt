package de.jalmetix.utils

/**
 * Runnable that refreshes the tracks of the captured manager.
 */
class RMTopoManagerLambda16(val tracksRefresh: RMTopoManager): Runnable {
    override fun run() {
        RMTopoManager.refreshTracks(tracksRefresh);
    }
}
