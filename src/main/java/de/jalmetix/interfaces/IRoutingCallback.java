package de.jalmetix.interfaces;

/**
 * Routing events, sent by RoutingOverlayHelper to its registered listeners.
 */
public interface IRoutingCallback {
    void onNewRoute(long routeID);

    void onRenderModeChanged();

    void onRoutingFailed(int errorCode, String message);
}
