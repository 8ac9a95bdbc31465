/*
 * Runs RMTopoManager.areBoundsTooBig with the stored manager and tiles.
 */
package de.jalmetix.utils

class BoundsTooBigCheckRunnable(val topoManager: RMTopoManager, val tiles: HashSet<Any?>): Runnable {
    override fun run() {
        RMTopoManager.areBoundsTooBig(topoManager, tiles);
    }
}
