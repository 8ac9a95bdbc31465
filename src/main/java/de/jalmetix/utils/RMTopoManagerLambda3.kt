package de.jalmetix.utils

/**
 * Runnable that runs the manager update for the captured manager.
 */
class RMTopoManagerLambda3(val topoManager: RMTopoManager): Runnable {
    override fun run() {
        RMTopoManager.runManagerUpdate(topoManager);
    }
}
