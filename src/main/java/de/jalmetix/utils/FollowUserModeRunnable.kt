/*
 * Runnable that calls RMTopoManager.runManagerCallback with the held manager instance.
 */
package de.jalmetix.utils

class FollowUserModeRunnable(val topoManager: RMTopoManager): Runnable {
    override fun run() {
        RMTopoManager.runManagerCallback(topoManager)
    }
}
