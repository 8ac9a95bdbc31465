package de.jalmetix.utils;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMGenericMapActivity;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RMTopoMap;
import de.jalmetix.main.RMTopoMapRegionSelection;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.StatusCallback;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.tracker.RMTrackingService;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Performs flyTo operations and handles possible region switches.
 */
public class RMFlyToTask extends StatusCallback {

    public final String TAG = getClass().getName();

    /**
     * Keeps track of currently running tasks.
     */
    private static final List<RMFlyToTask> tasksInProgress = new ArrayList<>();

    private final ScarpedApp scarpedApp;
    private final NavigationAPI navigationAPI;
    private final ScarpedRendererAPI scarpedRendererAPI;
    private final TrackManagerAPI trackManagerAPI;
    private final ShapeDatabaseAPI shapeDatabaseAPI;
    private final DynamicRegionsAPI dynamicRegionsAPI;
    private final FlyToMode mode;

    private RMActivity activity;

    private RMMapView rmMapView;
    private RMTopoMap rmTopoMap;

    private FlyToInformation flyToInfo;

    private int trackId = TrackManagerAPI.getInvalidTrackId();
    private BigInteger shapeId = scarpedAPI.getInvalidShapeId();
    private FlyToTrackMode flyToTrackMode = FlyToTrackMode.SHOW_COMPLETE_TRACK;
    private boolean highlightOnCompleted = true;
    private Bundle intentExtras = new Bundle();
    private boolean allowGLMap = true;
    private boolean allowTopoMap = true;
    private boolean skipAnimation = Config.SKIP_FLYTO_ANIMATIONS;

    private long poiGId;
    private String poiRegion;

    private Runnable onCanceledListener = null;
    private Runnable onCompletedListener = null;

    /**
     * Single slot holding a task that waits for a map activity to start. A newer queued task
     * replaces an older one that has not yet run.
     */
    private static RMFlyToTask queuedFlyToTask;

    public enum FlyToMode {
        FLY_TO_COORDINATES,
        FLY_TO_USER_POS,
        FLY_TO_TRACK,
        FLY_TO_SHAPE,
        FLY_TO_SEARCH_RESULT_POI,
    }

    public enum FlyToTrackMode {
        SHOW_COMPLETE_TRACK,
        FLY_TO_START,
        FLY_TO_END
    }

    private RMFlyToTask(RMActivity activity, FlyToMode mode) {
        this.activity = activity;
        this.mode = mode;
        this.scarpedApp = ScarpedApp.getInstance();
        this.trackManagerAPI = scarpedApp.getScarpedApp().getTrackManagerAPI();
        this.shapeDatabaseAPI = scarpedApp.getScarpedApp().getShapeDatabaseAPI();
        this.dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
        this.navigationAPI = scarpedApp.getScarpedApp().getNavigationAPI();
        this.scarpedRendererAPI = scarpedApp.getScarpedApp().getScarpedRendererAPI();
    }

    /**
     * Executes a queued flyTo task on the provided map activity.
     *
     * @param activity The map activity.
     * @return True iff a task was queued.
     */
    public static boolean executeQueuedFlyToTask(RMGenericMapActivity activity) {
        if (queuedFlyToTask == null) {
            return false;
        }

        // Discard the task instance after executing it once
        RMFlyToTask task = queuedFlyToTask;
        // The slot is cleared before running. If performFlyTo() queues this same task again
        // because the new activity does not fit, that queueing is kept rather than wiped out by a
        // later reset.
        queuedFlyToTask = null;

        task.performFlyToOnMapActivity(activity);
        return true;
    }

    /**
     * @return True iff at least one fly to task is being executed.
     */
    public static boolean executingTasks() {
        return !tasksInProgress.isEmpty();
    }

    /**
     * Generates a fly to coordinate task with given target position.
     *
     * @param activity The current activity.
     * @param flyToInfo Fly To informations.
     * @return The task.
     */
    public static RMFlyToTask generateFlyToCoordinates(RMActivity activity, FlyToInformation flyToInfo) {
        RMFlyToTask task = new RMFlyToTask(activity, FlyToMode.FLY_TO_COORDINATES);
        task.flyToInfo = flyToInfo;
        return task;
    }

