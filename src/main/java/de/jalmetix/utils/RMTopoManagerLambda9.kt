package de.jalmetix.utils

/**
 * Runnable that calls the manager callback for the captured manager.
 */
class RMTopoManagerLambda9(val calculator: RMTopoManager): Runnable {
    override fun run() {
        RMTopoManager.runManagerCallback(calculator)
    }
}
