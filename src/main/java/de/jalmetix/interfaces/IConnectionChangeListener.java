package de.jalmetix.interfaces;

/**
 * Network state changes, broadcast by RMNetworkReceiver. The receiver looks the methods up by name
 * through reflection, so they must keep these names.
 */
public interface IConnectionChangeListener {
    void onWiFiConnected();

    void onMobileConnected();

    void onDisconnected();
}