    /**
     * Generates a fly to coordinate task with given target position and default distance.
     *
     * @param activity The current activity.
     * @param coord Target position to fly to.
     * @return The task.
     */
    public static RMFlyToTask generateFlyToCoordinates(RMActivity activity, GeodCoordFloat coord) {
        // The default distance dimension is used for both the target height and the distance.
        return generateFlyToCoordinates(activity, coord, PreferenceKeys.getFloatFromResources(R.dimen.flyto_default_distance), PreferenceKeys.getFloatFromResources(R.dimen.flyto_default_distance));
    }

    /**
     * Generates a fly to coordinate task with given target position.
     *
     * @param activity The current activity.
     * @param coord Target position to fly to.
     * @param height Height at which the camera should be directed to the given coordinates.
     * @param distance Distance to the given coordinate.
     */
    public static RMFlyToTask generateFlyToCoordinates(RMActivity activity, GeodCoordFloat coord, float height, float distance) {
        RMFlyToTask task = new RMFlyToTask(activity, FlyToMode.FLY_TO_COORDINATES);
        FlyToInformation flyToInfo = new FlyToInformation();
        flyToInfo.setTargetPosition(coord);
        flyToInfo.setTargetHeight(height);
        flyToInfo.setDistance(distance);
        task.flyToInfo = flyToInfo;
        return task;
    }

    /**
     * Generates a fly to POI task for the provided search result.
     *
     * @param activity The current activity.
     * @param poi INformation about the POI to fly to.
     * @return The task.
     */
    public static RMFlyToTask generateFlyToPoiSearchResult(RMActivity activity, POISearcher.SearchData poi) {
        RMFlyToTask task = new RMFlyToTask(activity, FlyToMode.FLY_TO_SEARCH_RESULT_POI);

        // Calculate z position at coordinates
        float[] zPosition = new float[1];
        boolean result = ScarpedApp.getInstance().getScarpedApp().getGeoProcessingAPI().getHeightFieldSample(poi.coordinate, zPosition);
        if (!result)
            zPosition[0] = 0;

        FlyToInformation flyToInfo = new FlyToInformation();
        flyToInfo.setTargetPosition(poi.coordinate);
        // Height comes from the distance dimension, as in the user position and two-argument
        // coordinate variants.
        flyToInfo.setTargetHeight(PreferenceKeys.getFloatFromResources(R.dimen.flyto_default_distance));
        flyToInfo.setDistance(PreferenceKeys.getFloatFromResources(R.dimen.flyto_default_distance));
        task.flyToInfo = flyToInfo;

        task.poiGId = poi.gid;
        task.poiRegion = poi.region;

        return task;
    }

    /**
     * Generates a fly to shape task for the given shape id.<br>
     * The current activity is used.
     *
     * @param activity The current activity.
     * @param shapeId Id of the shape to fly to.
     * @return The task.
     */
    public static RMFlyToTask generateFlyToShape(RMActivity activity, BigInteger shapeId) {
        RMFlyToTask task = new RMFlyToTask(activity, FlyToMode.FLY_TO_SHAPE);
        task.shapeId = shapeId;
        return task;
    }

    /**
     * Generates a fly to track task for the given track id.<br>
     * The current activity is used.
     *
     * @param activity The current activity.
     * @param trackId Id of the track to fly to.
     * @return The task.
     */
    public static RMFlyToTask generateFlyToTrack(RMActivity activity, int trackId) {
        RMFlyToTask task = new RMFlyToTask(activity, FlyToMode.FLY_TO_TRACK);
        task.trackId = trackId;
        return task;
    }

    /**
     * Generates a fly to user pos task.<br>
     * The current activity is used.
     *
     * @param activity The current activity.
     * @return The task.
     */
    public static RMFlyToTask generateFlyToUserPosition(RMActivity activity) {
        return new RMFlyToTask(activity, FlyToMode.FLY_TO_USER_POS);
    }

