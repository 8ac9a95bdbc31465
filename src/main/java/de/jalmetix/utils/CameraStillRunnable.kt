/*
 * Runs RMTopoManager.cameraStillRunnable with the stored manager and camera idle time.
 */
package de.jalmetix.utils

class CameraStillRunnable(val topoManager: RMTopoManager, val cameraLastIdleTime: Long): Runnable {
    override fun run() {
        RMTopoManager.cameraStillRunnable(topoManager, cameraLastIdleTime)
    }
}
