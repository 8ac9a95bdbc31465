package de.jalmetix.utils;

/**
 * Coverage download events. Listeners register with
 * ScarpedApp.registerCoverageDownloadUpdateListener.
 */
public interface DownloadUpdateListener {
    void onStarted(long coverageIndex);

    void onStopped(long coverageIndex);

    /** Progress of the running downloads has changed. */
    void onUpdate();
}
