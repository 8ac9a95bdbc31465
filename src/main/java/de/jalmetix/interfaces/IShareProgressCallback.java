package de.jalmetix.interfaces;

/**
 * Outcome of sharing a track.
 */
public interface IShareProgressCallback {
    void onShareSuccess();

    void onShareFailure();
}
