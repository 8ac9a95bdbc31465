package de.jalmetix.utils;

/**
 * Told when the positions of the other users (live tracking) have been updated. Listeners register
 * with ScarpedApp.registerUserPositionsUpdateListener.
 */
public interface UserPositionsUpdateListener {
    void onUserPositionsUpdate();
}
