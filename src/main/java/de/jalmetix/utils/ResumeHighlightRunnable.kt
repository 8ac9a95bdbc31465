/*
 * Runnable that calls RMTopoManager.runManagerUpdate with the held manager.
 */
package de.jalmetix.utils

class ResumeHighlightRunnable(val topoManager: RMTopoManager): Runnable {
    override fun run() {
        RMTopoManager.runManagerUpdate(topoManager);
    }
}
