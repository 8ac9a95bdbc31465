/*
 * Runnable that passes its captured tile-name set to RMTopoManager.handleTileNames.
 */
package de.jalmetix.utils

class HandleTileNamesRunnable(val tileNames: HashSet<Any?>): Runnable {
    override fun run() {
        RMTopoManager.handleTileNames(tileNames)
    }
}