    /**
     * Returns the "out of bounds" message depending on the map mode.
     *
     * @return The message.
     */
    private String getMessageOutsideOfMapBounds() {
        if (this.mode == FlyToMode.FLY_TO_USER_POS) {
            return CommonUtils.translateString("topomap_pos_outofarea");
        }
        else {
           return CommonUtils.translateString("map_target_outofarea");
        }
    }

    /**
     * Returns a topo map fallback message depending on the map mode.
     *
     * @return The message.
     */
    private String getMessageTopoMapFallback() {
        if (this.mode == FlyToMode.FLY_TO_USER_POS) {
            return CommonUtils.translateString("user_pos_outofarea_topomap_fallback");
        }
        else {
            return CommonUtils.translateString("map_target_outofarea_topomap_fallback");
        }
    }

    /**
     * Performs a fly to operation to the camera position.
     */
    private void performFlyTo() {
        RMFlyToTask task;
        Log.d(TAG, "performFlyTo()");

        // Search result POI mode?
        if (this.mode == FlyToMode.FLY_TO_SEARCH_RESULT_POI) {
            // Try to get the shape id that belongs to the POI gid
            ShapeIDArray shapes = shapeDatabaseAPI.filterShapes(shapeDatabaseAPI.filterByAttributeValueEquals("fu_db_id", String.valueOf(this.poiGId)), 1L);

            // Is Shape id available?
            if (shapes.isEmpty() || shapes.get(0).equals(scarpedAPI.getInvalidShapeID())) {
                // Shape id is not available, do fly to by coordinates
                task = RMFlyToTask.generateFlyToCoordinates(activity, flyToInfo.getTargetPosition(), flyToInfo.getTargetHeight(), flyToInfo.getDistance());
            }
            else {
                // Shape ID is available, do fly to by shape id
                task = RMFlyToTask.generateFlyToShape(activity, shapes.get(0));
            }

            // Register listeners, execute task
            task.setOnCompletedListener( () -> onCompleted() );
            task.setOnCanceledListener( () -> onCanceled() );
            task.execute();
            return;
        }

        GeodCoordFloat geodCoord = flyToInfo.getTargetPosition();

        // Are they inside the allowed bounds?
        boolean isValidForGLMap = false;
        // When a map type is disallowed, its validity stays false, so that map is never picked
        // below.
        if (allowGLMap) {
            isValidForGLMap = RMLocationUtils.checkIfLocationIsValidForGLMap(geodCoord, false);
        }
        boolean isValidForTopoMap = false;
        if (allowTopoMap) {
            isValidForTopoMap = RMLocationUtils.checkIfLocationIsValidForTopoMap(geodCoord, false);
        }

        // Start appropriate activity (map mode 3 is the topo map)
        boolean rememberedTopoMapMode = Config.REMEMBER_LAST_USED_MAP && RMGenericMapActivity.getLastUsedMapMode() == 3 && isValidForTopoMap;

        // RMTopoMapRegionSelection is an RMTopoMap but is excluded, so the flight never runs on it
        // directly.
        if (isValidForTopoMap && this.activity instanceof RMTopoMap && !(this.activity instanceof RMTopoMapRegionSelection)) {
            Log.d(TAG, "Running on TopoMap...");
            performFlyToOnRMTopoMap((RMTopoMap) activity);
        }
        else if (isValidForGLMap && !rememberedTopoMapMode) {
            if (this.activity instanceof RMMapView) {
                Log.d(TAG, "Running on GL Map...");
                performFlyToOnRMMapView((RMMapView) activity);
            }
            else {
                // Queue the task to be executed after activity switch
                queuedFlyToTask = this;
                // Start the map activity (map mode 1 is the 3D view)
                String selectedQuickStartAction = QuickLinkFactory.IntentAction2DView;
                if (Config.REMEMBER_LAST_USED_MAP && RMGenericMapActivity.getLastUsedMapMode() == 1) {
                    selectedQuickStartAction = QuickLinkFactory.IntentAction3DView;
                }
                QuickLinkFactory.startActivity(this.activity, selectedQuickStartAction, "", intentExtras);
            }
        }
        else if (isValidForTopoMap && Config.ENABLED_OSM) {
            if (!rememberedTopoMapMode) {
                CommonUtils.showStyledToastOnMainThread(getMessageTopoMapFallback());
            }
            // Same hand-over as the GL case: the topo map activity picks this task up from the
            // queue.
            queuedFlyToTask = this;
            Log.d(TAG, "Starting TopoMap...");
            QuickLinkFactory.startActivity(this.activity, QuickLinkFactory.IntentActionOSM, "", intentExtras);
        }
        else {
            CommonUtils.presentMessage(getMessageOutsideOfMapBounds());
        }
    }

