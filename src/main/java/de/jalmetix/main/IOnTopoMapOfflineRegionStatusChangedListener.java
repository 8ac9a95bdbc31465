package de.jalmetix.main;

/**
 * Told when the download state of an offline topo map region has changed.
 */
public interface IOnTopoMapOfflineRegionStatusChangedListener {
    void onTopoMapOfflineRegionStatusChanged(int regionIndex);
}
