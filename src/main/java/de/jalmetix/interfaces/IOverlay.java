package de.jalmetix.interfaces;

/**
 * An overlay on the topo map that is told about zoom changes.
 */
public interface IOverlay {
    void onZoom(double zoomLevel);
}
