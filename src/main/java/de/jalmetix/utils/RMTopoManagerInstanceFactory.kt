package de.jalmetix.utils

/**
 * Initializer of the lazily created singleton instance.
 */
internal object RMTopoManagerInstanceFactory : () -> RMTopoManager {
    /**
     * Each invoke builds a new manager; nothing here caches the instance.
     */
    override fun invoke(): RMTopoManager = RMTopoManager()
}
