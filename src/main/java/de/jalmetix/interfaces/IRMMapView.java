package de.jalmetix.interfaces;

import android.graphics.Rect;

/**
 * The 3D map activity as seen by its renderer and GL view.
 */
public interface IRMMapView {
    void drawFrameFinished(boolean hasStreamingDataToLoad);

    void onFrameDrawn();

    Rect getDisplayRect();

    void setDisplayRect(Rect rect);

    /** Takes a View visibility constant (View.GONE, ...) for the loading indicator. */
    void setLoadMode(int mode);

    void setNavigationButton(boolean state);

    void shouldMapViewGetLocationUpdates(boolean shouldMapViewGetLocationUpdates);

    void onUserPositionUpdated();

    void onShowPOIBalloon();

    Rect getCompassOverlayPosition();

    void resetCrosshairVisibility();
}
