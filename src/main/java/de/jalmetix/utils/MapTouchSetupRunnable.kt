/*
 * Runnable that calls RMTopoManager.runManagerTask with the held manager.
 */
package de.jalmetix.utils

class MapTouchSetupRunnable(val topoManager: RMTopoManager): Runnable {
    override fun run() {
        RMTopoManager.runManagerTask(topoManager);
    }
}
