package de.jalmetix.interfaces;

import android.os.Bundle;

/**
 * What the topo map overlays (TopoMapOverlay, TopoMapRouting) need from the view that shows the
 * topo map.
 */
public interface ITopoMapViewForTopoMapOverlay {
    void goToUserLocation(boolean activateFollowingUserPosition);

    void userFollowLocation(boolean active);

    boolean getShapeLayersVisibility();

    void showTilesDownloadDialog();

    void removeRectBoundingBox();

    void onSaveInstanceState(Bundle outState);

    void restoreSavedInstanceState(Bundle savedInstanceState);
}
