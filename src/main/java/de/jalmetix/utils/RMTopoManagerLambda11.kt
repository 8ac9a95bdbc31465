package de.jalmetix.utils

/**
 * Holds the tile-name set until run, then passes it to the static handler.
 */
class RMTopoManagerLambda11(val tileNames: HashSet<Any?>): Runnable {
    override fun run() {
        RMTopoManager.handleTileNames(tileNames)
    }
}
