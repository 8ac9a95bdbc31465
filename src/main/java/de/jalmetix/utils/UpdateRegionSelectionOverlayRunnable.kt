/*
 * Runnable that calls RMTopoManager.updateTregions with the held manager.
 */
package de.jalmetix.utils

class UpdateRegionSelectionOverlayRunnable(val topoManager: RMTopoManager) : Runnable {
    override fun run() {
        RMTopoManager.updateTregions(topoManager)
    }
}