    /**
     * Performs the actual fly to operation on the provided map activity.
     *
     * @param rmMapView The current map activity.
     */
    private void performFlyToOnRMMapView(RMMapView rmMapView) {
        this.rmMapView = rmMapView;

        // rmMapView is assigned before this check, so a later onCompleted() would still take the
        // GL branch.
        if (this.flyToInfo == null || !this.flyToInfo.isValid())
            return;

        GeodCoordDouble virtualUserPosDbl = navigationAPI.getVirtualUserPosition();

        GeodCoordFloat targetPos = this.flyToInfo.getTargetPosition();

        // Turn off user position tracking if necessary
        if (navigationAPI.getCurrentNavigationMode() == NavigationAPI.NavigationMode.FollowUserNavigation) {
            scarpedApp.toggleUserNavigationMode(rmMapView, false);
        }

        Location sourceLoc = new Location("location");
        sourceLoc.setLatitude(virtualUserPosDbl.getLat());
        sourceLoc.setLongitude(virtualUserPosDbl.getLon());

        Location targetLoc = new Location("location");
        targetLoc.setLatitude(targetPos.getLat());
        targetLoc.setLongitude(targetPos.getLon());

        // Animated flights are limited to targets less than 50000 m from the virtual user
        // position. For example, a target 49 km away animates and one 51 km away jumps.
        // Location.distanceTo() returns metres.
        int maxFlyToDistance = 50000; // m

        if (sourceLoc.distanceTo(targetLoc) < maxFlyToDistance && !skipAnimation) {
            Log.d("RMFlyToTask", "Starting mNavAPI.FlyTo()");

            // Enable continuous redraw during the animated fly to
            GLView glView = rmMapView.getGLView();
            if (glView != null)
                glView.setContinuousRedraw(true);

            // Execute FlyTo
            navigationAPI.flyTo(targetPos, this.flyToInfo.getTargetHeight(), this.flyToInfo.getDistance(), this);

            Log.i(TAG, "FlyTo executed.");
        } else {
            if (scarpedRendererAPI.is2DMapRenderingEnabled()) {
                // The last argument is 0 when 2D rendering is enabled. Otherwise it is π·0.25 ≈
                // 0.785, which is 45° if read as radians.
                navigationAPI.setCameraTarget(this.flyToInfo.getTargetPosition(), this.flyToInfo.getTargetHeight(), this.flyToInfo.getDistance(), 0.0f, 0.0f);
            }
            else {
                navigationAPI.setCameraTarget(this.flyToInfo.getTargetPosition(), this.flyToInfo.getTargetHeight(), this.flyToInfo.getDistance(), 0.0f, (float) Math.PI * 0.25f);
            }

            // A jump gets no callback from the navigation API. Completion is signalled 500 ms
            // later on the main looper, so listeners and highlighting follow the same path as an
            // animated flight.
            new Handler(ScarpedApp.getInstance().getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onCompleted();
                }
            }, 500);
            Log.i(TAG, "JumpTo executed.");
        }

    }

    /**
     * Performs the actual fly to operation on the provided map activity.
     *
     * @param rmTopoMap The current map activity.
     */
    private void performFlyToOnRMTopoMap(RMTopoMap rmTopoMap) {

        this.rmTopoMap = rmTopoMap;

        RMTopoManager topoManager = RMTopoManager.Companion.getInstance();

        // Only the target position is checked here, not the whole FlyToInformation as on the GL
        // map.
        if (this.flyToInfo == null || !this.flyToInfo.getTargetPosition().isValid())
            return;

        // The topo map works in zoom levels, so the distance is converted. The ease takes 1000 ms
        // and reports back through the callback below.
        double zoom = topoManager.computeZoomFromDistance(flyToInfo.getDistance());
        int duration = 1000; // 1 second

        RMFlyToTask flyToTask = this;

        // Set camera target
        topoManager.easeCameraToPosition(
                new LatLng(flyToInfo.getTargetPosition().getLat(), flyToInfo.getTargetPosition().getLon()),
                zoom, duration, new MapboxMap.CancelableCallback() {
                    @Override
                    public void onCancel() {
                        flyToTask.onCanceled();
                    }

                    @Override
                    public void onFinish() {
                        flyToTask.onCompleted();
                    }
                });
    }

    /**
     * Calls performFlyTo() after switching to the appropriate region.
     */
    private void switchRegionIfNecessaryAndCallPerformFlyTo() {
        Log.d(TAG, "startTask()");

        // Get target position
        GeodCoordFloat geodCoord = flyToInfo.getTargetPosition();

        // Is current region valid for target position?
        long currentRegion = dynamicRegionsAPI.getActiveRegion();
        // Computed from the target position. In track mode it is replaced by the regions
        // containing the track.
        UIntArray containingRegions = this.dynamicRegionsAPI.getContainingRegions(geodCoord);
        long targetRegion = DynamicRegionsAPI.getInvalidRegionIndex();
        boolean isOffline = !scarpedApp.isConnectionEstablished(false);

        if (mode == FlyToMode.FLY_TO_TRACK) {
            // Use the regions containing the track
            containingRegions = trackManagerAPI.getContainingRegions(trackId, dynamicRegionsAPI);
        }
        else if (mode == FlyToMode.FLY_TO_SEARCH_RESULT_POI) {
            // A POI names its own region. If the name resolves to the invalid index, the
            // containing-region search below runs instead.
            targetRegion = dynamicRegionsAPI.getRegionIndex(this.poiRegion);
        }

        // Is there a containing region that we can switch to?
        if (targetRegion == DynamicRegionsAPI.getInvalidRegionIndex()) {
            // The first usable containing region wins. Online, any region is usable; offline, it
            // must be activatable. If none qualifies, targetRegion ends invalid and the flight
            // stays in the current region.
            for (int i=0; i<containingRegions.size(); ++i) {
                targetRegion = containingRegions.get(i);

                // If we are working online or the region can be activated, then we can execute
                if (isOffline && !dynamicRegionsAPI.isRegionActivateable(targetRegion))
                    targetRegion = DynamicRegionsAPI.getInvalidRegionIndex();
                else
                    break;
            }
        }

        Log.d(TAG, "currentRegion =  " + currentRegion);
        Log.d(TAG, "targetRegion =  " + targetRegion);

        // Try to switch region
        if (targetRegion != currentRegion && targetRegion != DynamicRegionsAPI.getInvalidRegionIndex()) {
            Log.d(TAG, "Switching to region " + targetRegion);

            final long finalTargetRegion = targetRegion;
            activity.selectRegion(targetRegion, true, true, new TaskCompletionDelegate() {
                @Override
                public void onTaskCompleted(AsyncTask<?, ?, ?> completedTask) {
                    // Check if the target region activation failed
                    if (completedTask != null) {
                        ScarpedApp.ActivateRegionTask activateTask = (ScarpedApp.ActivateRegionTask) completedTask;
                        if (activateTask.isFailed() && RMFlyToTask.this.dynamicRegionsAPI.getActiveRegion() != finalTargetRegion) {
                            // Region activation failed. Target region is not active.
                            // No need to perform the fly to.
                            onCanceled();
                            return;
                        }
                    }

                    // Region activation was successful.
                    performFlyTo();
                }
            });
        }
        else {
            performFlyTo();
        }
    }

    /**
     * Executes the task.
     */
    public void execute() {

        // Captured so the anonymous location callback can reach this task's fields.
        final RMFlyToTask THIS = this;

        // Already running?
        if (tasksInProgress.contains(THIS))
            return;

        tasksInProgress.add(THIS);

        if (this.mode == FlyToMode.FLY_TO_USER_POS) {
            // Request location update
            RMLocationUtils.requestLastKnownLocation(this.activity, new RMLocationUtils.LocationRequestCallback() {
                @Override
                public void onRequestSuccessful(Location location) {
                    Log.d(TAG, "onRequestSuccessful()");
                    // Initialize fly to information with the current user position
                    GeodCoordFloat geodCoord = Utils.convertToGeodCoordFloat(location);
                    THIS.flyToInfo = new FlyToInformation();
                    THIS.flyToInfo.setTargetPosition(geodCoord);
                    THIS.flyToInfo.setTargetHeight(PreferenceKeys.getFloatFromResources(R.dimen.flyto_default_distance));
                    THIS.flyToInfo.setDistance(PreferenceKeys.getFloatFromResources(R.dimen.flyto_default_distance));

                    // Continue execution
                    THIS.switchRegionIfNecessaryAndCallPerformFlyTo();
                }

                @Override
                public void onRequestFailed(RMLocationUtils.RequestError error) {
                }
            });
        }
        else if (this.mode == FlyToMode.FLY_TO_TRACK) {
            if (!trackManagerAPI.trackExists(this.trackId)) {
                CommonUtils.showStyledToastOnMainThread(activity, CommonUtils.translateString("TrackDoesNotExist"), Toast.LENGTH_SHORT);
                onCanceled();
                return;
            }

            long pointCount = trackManagerAPI.calculateSampleCount(this.trackId);
            // The track being recorded is accepted even with zero samples. Any other track needs
            // at least one.
            if (this.trackId != RMTrackingService.getCurrentTrackingTrackId() && pointCount < 1) {
                CommonUtils.showStyledToastOnMainThread(activity, CommonUtils.translateString("TrackDoesNotContainAnySample"), Toast.LENGTH_LONG);
                onCanceled();
                return;
            }

            // Ensure the tracks are rendered
            RMTrackRenderingPreferences.ensureTrackRenderingEnabled(this.trackId);

            // Calculate target position and direction
            boolean flyToEnd = this.flyToTrackMode == FlyToTrackMode.FLY_TO_END;
            boolean flyToStart = this.flyToTrackMode == FlyToTrackMode.FLY_TO_START;

            // Perform fly to
            this.flyToInfo = trackManagerAPI.getFlyToInfo(this.trackId, navigationAPI.getCamera(), flyToEnd, flyToStart);

            if (this.flyToInfo != null && this.flyToInfo.isValid())
                switchRegionIfNecessaryAndCallPerformFlyTo();
        }
        else if (this.mode == FlyToMode.FLY_TO_SHAPE) {
            // For shapes only FLY_TO_START changes the result; FLY_TO_END behaves like
            // SHOW_COMPLETE_TRACK.
            FlyToInformation info = shapeDatabaseAPI.getFlyToInformation(this.shapeId, flyToTrackMode == FlyToTrackMode.FLY_TO_START);
            this.flyToInfo = info;

            if (this.flyToInfo != null && this.flyToInfo.isValid()) {
                // If the shape is inside a marker layer, we need to enable this layer
                // Enable all layers of the same class
                ShapeLayerAPI shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();
                StringArray classList = new StringArray();
                // Layers are looked up by the shape's class. Every layer containing that class is
                // enabled, not just the one holding this shape, and the new state is stored.
                classList.add(shapeDatabaseAPI.getClass(this.shapeId));
                StringArray layerIds = shapeLayerAPI.listShapeLayersContainingShapeFromClassList(classList);
                for (int i=0; i<layerIds.size(); ++i) {
                    shapeLayerAPI.enableShapeRendering(layerIds.get(i));
                }
                ScarpedApp.storeShapelayersEnabledState();
                // Perform fly to directly, no need to switch regions
                performFlyTo();
            }
        }
        else if (this.mode == FlyToMode.FLY_TO_COORDINATES) {

            // flyToInfo must be non-null here; both coordinate factories set it from their
            // arguments.
            if (this.flyToInfo.isValid()) {
                // Execute directly or switch region first?
                switchRegionIfNecessaryAndCallPerformFlyTo();
            }
        }
        else if (this.mode == FlyToMode.FLY_TO_SEARCH_RESULT_POI) {
            if (this.flyToInfo.isValid()) {
                switchRegionIfNecessaryAndCallPerformFlyTo();
            }
        }
    }

    @Override
    public void onCanceled() {
        Log.d(TAG, "FlyTo canceled.");
        // Leaving the list allows the same instance to be executed again.
        tasksInProgress.remove(this);
        if (this.onCanceledListener != null)
            CommonUtils.runOnMainThread(this.onCanceledListener);
    }

    @Override
    public void onCompleted() {
        Log.d(TAG, "FlyTo completed.");
        tasksInProgress.remove(this);

        // A task that ran on the GL map handles the GL view. The topo branch applies only when no
        // GL view was used.
        if (this.rmMapView != null) {
            GLView glView = rmMapView.getGLView();

            // Disable continuous redraw after FlyTo has ended
            if (glView != null)
                glView.setContinuousRedraw(false);

            // In modes other than track and shape, the invalid renderable id is passed on for
            // highlighting.
            BigInteger renderableId = scarpedAPI.getInvalidShapeRenderableID();

            if (this.mode == FlyToMode.FLY_TO_TRACK && this.trackId != TrackManagerAPI.getInvalidTrackId()) {
                renderableId = trackManagerAPI.getTrackRenderableId(this.trackId);
            }

            if (this.mode == FlyToMode.FLY_TO_SHAPE && !this.shapeId.equals(scarpedAPI.getInvalidShapeId())) {
                renderableId = shapeDatabaseAPI.getShapeRenderableIDFromShapeID(this.shapeId);
            }

            if (this.highlightOnCompleted && glView != null) {
                glView.setLastPickedRenderableID(renderableId);

                // Set the balloon to a position above renderables for which markers exist
                float[] balloonCenterX = new float[1];
                float[] balloonCenterY = new float[1];
                if (scarpedRendererAPI.suggestShapeRenderableMarkerPosition(renderableId, balloonCenterX, balloonCenterY)) {
                    glView.showPOIBalloon(balloonCenterX[0], balloonCenterY[0]);
                }
            }
        }
        else if (this.rmTopoMap != null) {
            RMTopoManager topoManager = RMTopoManager.Companion.getInstance();
            if (this.highlightOnCompleted) {
                if (this.mode == FlyToMode.FLY_TO_TRACK && this.trackId != TrackManagerAPI.getInvalidTrackId()) {
                    // Ensure the tracks are rendered
                    RMTrackRenderingPreferences.ensureTrackRenderingEnabled(this.trackId);
                    // Select the track
                    topoManager.selectTrack(trackId, true);
                } else if (this.mode == FlyToMode.FLY_TO_SHAPE && !this.shapeId.equals(scarpedAPI.getInvalidShapeId())) {
                    topoManager.highlightShape(shapeId);
                }
            }
        }

        // Listeners always run on the main thread, whichever thread reported completion.
        if (this.onCompletedListener != null)
            CommonUtils.runOnMainThread(this.onCompletedListener);
    }

    /**
     * Performs the operation on the provided activity.
     *
     * @param activity The map activity.
     */
    public void performFlyToOnMapActivity(RMGenericMapActivity activity) {
        // Rebinds to the newly started map activity. performFlyTo() then repeats the bounds checks
        // but not the region switch.
        this.activity = activity;
        this.performFlyTo();
    }

    public void setAllowGLMap(boolean allowGLMap) {
        this.allowGLMap = allowGLMap;
    }

    public void setAllowTopoMap(boolean allowTopoMap) {
        this.allowTopoMap = allowTopoMap;
    }

    public void setFlyToTrackMode(FlyToTrackMode flyToTrackMode) {
        this.flyToTrackMode = flyToTrackMode;
    }

    public void setIntentExtras(Bundle intentExtras) {
        this.intentExtras = intentExtras;
    }

    public void setOnCanceledListener(Runnable onCanceledListener) {
        this.onCanceledListener = onCanceledListener;
    }

    public void setOnCompletedListener(Runnable onCompletedListener) {
        this.onCompletedListener = onCompletedListener;
    }

    public void setSkipAnimation(boolean skipAnimation) {
        this.skipAnimation = skipAnimation;
    }
}
