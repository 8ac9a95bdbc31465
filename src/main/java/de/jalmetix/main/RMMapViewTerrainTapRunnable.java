/*
 * Captures the terrain coordinates of a tap along with the map view, so running this object later
 * hands exactly those coordinates to the view's terrain tap handler.
 */
package de.jalmetix.main;

import de.jalmetix.scarpedAPI.TerrainCoordinates;

public final class RMMapViewTerrainTapRunnable implements Runnable {
    public final TerrainCoordinates coordinates;
    public final RMMapView mapView;

    public RMMapViewTerrainTapRunnable(RMMapView rMMapView, TerrainCoordinates terrainCoordinates) {
        this.mapView = rMMapView;
        this.coordinates = terrainCoordinates;
    }

    @Override
    public final void run() {
        this.mapView._lambda$onTap$1$de_jalmetix_main_RMMapView(this.coordinates);
    }
}
