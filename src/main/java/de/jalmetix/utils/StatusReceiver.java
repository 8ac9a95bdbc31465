package de.jalmetix.utils;

/**
 * Receives the end of an engine operation that reports through a StatusCallback (see
 * StatusCallbackListener, which forwards the engine's calls here).
 */
public interface StatusReceiver {
    /** The operation was stopped before it finished. */
    void onCanceled();

    /** The operation has finished. */
    void onCompleted();
}
