package de.jalmetix.utils

/**
 * Passes the captured manager and set unchanged to the static method.
 */
class RMTopoManagerLambda15(val tilesToDownload: RMTopoManager, val areBoundsTooBig: HashSet<Any?>): Runnable {
    override fun run() {
        RMTopoManager.areBoundsTooBig(tilesToDownload, areBoundsTooBig);
    }
}
