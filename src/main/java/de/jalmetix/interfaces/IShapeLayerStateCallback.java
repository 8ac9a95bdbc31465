package de.jalmetix.interfaces;

/**
 * Told when the set or the enabled state of the shape layers has changed.
 */
public interface IShapeLayerStateCallback {
    void onShapeLayersChanged();
}
