/*
 * Handles the end of a camera flight started elsewhere: the renderer core calls onCanceled or
 * onCompleted, and the listener reacts based on the FlightMode set before the flight. A POI flight
 * ends by showing that shape's balloon at its projected screen position. A position flight makes
 * the renderer follow the user. A pre-panorama flight switches the map activity into panorama
 * mode. Both callbacks read and reset a shared highlighting flag held by the app singleton.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import de.jalmetix.main.RMMapView;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.StatusCallback;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.scarpedAPI;

import java.math.BigInteger;

public class RMFlyToListener extends StatusCallback {
    public static final String TAG = "RMFlyToListener";
    public enum FlightMode {
        FLYTOPOI,
        FLYTOPOS,
        FLYBEFOREPANORAMAMODE
    }


    // ---------------------------------------------------------
    // handler notified when a flight to a position is canceled
    // ---------------------------------------------------------
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private Context mContext;
    private SharedPreferences mPrefs;
    private GLRenderer mGLRenderer;
    /**
     * Selects the branch taken in both callbacks; setFlightMode must run before a flight ends,
     * because both callbacks call equals on this field.
     */
    private FlightMode mFlightMode;
    private final ShapeDatabaseAPI shapeDatabaseAPI;
    private final ScarpedRendererAPI scarpedRendererAPI;

    private final NavigationAPI navigationAPI;
    private final TrackManagerAPI trackManagerAPI;

    // -----------------------------------------------------------------------------------------------------------------


    public RMFlyToListener(Context pContext, GLRenderer pGLRenderer) {
        // The API handles are fetched once from the app singleton and stay fixed, while the
        // context and renderer can be replaced later through update.
        mContext = pContext;
        mGLRenderer = pGLRenderer;
        shapeDatabaseAPI    = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
        scarpedRendererAPI  = ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI();

        navigationAPI       = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();
        trackManagerAPI     = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();

        mPrefs = PreferenceManager.getDefaultSharedPreferences(pContext);
    }

    @Override
    public void onCanceled() {
        Log.i(TAG, "FlyTo canceled.");

        // Notify the handler when a flight to a position was canceled
        if( mFlightMode.equals(FlightMode.FLYTOPOS) )
            handler.sendMessage(handler.obtainMessage());

        // The flag is reset after a cancel as well, so turning highlighting off affects only a
        // single flight.
        ScarpedApp.getInstance().setNextFlyToShouldTriggerShapeHighlighting(true);
    }

    @Override
    public void onCompleted() {
        Log.i(TAG, "FlyTo completed.");
        if( mFlightMode.equals(FlightMode.FLYTOPOI) ) {

            // A balloon needs all of the following: stored info that is valid, a shape id other
            // than the API's invalid id, and the highlighting flag set.
            FlyToInformation flyToInfo = ScarpedApp.getInstance().getLastFlyToInfo();

            // show the balloon of the target shape, if highlighting is wanted
            if (flyToInfo != null && flyToInfo.isValid()
                    && !flyToInfo.getShapeId().equals(scarpedAPI.getInvalidShapeID())
                    && ScarpedApp.getInstance().getNextFlyToShouldTriggerShapeHighlighting()) {
                showPOIBalloon(shapeDatabaseAPI.getShapeRenderableIDFromShapeID(flyToInfo.getShapeId()));
            }

            mGLRenderer.getGLView().setContinuousRedraw(false);
        }
        else if( mFlightMode.equals(FlightMode.FLYTOPOS) ) {

            // Following the user is deferred by 50 ms and posted to the GL view, not run inside
            // the callback.
            mGLRenderer.getGLView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mGLRenderer.followUser();
                }
            }, 50);
        }
        else if( mFlightMode.equals(FlightMode.FLYBEFOREPANORAMAMODE) ) {
            mGLRenderer.getGLView().post(new Runnable() {
                @Override
                public void run() {

                    // Panorama mode starts only when the context is the map activity; with any
                    // other context, the flight ends with no further action.
                    if( mContext instanceof RMMapView ) {
                        ((RMMapView)mContext).startPanoramaMode(true);
                        ((RMMapView)mContext).updateDeviceAsCameraMode(true, true);
                    }
                }
            });

        }

        // reset the shape-highlighting flag after every completed flight
        ScarpedApp.getInstance().setNextFlyToShouldTriggerShapeHighlighting(true);
    }

    public void setFlightMode(FlightMode pFlightMode) {
        mFlightMode = pFlightMode;
    }

    /**
     * Returns silently for null or the API's invalid renderable ID; otherwise the renderable is
     * selected before its screen position is requested.
     */
    protected void showPOIBalloon(BigInteger shapeRenderableID) {
        if (shapeRenderableID == null)
            return;
        if (shapeRenderableID.equals(scarpedAPI.getInvalidShapeRenderableID()))
            return;

        // select the new poi
        // - store it as the last picked renderable of the GL view
        // - find poi position on the screen
        // - show the balloon at the newly found screen position
        mGLRenderer.getGLView().setLastPickedRenderableID(shapeRenderableID);
        // One-element arrays act as out parameters for the renderer call; when it returns false,
        // the renderable is selected but no balloon is shown.
        float[] screenCoords_x = new float[1];
        float[] screenCoords_y = new float[1];
        if( scarpedRendererAPI.suggestShapeRenderableMarkerPosition(shapeRenderableID, screenCoords_x, screenCoords_y) ) {
            mGLRenderer.getGLView().showPOIBalloon(screenCoords_x[0], screenCoords_y[0]);
        } else
        {
            Log.d(TAG, "RenderableID seems to be invisible!");
        }
  }

    /**
     * Lets one listener be reused with a new context and renderer; the API handles and the current
     * flight mode are kept.
     */
    public void update(Context pContext, GLRenderer pGLRenderer) {
        mContext = pContext;
        mGLRenderer = pGLRenderer;
    }
}
