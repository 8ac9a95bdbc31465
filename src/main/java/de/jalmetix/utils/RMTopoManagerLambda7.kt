package de.jalmetix.utils

/**
 * Holds the manager and marker set for a later label-position update.
 */
class RMTopoManagerLambda7(val allRecLabelMarkers: RMTopoManager, val toDeleteMarkers: Set<Any?>): Runnable {
    override fun run() {
        RMTopoManager.updateRecordingsLabelPosition(allRecLabelMarkers, toDeleteMarkers)
    }
}
