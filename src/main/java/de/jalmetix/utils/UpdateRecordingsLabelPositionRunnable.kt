/*
 * Passes its topo manager and marker set to RMTopoManager.updateRecordingsLabelPosition each time
 * it runs.
 */
package de.jalmetix.utils

class UpdateRecordingsLabelPositionRunnable(val topoManager: RMTopoManager, val markersToDelete: Set<Any?>): Runnable {
    override fun run() {
        RMTopoManager.updateRecordingsLabelPosition(topoManager, markersToDelete)
    }
}
