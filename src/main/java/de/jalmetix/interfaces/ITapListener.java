package de.jalmetix.interfaces;

/**
 * Taps on the 3D map: the int variants get screen coordinates, the float variants lon/lat.
 */
public interface ITapListener {
    void onTap(int x, int y);

    void onTap(float lon, float lat);

    void onLongTap(int x, int y);

    void onLongTap(float lon, float lat);
}
