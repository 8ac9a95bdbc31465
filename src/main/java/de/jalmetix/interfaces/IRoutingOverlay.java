package de.jalmetix.interfaces;

import de.jalmetix.scarpedAPI.GeodCoordDouble;

import java.math.BigInteger;

/**
 * The routing overlay view of the map screens (RMRoutingOverlay). Callers cast it to View for the
 * visibility.
 */
public interface IRoutingOverlay {
    boolean isRoutingActive();

    boolean shouldShowActionBar();

    boolean getShowPicker();

    void setShowPicker(boolean showPicker);

    void setDisplayClass(Class<?> displayClass);

    void routeWithAssocShapes(BigInteger shapeID, GeodCoordDouble userPos);

    void selectTargetShape(BigInteger shapeID, boolean updateSpinners);
}
