/*
 * Drives a native map engine from a GLSurfaceView, using renderer, track, navigation and shape API
 * objects taken once from the ScarpedApp singleton. onSurfaceCreated starts the engine's GL side,
 * re-applies shape highlights, sets 2D or 3D rendering and follow mode, and starts a background
 * poll that asks for a frame every 500 ms when the engine wants a redraw. onDrawFrame then runs
 * pending orders such as a fly-to, updates camera and tracks, renders, and posts frame
 * notifications to the UI thread. shutdownGL stops that poll and shuts the engine's GL side down.
 */
package de.jalmetix.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.location.Location;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.jalmetix.interfaces.IRMMapView;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.scarpedAPI;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRenderer implements GLSurfaceView.Renderer {


    public static final String TAG = "GLRenderer";
    /**
     * Static, so it is shared by every instance: only the first surface created in the process can
     * move the camera to the user position.
     */
    private static boolean isSurfaceBeingCreatedForTheFirstTime = true;

    private final int mWaitInterval = 10000; // ms
    /**
     * Whole seconds since timestamp, recomputed by executeOrders; the division truncates before
     * rounding, so 2999 ms gives 2.
     */
    private int mTimeElapsed = 0;

    public int mOrientation;

    ScarpedRendererAPI mRenderAPI;
    private TrackManagerAPI mTrackAPI;
    private NavigationAPI mNavAPI;
    private ShapeDatabaseAPI mShapeAPI;

    private GLView mView;
    private Context mContext;
    private SharedPreferences mPrefs;
    private boolean mIs3dView;

    private boolean mIsRendering;

    private ScarpedApp mScarpedApp;

    private IRMMapView mapActivity;
    /**
     * Static frame counters shared by all instances; lastFPS counts frames in the current
     * one-second window and returns to 0 when the window rolls over.
     */
    private static double lastFPS = 0;
    private static long lastFPSTime = 0;
    private static long lastFrameTime = 0;
    private RMFlyToListener mFlyToListener;
    private boolean mCheckRedrawCancelled = false;
    /**
     * Polls the engine and reschedules itself every 500 ms until shutdownGL sets
     * mCheckRedrawCancelled. A frame is only requested when the engine asks for one.
     */
    private final Runnable mCheckRedrawRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRenderAPI.redrawRequested()) {
                Log.v("checkRedraw", "redraw is again requested!");
                mView.requestRender();
            } else {
                Log.v("checkRedraw", "redraw is not needed. sleeping again.");
            }
            // The flag check and the reschedule run under the same monitor that shutdownGL holds
            // while cancelling. Either this run sees the flag, or shutdownGL removes the post it
            // made.
            synchronized (mCheckRedrawRunnable) {
                if (!mCheckRedrawCancelled) {
                    // check again in 500 ms
                    CommonUtils.runOnBackgroundThread(500, mCheckRedrawRunnable);
                }
            }
        }
    };

    /**
     * All four API references are read once here, so later changes in the singleton are not seen
     * by this renderer.
     */
    public GLRenderer(Context context, GLView view, boolean is3dView, IRMMapView mapActivity) {
        Log.d(TAG, new Date().toString() + ": Created " + hashCode());
        mScarpedApp = ScarpedApp.getInstance();
        this.mapActivity = mapActivity;
        mContext = context;
        mView = view;
        mIs3dView = is3dView;
        mRenderAPI = ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI();
        mTrackAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        mNavAPI = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();
        mShapeAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        mFlyToListener = new RMFlyToListener(mContext, this);
        Log.i(TAG, "Renderer created.");
    }

    /**
     * Gate for executeOrders, guarded by mOrderExecutionLock because it is set from other threads
     * while frames run on the GL thread.
     */
    private Boolean mOrderExecution = true;
    private final Object mOrderExecutionLock = new Object();
    public void setOrderExecution(boolean mode) {
        synchronized (mOrderExecutionLock) {
            mOrderExecution = mode;
        }
    }


    /**
     * Runs once per frame on the GL thread. When execution is off it returns early, so a pending
     * fly-to stays stored in ScarpedApp until execution is turned back on.
     */
    private void executeOrders() {

        synchronized (mOrderExecutionLock) {
            if (!mOrderExecution) {
                return;
            }
        }

        performFlyTo();

        // A timestamp of 0 means no elapsed-time tracking; initiateFollowUser sets it to 0 once a
        // position is found.
        if (timestamp != 0) {
            if (mTimeElapsed != Math.round((System.currentTimeMillis() - timestamp) / 1000)) {
                mTimeElapsed = Math.round((System.currentTimeMillis() - timestamp) / 1000);

            }
            Log.d(TAG, mTimeElapsed + " seconds passed...");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        Log.d(TAG, new Date().toString() + ": Finalized " + hashCode());
        super.finalize();
    }

    /**
     * The preference is committed before the mode switch, so onSurfaceCreated can restore follow
     * mode on a later surface.
     */
    public void followUser() {

        PreferenceManager.getDefaultSharedPreferences(mContext)
                .edit().putBoolean("FOLLOW_USER_POS_NAVIGATION", true).commit();
        mNavAPI.switchNavigationMode(NavigationAPI.NavigationMode.FollowUserNavigation);
        mapActivity.setNavigationButton(true);
        Log.i(TAG, "Activated FollowUserMode: " + mNavAPI.getCurrentNavigationMode().toString());
    }

    public GLView getGLView() {
        return mView;
    }

    public ScarpedRendererAPI getRenderAPI() {
        return mRenderAPI;
    }

    public TrackManagerAPI getTrackAPI() {
        return mTrackAPI;
    }

    /**
     * Returns true only when a last known location exists and the navigation API accepts it as a
     * valid user position. Otherwise it shows a toast for either no position yet or a position out
     * of area, and returns false.
     */
    public boolean initiateFollowUser() {

        Location pos = ScarpedApp.getInstance().getLastKnownLocation();
        if (pos != null && mNavAPI.isValidUserPosition(pos.getLatitude(),pos.getLongitude())) {
            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                    .putBoolean("SHOW_POS", true).commit();
            CommonUtils.showStyledToastOnMainThread(mContext,CommonUtils.translateString("pos_found"),Toast.LENGTH_SHORT);

            // Stop the elapsed-time tracking
            timestamp = 0;

            // Update and activate follow user mode
            followUser();
            // The user position is pushed only after follow mode is active.
            ScarpedApp.setUserPosition(pos.getLatitude(), pos.getLongitude(), pos.getAltitude());
            Log.i(TAG, "Follow user mode active (GPS available...)");
            return true;
        }
        else {
            if (pos == null) {
                CommonUtils.showStyledToastOnMainThread(ScarpedApp.getInstance().getApplicationContext(), CommonUtils.translateString("map_pos_notyetfound"), Toast.LENGTH_LONG);


            } else {
                CommonUtils.showStyledToastOnMainThread(ScarpedApp.getInstance().getApplicationContext(), CommonUtils.translateString("map_pos_outofarea"), Toast.LENGTH_LONG);
  }
            return false;
        }
    }

    public ProgressDialog progressDialog = null;

    /**
     * True only while a dialog exists and is showing; a null dialog gives false.
     */
    public boolean isFollowUserWaitingOnPos() {
       if (progressDialog != null) return progressDialog.isShowing();
       else return false;
    }

    public boolean isRendering() {
        return mIsRendering;
    }

    @Override
    public void onDrawFrame(GL10 gl) {

        long thisFrameTime = (new Date()).getTime();
        lastFPS++;

        // The first frame always starts a new window, because lastFPSTime is still 0.
        if (thisFrameTime >= lastFPSTime + 1000) {
            lastFPSTime = thisFrameTime;
            lastFPS = 0.0;
        }

        lastFrameTime = thisFrameTime;

        // Orders run before the camera update, so a fly-to started here affects this same frame.
        executeOrders();

        mNavAPI.updateCamera();
        mTrackAPI.updateTrackRenderables();

        // A true result from render() asks for another frame right away, so an animation keeps
        // running without continuous redraw.
        if (mRenderAPI.render()) {
            mView.requestRender();
        }

        // Read on the GL thread into a final local, so the posted runnable reports this frame's
        // value and not one read later.
        final boolean streamingNeeded = mRenderAPI.getNeedsStreaming();
        mView.post(new Runnable() {
            @Override
            public void run() {
                mapActivity.drawFrameFinished(streamingNeeded);
            }
        });
        CommonUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                mView.mapActivity.onFrameDrawn();
            }
        });


        // mIsRendering is false only on the first frame after onSurfaceCreated, so this setup runs
        // once per surface.
        if (mIsRendering == false) {
            // Executed once for the first frame after the surface has been created

            mView.post(new Runnable() {
                @Override
                public void run() {
                    mapActivity.setLoadMode(View.GONE);
                    // The compass is drawn by the engine only when it is not UI-only and
                    // SHOW_COMPASS is true (default true); in every other case it is disabled.
                    if (!Config.COMPASS_ONLY_IN_UI) {
                        if (mPrefs.getBoolean("SHOW_COMPASS", true)) {
                            // COMPASS
                            if (mRenderAPI.isCompassEnabled() == false)
                                mRenderAPI.enableCompass(true);
                        } else {
                            mRenderAPI.enableCompass(false);
                        }
                    } else {
                        mRenderAPI.enableCompass(false);
                    }
                }
            });

            // Set on the GL thread at once, while the posted setup runs later on the UI thread.
            mIsRendering = true;
        }


    }


    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

        GLES20.glViewport(0, 0, width, height);
        // The engine, the activity's display rect and the balloon limit all get the new size; for
        // example, a width of 1080 caps balloons at 540.
        ScarpedApp.getInstance().getScarpedApp().getDisplayInformationAPI().setResolution(width, height);
        mapActivity.setDisplayRect(new Rect(0, 0, width, height));
        mView.hidePOIInfo();
        BalloonOverlayView.Companion.setSMaxBalloonWidth(width / 2);

        Log.i(TAG, "INITAL SETTING - Max Balloon Size: " + width / 2);

        Log.i(TAG, "Surface Changed, new Res is " + width + " Width and " + height + " Height.");


    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        mIsRendering = false; // The first frame on the new surface runs the one-time setup again

        // Highlights are read before startupGL and re-applied after it. Shape renderables are
        // highlighted again by the same ID, but tracks are stored by track ID and mapped to their
        // current renderable ID afterwards.
        ShapeIDArray highlightedShapeIDs = mRenderAPI.getHighlightedShapeRenderables();
        final ArrayList<BigInteger> hideRenderableIDs = new ArrayList<BigInteger>( (int) highlightedShapeIDs.size());
        final ArrayList<Integer> hideTrackIDs = new ArrayList<Integer>((int) highlightedShapeIDs.size());
        for (int i=0; i< highlightedShapeIDs.size(); i++) {
            BigInteger id = highlightedShapeIDs.get(i);
            // A renderable with no valid shape ID is looked up as a track; if it is neither a
            // shape nor a track, it is dropped.
            if (!mShapeAPI.getShapeIDFromShapeRenderableID(id).equals(scarpedAPI.getInvalidShapeId())) hideRenderableIDs.add(id);
            else {
                int trackID = mTrackAPI.getTrackIDfromShapeRenderableID(id);
                if (trackID != TrackManagerAPI.getInvalidTrackId())                hideTrackIDs.add(trackID);
            }
        }

        if (Config.USE_FIREBASE_ANALYTICS) FirebaseCrashlytics.getInstance().setCustomKey("glRendererActive", true);

        ScarpedApp.getInstance().getScarpedApp().startupGL();

        for (BigInteger id : hideRenderableIDs) {
            mRenderAPI.highlightShapeRenderable(id);
        }
        for (int i : hideTrackIDs) {
            mRenderAPI.highlightShapeRenderable(mTrackAPI.getTrackRenderableId(i));
        }
        getGLView().confirmShapeHighlighting(true);

        // Periodically check whether a redraw is requested
        mCheckRedrawCancelled = false;
        CommonUtils.runOnBackgroundThread(500, mCheckRedrawRunnable);

        if(mPrefs.getBoolean("FOLLOW_USER_POS_NAVIGATION", false)) {

            // Equality means a mismatch: a 3D view with 2D enabled, or a 2D view with 2D disabled.
            // In either case 2D is set to !mIs3dView.
            if (mIs3dView == mRenderAPI.is2DMapRenderingEnabled()) {
               mRenderAPI.enable2DMapRendering(!mIs3dView);
            }
            // The mode switch and button update are posted to the UI thread because they touch the
            // activity.
            mView.post(new Runnable() {
                @Override
                public void run() {
                    mNavAPI.switchNavigationMode(NavigationAPI.NavigationMode.FollowUserNavigation);
                    mapActivity.setNavigationButton(true);
                    mapActivity.shouldMapViewGetLocationUpdates(true);
                    }
            });

        } else {
            if (mIs3dView == mRenderAPI.is2DMapRenderingEnabled())
                mRenderAPI.enable2DMapRendering(!mIs3dView);
        }

        if (isSurfaceBeingCreatedForTheFirstTime) {
            isSurfaceBeingCreatedForTheFirstTime = false;

            if (Config.START_MAP_AT_USER_POSITION) {
                if (mNavAPI.isValidUserPosition(mNavAPI.getUserPosition())) {
                    mNavAPI.setCameraTarget(new GeodCoordFloat((float) mNavAPI.getUserPosition().getLat(), (float) mNavAPI.getUserPosition().getLon()), 1000, 40000, (float) Math.PI, (float) (Math.PI * 0.3));
                }
            }
        }
        Log.i(TAG, "startupGL() executed, NavigationMode: " + mNavAPI.getCurrentNavigationMode().toString());
    }

    /**
     * Takes the pending fly-to once per call. Targets under 50000 metres away (Location.distanceTo
     * measures metres) are animated; farther ones jump straight there. In both cases the stored
     * info is cleared, so it is not repeated on the next frame.
     */
    public void performFlyTo() {
        FlyToInformation flyToInfo = ScarpedApp.getInstance().getFlyToInfo();
        if (flyToInfo != null) {
            GeodCoordDouble userPos = mNavAPI.getVirtualUserPosition();
            Location currentPos = new Location("location");
            currentPos.setLatitude(userPos.getLat());
            currentPos.setLongitude(userPos.getLon());
            Location targetPos = new Location("location");
            targetPos.setLatitude(flyToInfo.getTargetPosition().getLat());
            targetPos.setLongitude(flyToInfo.getTargetPosition().getLon());
            if (currentPos.distanceTo(targetPos) < 50000) {
                // Continuous redraw is turned off before the flight, leaving frames to the
                // render() result and the redraw poll.
                mView.setContinuousRedraw(false);
                mFlyToListener.setFlightMode(RMFlyToListener.FlightMode.FLYTOPOI);
                mNavAPI.flyTo(flyToInfo.getTargetPosition(), flyToInfo.getTargetHeight(), flyToInfo.getDistance(), mFlyToListener);
                Log.i(TAG, "FlyTo executed.");
            } else {
                // JumpTo
                mNavAPI.setCameraTarget(flyToInfo.getTargetPosition(), flyToInfo.getTargetHeight(), flyToInfo.getDistance(), mNavAPI.getHeading(), mNavAPI.getPitch());
                mFlyToListener.setFlightMode(RMFlyToListener.FlightMode.FLYTOPOI);
                // A jump has no animation to report completion, so the listener is completed
                // directly with the same flight mode.
                mFlyToListener.onCompleted();
                Log.i(TAG, "JumpTo executed.");
            }
            ScarpedApp.getInstance().setFlyToInfo(null);
        }
    }

    public void shutdownGL() {
        // Cancelling under the runnable's monitor pairs with the reschedule check in
        // mCheckRedrawRunnable.
        synchronized (mCheckRedrawRunnable) {
            mCheckRedrawCancelled = true;
            CommonUtils.bgHandler().removeCallbacks(mCheckRedrawRunnable);
        }
        mNavAPI.resetStatusCallback();
        if (Config.USE_FIREBASE_ANALYTICS) FirebaseCrashlytics.getInstance().setCustomKey("glRendererActive", false);
        ScarpedApp.getInstance().getScarpedApp().shutdownGL();
        // Blocks until all GL commands issued so far have finished.
        GLES20.glFinish();
        Log.i(TAG, "shutdownGL() executed.");
    }

    /**
     * Flips between 2D and 3D and asks for a frame so the change shows at once; mIs3dView is
     * inverted only after the engine has been told.
     */
    public void toggleMapRendering() {
        if (!mIs3dView) {
            mRenderAPI.enable2DMapRendering(false);
            mView.requestRender();
            Log.i(TAG, "Switched to 3D MapRendering");
        } else {
            mRenderAPI.enable2DMapRendering(true);
            mView.requestRender();
            Log.i(TAG, "Switched to 2D MapRendering");
        }
        mIs3dView = !mIs3dView;
    }

    /**
     * Start time in milliseconds for the elapsed-seconds count in executeOrders; 0 turns the count
     * off.
     */
    public long timestamp = 0;

}
