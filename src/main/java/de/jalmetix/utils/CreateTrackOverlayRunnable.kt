package de.jalmetix.utils

/**
 * Runnable that holds the manager and value for a later static call.
 */
class CreateTrackOverlayRunnable(val topoManager: RMTopoManager, val trackId: Int): Runnable {
    override fun run() {
        RMTopoManager.runWithValue(topoManager, trackId);
    }
}
