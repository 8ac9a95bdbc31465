package de.jalmetix.utils

/**
 * Carries the idle time captured at creation, passed unchanged when run.
 */
class RMTopoManagerLambda8(val cameraStillRepository: RMTopoManager, val cameraLastIdleTime: Long): Runnable {
    override fun run() {
        RMTopoManager.cameraStillRunnable(cameraStillRepository, cameraLastIdleTime)
    }
}
