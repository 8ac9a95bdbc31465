/*
 * Checks whether positions fall inside the area each map can show, and fetches the device's last
 * known location after a permission and GPS check. The GL map check asks the navigation API and
 * accepts Location, GeodCoordDouble or GeodCoordFloat, converting the others to the double form
 * first. The topo map check tests a LatLng against the topo manager's default bounding box.
 * requestLastKnownLocation asks RMPermissionRequests for fine location, then checks GPS, then
 * reads the app's last known location. Each failure is routed through handleError, which either
 * shows a hint to the user or passes the error to the caller's callback.
 */
package de.jalmetix.utils;

import android.location.Location;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;

public class RMLocationUtils {

    /**
     * The values match the order of the checks in requestLastKnownLocation: permission first, then
     * GPS, then the presence of a location.
     */
    public enum RequestError {
        NO_LOCATION_PERMISSION,
        GPS_IS_NOT_ACTIVATED,
        NO_VALID_LOCATION
    }

    public interface LocationRequestCallback {

        void onRequestFailed(RequestError error);

        void onRequestSuccessful(Location lastLocation);

    }

    public static boolean checkIfLocationIsValidForGLMap(Location loc, boolean showError) {
        return checkIfLocationIsValidForGLMap(Utils.convertToGeodCoordDouble(loc), showError);
    }

    public static boolean checkIfLocationIsValidForGLMap(GeodCoordDouble coord, boolean showError) {
        // The navigation API alone decides validity; the "map_pos_outofarea" message appears only
        // for an invalid position when showError is true.
        boolean isValid = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().isValidUserPosition(coord);

        if (!isValid && showError) {
            CommonUtils.presentMessage("map_pos_outofarea");
        }

        return isValid;
    }

    public static boolean checkIfLocationIsValidForGLMap(GeodCoordFloat coord, boolean showError) {
        return checkIfLocationIsValidForGLMap(Utils.convertToGeodCoordDouble(coord), showError);
    }

    public static boolean checkIfLocationIsValidForTopoMap(Location loc, boolean showError) {
        return checkIfLocationIsValidForTopoMap(new LatLng(loc.getLatitude(), loc.getLongitude()), showError);
    }

    public static boolean checkIfLocationIsValidForTopoMap(LatLng latlng, boolean showError) {
        LatLngBounds boundingBox = RMTopoManager.Companion.getDefaultBoundingBox();
        // A null default bounding box counts every position as valid, so no message is shown in
        // that case.
        if (boundingBox == null || boundingBox.contains(latlng)) {
            return true;
        }

        if (showError) {
            CommonUtils.presentMessage("topomap_pos_outofarea");
        }

        return false;
    }

    public static boolean checkIfLocationIsValidForTopoMap(GeodCoordFloat coord, boolean showError) {
        return checkIfLocationIsValidForTopoMap(Utils.convertToLatLng(coord), showError);
    }

    /**
     * With internal true the user gets a hint and onRequestFailed is never called; with internal
     * false only the callback learns of the error.
     */
    public static void handleError(RequestError error, LocationRequestCallback callback, boolean internal) {
        if (!internal) {
            callback.onRequestFailed(error);
        } else {
            // Show a generic "hint" sort of dialog for the error
            if (error == RequestError.GPS_IS_NOT_ACTIVATED) {
                // If GPS is not activated and that's the error we should be informing:
                ScarpedApp.showGPSInfowindow();
            } else if (error == RequestError.NO_VALID_LOCATION) {
                CommonUtils.presentMessage("noUserPosition");
            } else if (error == RequestError.NO_LOCATION_PERMISSION) {
            }
        }
    }

    public static void requestLastKnownLocation(final AppCompatActivity activity, final LocationRequestCallback callback) {
        // Callers of this overload hear only of success, because errors are handled internally and
        // never reach the callback.
        requestLastKnownLocation(activity, callback, true);
    }

    public static void requestLastKnownLocation(final AppCompatActivity activity, final LocationRequestCallback callback, final boolean handleErrorsInternally) {
        // The string is the fine location permission, so RMPermissionRequests also asks for coarse
        // location, and its "continue" choice can end in onPermissionGranted here with only coarse
        // location granted.
        RMPermissionRequests.performActionThatRequiresPermission(activity, "android.permission.ACCESS_FINE_LOCATION", new RMPermissionRequests.PermissionRequestCallback() {

            @Override
            public void onPermissionDenied() {
                handleError(RequestError.NO_LOCATION_PERMISSION, callback, handleErrorsInternally);
            }

            @Override
            public void onPermissionGranted() {
                if (!ScarpedApp.isGpsActivated()) {
                    handleError(RequestError.GPS_IS_NOT_ACTIVATED, callback, handleErrorsInternally);
                    return;
                }

                // A null last known location is reported as NO_VALID_LOCATION even though
                // permission and GPS are fine.
                Location loc = ScarpedApp.getInstance().getLastKnownLocation();
                if (loc == null) {
                    handleError(RequestError.NO_VALID_LOCATION, callback, handleErrorsInternally);
                    return;
                }

                Log.e("LocationUtils", loc.toString());
                callback.onRequestSuccessful(loc);
            }
        });
    }

}
