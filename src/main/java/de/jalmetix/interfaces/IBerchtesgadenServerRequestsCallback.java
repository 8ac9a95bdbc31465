package de.jalmetix.interfaces;

/**
 * Told when the path conditions or the events of the Berchtesgaden server have been updated.
 */
public interface IBerchtesgadenServerRequestsCallback {
    void onPathConditionsUpdated();

    void onEventsUpdated();
}
