package de.jalmetix.utils

/** Provider for [ScarpedApp] singleton */
internal object ScarpedAppProvider : () -> ScarpedApp {
    /**
     * Fetches the singleton on every call instead of keeping a reference.
     */
    override fun invoke(): ScarpedApp = ScarpedApp.getInstance()
}
