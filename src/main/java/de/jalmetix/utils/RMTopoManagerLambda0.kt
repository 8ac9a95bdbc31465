package de.jalmetix.utils

/**
 * Runnable that holds the manager and value for a later static call.
 */
class RMTopoManagerLambda0(val topoManager: RMTopoManager, val value: Int): Runnable {
    override fun run() {
        RMTopoManager.runWithValue(topoManager, value);
    }
}
