/*
 * Records the map camera's current center and zoom-derived height into the owning RMTopoMap's
 * previousVirtualUserPosition fields, which cameraPositionHasChanged later compares against, each
 * time it is run.
 */
package de.jalmetix.main;

import com.mapbox.mapboxsdk.geometry.LatLng;

import de.jalmetix.utils.Utils;

class PreviousVirtualUserPositionUpdater implements Runnable {
	final RMTopoMap topoMap;
	
	PreviousVirtualUserPositionUpdater(RMTopoMap topoMap) {
		this.topoMap = topoMap;
	}

	@Override
	public void run() {
		LatLng center = topoMap.mTopoManager.getCameraPosition();
		double height = topoMap.mTopoManager.computeDistanceFromZoom(topoMap.mTopoManager.getCameraZoomLevel());
		topoMap.previousVirtualUserPosition = Utils.convertToGeodCoordDouble(center);
		topoMap.previousVirtualUserPositionHeight = height;
	}
	
}
