package de.jalmetix.tracker;

/**
 * Told when the GPS signal is lost or found again. Listeners register with
 * ScarpedApp.registerGpsStateListener.
 */
public interface GpsStateListener {
    void onGpsSignalLost();

    void onGpsSignalFound();
}
