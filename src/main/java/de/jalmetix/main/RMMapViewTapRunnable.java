/*
 * Holds the x and y of a tap together with the map view, and calls the view's tap handler with
 * those values whenever it is run.
 */
package de.jalmetix.main;

public final class RMMapViewTapRunnable implements Runnable {
    public final int x;
    public final int y;
    public final RMMapView mapView;

    public RMMapViewTapRunnable(RMMapView rMMapView, int x, int y) {
        this.mapView = rMMapView;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        this.mapView._lambda$onTap$2$de_jalmetix_main_RMMapView(this.x, this.y);
    }
}
