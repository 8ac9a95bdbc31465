package de.jalmetix.interfaces;

/**
 * Receives the results of ActivateRegionSyncSizeUtils: whether a region can be activated and how
 * much it would download.
 */
public interface IActivateRegionSyncSizeGetter {
    void onActivateRegionSyncSizeResult(long regionIndex, boolean activateable, long totalSize);
}
