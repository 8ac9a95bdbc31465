/*
 * Forwards each click it receives to the map view's panorama position selection handler, passing
 * the clicked view through unchanged.
 */
package de.jalmetix.main;

import android.view.View;

public final class RMMapViewPanoramaModeClickListener implements View.OnClickListener {
    public final RMMapView mapView;

    public RMMapViewPanoramaModeClickListener(RMMapView rMMapView) {
        this.mapView = rMMapView;
    }

    @Override
    public final void onClick(View view) {
        this.mapView._lambda$updatePanoramaPositionSelectionMode$0$de_jalmetix_main_RMMapView(view);
    }
}
