/*
 * Runs the topo map screen: it wires the Scarped library APIs and the shared RMTopoManager
 * instance to the map views, and switches between a default mode and a routing mode. initialize
 * fetches the manager and APIs and inflates the layout and overlays; onResume reads intent extras
 * to pick the mode, registers listeners and refreshes tracks, shapes and overlays; onPause stores
 * the camera and unregisters those listeners again. Track, shape, routing and connection callbacks
 * mostly end in updateTracksRendering, onShapeLayersChanged, updateUI or
 * updateViewsForCurrentMode. currentMode and the mode extras on the intent are the shared state
 * that decides what each refresh shows.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

import de.jalmetix.interfaces.IConnectionChangeListener;
import de.jalmetix.interfaces.IMapEventsCallback;
import de.jalmetix.interfaces.IRoutingCallback;
import de.jalmetix.interfaces.IShapeLayerStateCallback;
import de.jalmetix.interfaces.IShapeSearchActivity;
import de.jalmetix.interfaces.ITakeScreenshot;
import de.jalmetix.interfaces.ITopoMapViewForTopoMapOverlay;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.GeoProcessingAPI;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.MLTIDArray;
import de.jalmetix.scarpedAPI.MLTTrackId;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.Vector4f;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.BalloonOverlayView;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.MLTServerCommunication;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMCustomTabLayout;
import de.jalmetix.utils.RMFlyToTask;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMLocationUtils;
import de.jalmetix.utils.RMMapboxManager;
import de.jalmetix.utils.RMTopoManager;
import de.jalmetix.utils.RoutingNewWayPointBalloon;
import de.jalmetix.utils.RoutingOverlayHelper;
import de.jalmetix.utils.RoutingOverlayManager;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TopoMapOverlay;
import de.jalmetix.utils.TopoMapRouting;
import de.jalmetix.utils.TrackSample;
import de.jalmetix.utils.UserPositionsUpdateListener;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;
import de.jalmetix.views.GraphHopperRoutingOverlay;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;

public class RMTopoMap extends RMGenericMapActivity implements ITopoMapViewForTopoMapOverlay,
		UserPositionsUpdateListener, ITrackChangeCallback, XLContentUtils.ISyncTracksProgressCallback,
		IMapEventsCallback, IShapeSearchActivity, IShapeLayerStateCallback, IRoutingCallback, ITakeScreenshot,
		IConnectionChangeListener {
	private View mActionItemFollowUserPos;

	protected static final String TAG = "OSM";

	/**
	 * Static, so it is shared by every instance: the offline dialog appears once per loss of
	 * connection, until a connection callback or a connected onResume sets it back to false.
	 */
	private static boolean mDidShowOfflineDialog = false;
	/**
	 * Holder of the last offline dialog shown, so a later connection callback can dismiss it.
	 */
	private Dialog mOfflineDialog = null;
	/**
	 * While true, onResume and onPause skip the manager's onTopoMapResume and onTopoMapPause
	 * calls; onResume resets it to false after its check.
	 */
	public static boolean requestingPermission;
	
	/**
	 * A null position or a negative height means no camera has been recorded yet, and
	 * cameraPositionHasChanged then reports a change.
	 */
	GeodCoordDouble previousVirtualUserPosition = null;
	double previousVirtualUserPositionHeight = -1.0;
	
	// view elements
    private BalloonOverlayView balloonOverlay;
    private RoutingNewWayPointBalloon routingNewWayPointBalloon;
    private View mVTrackStats;

	private ImageView ivToggleSlopeLayer;
	private ImageView ivSlopesLayerLegend;
	private View btnToggleNavigation;
	private View btnGLMap;
	private View btnSwitchSeason;

	/**
	 * Last saturation applied to each button (0 grey, 1 colour), kept so onCameraMoved only builds
	 * a new layer paint when the value flips.
	 */
	private float btnGLMapSaturation = 1;
	private float btnSwitchSeasonSaturation = 1;
	private ImageView ivToggleImageryLayer;
	private static final String SLOPE_LAYER_ID = "slopes_layer";
	private static final String IMAGERY_LAYER_ID = "imagery_layer";
	
	/**
	 * Static, so the routing hint dialog is shown once per process, not once per activity
	 * instance.
	 */
	private static boolean sDidShowRoutingHintsDialog = false;
    
    protected RMTopoManager mTopoManager;
    
	protected TopoMapOverlay overlay;
	private TopoMapRouting routing;
	private GraphHopperRoutingOverlay graphHopperRoutingOverlay;
    private RMCustomTabLayout tabLayoutRouting;
    private View grpBottomToolbar;
	private View grpBottomToolbarForRoutingMode;
	
    private RoutingOverlayManager routingOverlayManager;

	/**
	 * Tab keys used by tabLayoutRouting for addTab, setTabEnabled, selectTab and getTabView, and
	 * compared in the tab listener to pick which balloon to show.
	 */
	private static final String MANAGE_ROUTE_TAB_ID = "manage_route_tab_id";
	private static final String STATISTICS_TAB_ID = "statistics_tab_id";
	private static final String SETTINGS_TAB_ID = "settings_tab_id";
	private static final String ROUTING_TRACKS_TAB_ID = "tracks_tab_id";
	
	// data elements
    ScarpedApplication scarpedApplication;
    DynamicRegionsAPI dynamicRegionsAPI;
    protected ShapeDatabaseAPI shapeDatabaseAPI;
	ShapeLayerAPI shapeLayersAPI;
    GeoProcessingAPI geoProcessingAPI;
    TrackManagerAPI trackManagerAPI;
    ScarpedRendererAPI scarpedRendererAPI;
    ScarpedApp scarpedApp;
    
    /**
     * Read from the intent in initialize and handed to the manager on every onResume; also
     * reported by getShapeLayersVisibility.
     */
    protected boolean showShapesOverlay;
    private long currentActiveRegion;
    
    // mode specifications
    public enum TopoMapMode {
    	Default,
    	Routing,
	}
    /**
     * Recomputed in onResume from the TOPOMAP_ROUTING_OVERLAY extra; switchTopoMapMode writes or
     * removes that extra so a later resume keeps the chosen mode.
     */
    private TopoMapMode currentMode = TopoMapMode.Default;
    /**
     * Set only by switchTopoMapMode when entering routing; onBackPressed then returns to default
     * mode instead of leaving the screen.
     */
    private boolean routingStartedFromTopoMap = false;

    /**
     * True only for RMTopoMap instances that are neither RMTopoMapRegionSelection nor
     * RMSelectTopoMapBoundingBox; storeCurrentCameraPosition saves the camera only in that case.
     */
    public static boolean isRMTopoMapInDefaultMode(Activity activity) {
    	if (!(activity instanceof RMTopoMap)) {
    		return false;
    	}
    	return (!((activity instanceof RMTopoMapRegionSelection) || (activity instanceof RMSelectTopoMapBoundingBox)));
    }

    /**
     * Drops both routing extras so a later onResume starts in default mode unless
     * switchTopoMapMode puts them back.
     */
    private void removeAllModeExtrasFromIntent() {
    	getIntent().removeExtra("TOPOMAP_ROUTING_OVERLAY");
    	getIntent().removeExtra("TOPOMAP_ROUTING_SHOW_INSTRUCTIONS_DIALOG");
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	
    	// Only the follow-user-position item is handled here; every other id goes to the
    	// superclass.
    	switch (item.getItemId()) 
    	{
    	case R.id.user_pos_navigation:
    		
    		mTopoManager.onUserLocationOverlayClick();
    		
    		return true;
    	}
    	
    	
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		int itemId = item.getItemId();
		// Ids other than the three map-type items either share the camera or fall through to the
		// superclass.
		if (itemId != R.id.map3d && itemId != R.id.map2d && itemId != R.id.osm) {
			if (itemId == R.id.share_camera) {
				mTopoManager.shareCamera();
				return true;
			}
			return super.onMenuItemClick(item);
		}
		// the topo map is already shown
		if (itemId == R.id.osm) {
			return true;
		}
		// switching to another map closes the topo map
		boolean handled = super.onMenuItemClick(item);
		if (handled) {
			finish();
		}
		return handled;
	}
    
    @Override
	protected void onResume() {
		
    	// Makes this activity the manager's map event receiver; onPause sets it back to null.
    	RMTopoManager.Companion.setMapEventsListener(this);
    	
    	// adjust mode
    	currentMode = TopoMapMode.Default;
    	// Routing mode is chosen purely by this extra; with it set, the TRACK_ID extra (invalid id
    	// if absent) becomes the routing template and is removed so a later resume does not apply
    	// it again.
    	if (getIntent().getBooleanExtra("TOPOMAP_ROUTING_OVERLAY", false)) {
    		currentMode = TopoMapMode.Routing;
    		RMTopoManager.Companion.setRoutingTemplateTrackId(getIntent().getIntExtra("TRACK_ID", TrackManagerAPI.getInvalidTrackId()));
    		getIntent().removeExtra("TRACK_ID");
    		// The slope layer is hidden on entering routing; updateIvToggleSlopeLayer also hides
    		// its button in this mode.
    		actionHideSlopeLayer(null);
			if(!sDidShowRoutingHintsDialog){
				Builder builder = new Builder(this);
				
				builder.setTitle(CommonUtils.translateString("routing_hint_dialog_title"));
				String message = CommonUtils.translateString("routing_hint_dialog");
				builder.setMessage(Html.fromHtml(message));
				builder.setPositiveButton(CommonUtils.translateString("okLabel"), null);
				builder.show();
				sDidShowRoutingHintsDialog = true;
			}
    	}

    	// Rotation gestures are disabled in routing mode and the map is turned back to north (0),
    	// so routing is always shown north-up.
    	enableMapRotation(currentMode != TopoMapMode.Routing);
    	if (currentMode == TopoMapMode.Routing) {
    		mTopoManager.rotateMap(0);
    	}
    	    	
    	// initialize the behavior of the mapview
    	setTopoMapInitialCameraPosition();
    	// The camera was placed just above, before the superclass resume;
    	// setTopoMapInitialCameraPosition returns early until the map and style are loaded, and
    	// onDidFinishLoadingStyle calls it again then.
    	super.onResume();
    	
    	// adjust render setup for topo map
    	mTopoManager.setShowRoutingOverlay(currentMode == TopoMapMode.Routing);
    	mTopoManager.setFlightZoneSelection(getIntent().getBooleanExtra(PreferenceKeys.FlightZoneSelection.key, PreferenceKeys.FlightZoneSelection.defaultValue));

    	ScarpedApp.getInstance().registerUserPositionsUpdateListener(this);
    	XLContentUtils.registerSyncTrackProgressListener(this);
    	
        scarpedApp.registerTrackChangeListener(this);
        updateDynamicTracks();
        
    	ScarpedApp.registerConnectionChangeListener(this);
        // A working connection re-arms the offline dialog; without one the dialog is shown only if
        // it has not been shown since the last reset.
        if (scarpedApp.isConnectionEstablished(true)) {
    		mDidShowOfflineDialog = false;
    	} else if (!mDidShowOfflineDialog) {
            showOfflineDialog();
            mDidShowOfflineDialog = true;
    	}
        
		// then add shape layers
        getIntent().removeExtra("SHAPE_ID");
        mTopoManager.showShapes(showShapesOverlay);
		
        // The active region is cached when the screen resumes.
        currentActiveRegion = dynamicRegionsAPI.getActiveRegion();
        
		mTopoManager.setDefaultMinZoomLevel();
        
        // routing is optional in the layout, hence the null check.
        if (routing != null) {
        	routing.onResume(routing);
        }

		// MLT position labels are refreshed only in the BERGWACHT configuration.
		if (Config.BERGWACHT) updateMLTPosLabels();
		
		// Both branches update the routing overlay; only routing mode additionally asks the
		// manager whether tracking must be enabled.
		if (currentMode == TopoMapMode.Routing) {
	        updateGraphHopperOverlay();
			mTopoManager.checkTrackingToBeEnabled();
		} else {
			updateGraphHopperOverlay();
		}

		// The way-state layer is drawn only when the database's path rendering style is
		// path_condition.
		mTopoManager.renderWayStateShapeLayer(shapeDatabaseAPI.getPathRenderingStyle() == ShapeDatabaseAPI.PathRenderStyle.path_condition);
		mTopoManager.invalidateMapView();
		
		scarpedApp.registerShapeLayerStateListener(this);
		RoutingOverlayHelper.INSTANCE.registerRoutingListener(this);
		// Track rendering needs a loaded style; if it is not loaded yet, onDidFinishLoadingStyle
		// does this step later.
		if (mTopoManager.mapStyleIsLoaded()) {
			updateTracksRendering();
		}
		
		//update RegionSelectionOverlay:
		if (Config.APP_HAS_REGION_SELECTION_ON_TOPO_MAP) {
			mTopoManager.updateRegionSelectionOverlay();
		}
		adjustActionBar();
		updateUI();
		updateViewsForCurrentMode();
		
		// The manager's resume hook is skipped while a permission request is in progress, then the
		// flag is cleared for the next cycle.
		if (!requestingPermission && mTopoManager != null) {
            mTopoManager.onTopoMapResume(this);
        }
		requestingPermission = false;
		updateActionItemState();
	}

	/**
	 * Looks up the routing overlay view lazily; in routing mode it shows and registers it, draws
	 * the waypoint markers and the path in the manager's colorization and routes map events to it,
	 * otherwise it hides the overlay and removes markers and paths. It is called from onResume and
	 * twice from updateViewsForCurrentMode, so every step has to be repeatable.
	 */
	private void updateGraphHopperOverlay() {
		if (graphHopperRoutingOverlay == null) {
			graphHopperRoutingOverlay = findViewById(R.id.topo_map_routing_overlay);
		}
		if (currentMode == TopoMapMode.Routing) {
			if (graphHopperRoutingOverlay != null) {
				// The instructions extra is consumed here so it takes effect once.
				if (getIntent().getBooleanExtra("TOPOMAP_ROUTING_SHOW_INSTRUCTIONS_DIALOG", false)) {
					getIntent().removeExtra("TOPOMAP_ROUTING_SHOW_INSTRUCTIONS_DIALOG");
				}
				// Initialization runs only on the hidden-to-visible transition, so repeated calls
				// keep the overlay's current state.
				if (graphHopperRoutingOverlay.getVisibility() != View.VISIBLE) {
					graphHopperRoutingOverlay.setVisibility(View.VISIBLE);
					graphHopperRoutingOverlay.remainingInitializations();
					graphHopperRoutingOverlay.setViewsToInitialState();
				}
				
				graphHopperRoutingOverlay.setTopoMapActivity(this);

				graphHopperRoutingOverlay.routePlanning(true);
			}
			// Registered with the shared RoutingOverlayManager even when the view lookup found
			// nothing, in which case null is passed.
			RoutingOverlayManager.getInstance().setGraphHopperRoutingOverlay(graphHopperRoutingOverlay);
			if(routingOverlayManager == null){
				routingOverlayManager = RoutingOverlayManager.getInstance();
			}
			// Zoom level text is turned off while routing.
			overlay.setZoomLevelTextVisibility(false);

			RoutingOverlayHelper.INSTANCE.addRoutingMarkersToMapview();
			RoutingOverlayHelper.INSTANCE.paintPathOverlay(mTopoManager.getSelectedColorization());
			
			mTopoManager.setMapEventsForRoutingOverlay();
		} else {
			if (graphHopperRoutingOverlay != null) {
				graphHopperRoutingOverlay.setVisibility(View.GONE);
			}
			// In default mode the routing path and markers are taken off the map.
			RoutingOverlayHelper.INSTANCE.removePathOverlays();
			RoutingOverlayHelper.INSTANCE.removeRoutingMarkersFromMapview();
		}
	}
	
	public TopoMapMode getCurrentMode() {
		return currentMode;
	}

	/**
	 * The navigation icon is removed after the superclass sets up the toolbar; onPostResume calls
	 * this again so the removal survives the superclass's own setup.
	 */
	@Override
	protected void adjustActionBar() {
		super.adjustActionBar();
		if (toolbar != null) {
			toolbar.setNavigationIcon(null);
		}
	}
	
	/**
	 * Clears the mode extras first, then for routing puts them back, so a later onResume restores
	 * exactly the new mode.
	 */
	public void switchTopoMapMode(TopoMapMode newMode) {
		
		removeAllModeExtrasFromIntent();
		currentMode = newMode;
		if (newMode == TopoMapMode.Default) {
			enableMapRotation(true);

			// set standard zoom levels for shapes and tracks rendering
			mTopoManager.setDefaultMinZoomLevel();
			
			updateUI();
		} else if (newMode == TopoMapMode.Routing) {
			// The map is turned to north before rotation gestures are disabled, leaving it fixed
			// north-up.
			mTopoManager.rotateMap(0);

			enableMapRotation(false);

			// These extras make a later onResume come back in routing mode and let
			// updateGraphHopperOverlay consume the instructions flag once.
			getIntent().putExtra("TOPOMAP_ROUTING_OVERLAY", true);
			getIntent().putExtra("TOPOMAP_ROUTING_SHOW_INSTRUCTIONS_DIALOG", true);

			mTopoManager.setDefaultMinZoomLevel();

            // Lets onBackPressed leave routing instead of closing the activity.
            routingStartedFromTopoMap = true;

            actionHideSlopeLayer(null);

			updateUI();
		}
		
		// For either mode, views, track rendering and the permanently selected shape's highlight
		// are refreshed after the mode-specific setup.
		updateViewsForCurrentMode();
		updateTracksRendering();
		mTopoManager.updateHighlightingOfPermanentlySelectedShape();
	}
	
	@Override
	public void endSearch() {
		mGrpSearch.setVisibility(View.GONE);
		selectActionItem(R.id.map_location_search);
	}
	
	public boolean isRoutingRunning() {
		return RoutingOverlayHelper.INSTANCE.isRoutingRunning();
	}
	
	/**
	 * Unlike setRoutingBalloonVisibility, this does not check for null; balloonOverlay is created
	 * in initialize.
	 */
	@Override
	public void setBalloonInfoWindowVisibility(boolean visible) {
		balloonOverlay.setVisibility(visible? View.VISIBLE : View.GONE);
	}

	public void setRoutingBalloonVisibility(boolean visible) {
		if (routingNewWayPointBalloon != null) {
			routingNewWayPointBalloon.setVisibility(visible? View.VISIBLE : View.GONE);
		}
	}
	
    @Override
    public void showTilesDownloadDialog() {
    	
    }

    @Override
    public void removeRectBoundingBox() {}
    
    /**
     * Passes the season to the manager for both the region selection overlay and the tile source,
     * then refreshes the UI.
     */
    private void switchRegionSelectionSeason(boolean winter) {
    	mTopoManager.setShowRegionSelectionWinter(winter);
    	mTopoManager.updateTileSource(winter);
    	updateUI();
    }
    
    /**
     * Collects the recording track and every MLT track that exists locally, and for each with a
     * valid last sample tells the manager its last position so the map can place it; ids are not
     * de-duplicated.
     */
    private void updateDynamicTracks() {
    	
    	ArrayList<Integer> trackIds = new ArrayList<Integer>();
    	
    	// add recording track
    	int currentlyRecordingTrack = trackManagerAPI.getCurrentlyRecordingTrack();
    	if (currentlyRecordingTrack != TrackManagerAPI.getInvalidTrackId()) {
    		trackIds.add(currentlyRecordingTrack);
    	}
    	
    	MLTIDArray mltIDs = scarpedApp.getMLTServerCommunication().getMLTTrackIds();
    	for (int i = 0; i < mltIDs.size(); ++i) {
    		// MLT track ids are long values cast to int before comparison with the invalid id.
    		int currentTrackId = (int)mltIDs.get(i).getTrackId();
    		if (currentTrackId != TrackManagerAPI.getInvalidTrackId()) {
	    		if (trackManagerAPI.trackExists(currentTrackId)) {
	    			trackIds.add(currentTrackId);
	    		}
    		}
    	}

    	// update tracks
    	for (Integer currentTrackId : trackIds) {
    		int trackId = currentTrackId;
    		// Filled in place by getLastSample; isValid decides whether the sample is used.
    		GeodCoordFloat lastSample = new GeodCoordFloat();
			trackManagerAPI.getLastSample(trackId, lastSample);
			if (lastSample.isValid()) {
				mTopoManager.onTrackSampleAdded(trackId, lastSample.getLat(), lastSample.getLon());
			}
		}
    }

	/**
	 * Order matters: the manager and APIs are fetched first, the style source is set, the layout
	 * is inflated, and only then are overlay views and the map view initialized and views looked
	 * up, since each findViewById below needs the inflated layout.
	 */
	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		
		mTopoManager = RMTopoManager.Companion.getInstance();
        mTopoManager.onTopoMapCreate(savedInstanceState);
        mActionItemViewRes = R.layout.tabwidget_tab_icon_map;
        
        // get access to Scarped libraries
        scarpedApp = ScarpedApp.getInstance();
        scarpedApplication = scarpedApp.getScarpedApp();
        dynamicRegionsAPI = scarpedApplication.getDynamicRegionsAPI();
        trackManagerAPI = scarpedApplication.getTrackManagerAPI();
        shapeDatabaseAPI = scarpedApplication.getShapeDatabaseAPI(); 
        shapeLayersAPI = scarpedApplication.getShapeLayerAPI();
        geoProcessingAPI = scarpedApplication.getGeoProcessingAPI();
        scarpedRendererAPI = scarpedApplication.getScarpedRendererAPI();
        
		setTopoMapInitialStyleSource();

		// The camera zoom range comes from the Scarped application's navigation bounding box
		// limits.
		RMMapboxManager.Companion.setMinMaxZoomPreferences(scarpedApplication.getTopoNavigationBBMinZoom(), scarpedApplication.getTopoNavigationBBMaxZoom());

		// first get view elements
        View v;
        // SKIAMADE uses the main content frame as host, other configurations the background frame.
        if (Config.SKIAMADE) {
        	v = findViewById(R.id.content_frame);
        } else {
        	v = findViewById(R.id.background_content_frame);
        }
		
		RMLayoutInflater inflater = RMLayoutInflater.from(this);
		// A RelativeLayout host gets the topo layout added as a child; any other host type is
		// replaced via setContentView.
		if (v instanceof RelativeLayout) {
			View vInflated = inflater.inflate(R.layout.rm_topo_map, null);
			((ViewGroup) v).addView(vInflated);
		} else {
	        setContentView(R.layout.rm_topo_map);
		}
		
		// Overlay views are set up before the manager initializes the map view.
		initMapOverlayViews();
		
		mTopoManager.InitializeMapview(savedInstanceState, ScarpedApp.getInstance());

		mCompassOverlay = findViewById(R.id.compass_overlay);
		grpBottomToolbar = findViewById(R.id.grpBottomToolbar);
		grpBottomToolbarForRoutingMode = findViewById(R.id.grpBottomToolbarForRoutingMode);
		btnGLMap = findViewById(R.id.btnGLMap);
		btnSwitchSeason = findViewById(R.id.switch_season);
		btnToggleNavigation = findViewById(R.id.toggleNavigation);
		// Default comes from PreferenceKeys when the intent does not carry the flag.
		showShapesOverlay = getIntent().getBooleanExtra(
				PreferenceKeys.TopoMapShapesOverlay.key,
				PreferenceKeys.TopoMapShapesOverlay.defaultValue);
		
        // The overlay and routing views are optional in the layout; each is wired to this activity
        // and initialized only when found.
        overlay = (TopoMapOverlay) findViewById(R.id.topo_map_overlay);
        if (overlay != null) {
        	overlay.setTopoMapView(this);
        	overlay.remainingInitializations();
        	mTopoManager.setOverlay(overlay);
        }
        routing = (TopoMapRouting) findViewById(R.id.topo_map_routing);
        if (routing != null) {
        	routing.setTopoMapView(this);
        	routing.remainingInitializations();
        }
		
		// Sorted region lists are prepared here as part of initialization.
		Utils.getSortedRegionLists();
		
		View overview = new View(this);
		overview.setVisibility(View.GONE);
		
        // Screen size in pixels is used below as the bounds for both balloons.
        WindowManager w = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        
        // Tapping the compass turns the map back to north.
        mCompassOverlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mTopoManager.rotateMap(0);
			}
		});
        
        // The routing layer starts hidden and the helper's markers are marked as not yet added.
        if (routing != null) {
        	routing.setShowRoutingLayer(false);
        }
        RoutingOverlayHelper.INSTANCE.setMarkersAdded(false);

		// Both balloons start INVISIBLE and are stacked over the whole map placeholder; taps later
		// position and show them.
		balloonOverlay = new BalloonOverlayView(this, 0);
		balloonOverlay.setVisibility(View.INVISIBLE);
		balloonOverlay.setScreenDim(metrics.widthPixels, metrics.heightPixels);
		// balloonOverlay added to current View layout using following 2
		// lines:
		ViewGroup vg = (ViewGroup) findViewById(getResources().getIdentifier("id/mapview_placeholder",
				null, getPackageName()));
		// The placeholder is looked up by resource name at runtime; both balloons fill it
		// completely.
		vg.addView(balloonOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		
		routingNewWayPointBalloon = new RoutingNewWayPointBalloon(this, 0);
		routingNewWayPointBalloon.setVisibility(View.INVISIBLE);
		routingNewWayPointBalloon.setScreenDim(metrics.widthPixels, metrics.heightPixels);
		vg.addView(routingNewWayPointBalloon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		mVTrackStats = findViewById(R.id.vTrackingStats);
		
		ivToggleSlopeLayer = (ImageView) findViewById(R.id.ivToggleSlopeLayer);
		ivSlopesLayerLegend = (ImageView) findViewById(R.id.ivSlopesLayerLegend);
		ivToggleImageryLayer = (ImageView) findViewById(R.id.ivToggleImageryLayer);
	}

	public GraphHopperRoutingOverlay getGraphHopperRoutingOverlay() {return graphHopperRoutingOverlay;}
	
	/**
	 * The initial tiles follow the app-wide season setting.
	 */
	protected void setTopoMapInitialStyleSource() {
		mTopoManager.updateTileSource(ScarpedApp.currentStyleIsWinter());
	}
	
	/**
	 * Reports a change when nothing is recorded yet or when latitude, longitude or height differ
	 * by more than 0.00001; e.g. 47.000000 to 47.000005 is no change, 47.000000 to 47.000020 is
	 * one.
	 */
	protected boolean cameraPositionHasChanged(GeodCoordDouble geod, double height) {
		if (previousVirtualUserPosition == null) {
			return true;
		}
		if (previousVirtualUserPositionHeight < 0.0) {
			return true;
		}
	    if (Math.abs(previousVirtualUserPosition.getLat() - geod.getLat()) > 0.00001) {
	    	return true;
	    }
	    if (Math.abs(previousVirtualUserPosition.getLon() - geod.getLon()) > 0.00001) {
	    	return true;
	    }
	    if (Math.abs(previousVirtualUserPositionHeight - height) > 0.00001) {
	    	return true;
	    }
		
		return false;
	}

	/**
	 * Pushes the map camera to the navigation API, but only when cameraPositionHasChanged says so;
	 * the new position is then recorded even if it was invalid and not pushed.
	 */
	protected void updateGLCameraPosition() {
		LatLng center = mTopoManager.getCameraPosition();
		GeodCoordDouble geod = new GeodCoordDouble(center.getLatitude(), center.getLongitude());
		double height = mTopoManager.computeDistanceFromZoom(mTopoManager.getCameraZoomLevel());
		// Height here is the distance the manager derives from the current zoom level.
		if (cameraPositionHasChanged(geod, height)) {
			GeodCoordFloat geodFloat = Utils.convertToGeodCoordFloat(geod);
			// Only valid positions accepted by the navigation API move its camera.
			if (geod.isValid() && navigationAPI.isValidUserPosition(geod)) {
				// offset height relative to height of terrain model to avoid
				// intersections with it
				float[] heightFromMap = new float[1];

				// Example: a zoom distance of 800 over terrain sampled at 1200 raises the camera
				// height to 1200, keeping it above the terrain model.
				geoProcessingAPI.getHeightFieldSample(geodFloat, heightFromMap, true);
				height = Math.max(height, heightFromMap[0]);
				// switching from 3D to 2D map offsets the height by the terrain
				// height value; revert this
				if (scarpedRendererAPI.is2DMapRenderingEnabled()) {
					// In 2D rendering the second sample, taken with the flag false, is subtracted
					// from the height.
					geoProcessingAPI.getHeightFieldSample(geodFloat, heightFromMap, false);
					height -= heightFromMap[0];
				}

				navigationAPI.setCamera(geodFloat, (float) height, .0f, .0f);
				// The map rotation in degrees becomes radians, e.g. 90 degrees gives about 1.5708.
				navigationAPI.setHeading((float) (mTopoManager.getCameraRotation() * Math.PI / 180.0));
			}

			// Recording the position here stops the same camera state from being processed again
			// on the next call.
			this.previousVirtualUserPosition  = geod;
			previousVirtualUserPositionHeight = height;
		}	
	}
	
	/**
	 * Only in the OUTDOOR_GUIDES configuration: greys out the GL map button and the season button
	 * (saturation 0) where they cannot be used at the new camera center and shows them in colour
	 * (saturation 1) otherwise.
	 */
	public void onCameraMoved(LatLng latLng) {
		if(Config.OUTDOOR_GUIDES && latLng != null){
			GeodCoordDouble gcdPos = Utils.convertToGeodCoordDouble(latLng);
			if(btnGLMap != null) {
				float saturation = 0f;
				if(gcdPos.isValid()){
					// Regions containing the camera, looked up with the active region's style.
					UIntArray containingRegions =
							dynamicRegionsAPI.getContainingRegions(
									Utils.convertToGeodCoordFloat(latLng),
									dynamicRegionsAPI.getRegionStyle(dynamicRegionsAPI.getActiveRegion()));

					// The GL map button is coloured when the position is valid for navigation or
					// lies in at least one region.
					if (navigationAPI.isValidUserPosition(gcdPos) || !containingRegions.isEmpty()) {
						saturation = 1f;
					}
				}
				// The paint is rebuilt only when the saturation changes, avoiding a new layer
				// paint on every camera move.
				if(saturation != btnGLMapSaturation){
					btnGLMapSaturation = saturation;
					Paint saturationPaint = new Paint();
					ColorMatrix neededColor = new ColorMatrix();
					neededColor.setSaturation(btnGLMapSaturation);
					ColorMatrixColorFilter filter = new ColorMatrixColorFilter(neededColor);
					saturationPaint.setColorFilter(filter);
					btnGLMap.setLayerPaint(saturationPaint);
				}
			}
			if(btnSwitchSeason != null){
				float saturation = 0f;
				// The season button is coloured only where the app can switch season at the camera
				// position.
				if(ScarpedApp.canSwitchSeasonAtCamPos(Utils.convertToGeodCoordFloat(latLng))){
					saturation = 1f;
				}
				if(saturation != btnSwitchSeasonSaturation){
					btnSwitchSeasonSaturation = saturation;
					Paint saturationPaint = new Paint();
					ColorMatrix neededColor = new ColorMatrix();
					neededColor.setSaturation(btnSwitchSeasonSaturation);
					ColorMatrixColorFilter filter = new ColorMatrixColorFilter(neededColor);
					saturationPaint.setColorFilter(filter);
					btnSwitchSeason.setLayerPaint(saturationPaint);
				}
			}
		}
	}

	@Override
	public void actionFlyToUser(View view) {

		// The camera flies to the user only after the last known location passes the topo map
		// validity check; a failed request does nothing.
		RMLocationUtils.requestLastKnownLocation(RMTopoMap.this, new RMLocationUtils.LocationRequestCallback() {
			@Override
			public void onRequestSuccessful(Location location) {
				if (RMLocationUtils.checkIfLocationIsValidForTopoMap(location, true)) {
					mTopoManager.flyToUser();
				}
			}

			@Override
			public void onRequestFailed(RMLocationUtils.RequestError error) {
				// do nothing
			}
		});
	}

	@Override
	public void actionSwitchSeason(View view) {
		// Where no winter map exists, the dialog offers to open the destination list for winter
		// instead of switching.
		if (Config.OUTDOOR_GUIDES
				&& !ScarpedApp.canSwitchSeasonAtCamPos(Utils.convertToGeodCoordFloat(mTopoManager.getCameraPosition()))) {
			// no winter map here: offer to choose another destination
			Builder builder = new Builder(this);
			builder.setMessage(CommonUtils.translateString("no_winter_map_for_this_region"));
			builder.setPositiveButton(CommonUtils.translateString("LauncherDestinationSelectionTitle"),
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					QuickLinkFactory.startActivity(thisActivity,
							QuickLinkFactory.IntentActionRegionSelectionDestinationList, "", "winter", null);
				}
			});
			builder.setNegativeButton(CommonUtils.translateString("Cancel"), null);
			builder.setVerticalButtonLayout();
			builder.show();
		} else {
			// The camera is stored before the superclass switches season, so it can be restored
			// afterwards.
			storeCurrentCameraPosition();
			super.actionSwitchSeason(view);
		}
	}

	public void actionPerformShareScreenshot(View view) {
		takeScreenshotTopoMap(view);
		selectActionItem(R.id.share_screenshot_topo_map);
	}

	public void takeScreenshotTopoMap(View view) {

		mTopoManager.takeScreenshot(this);
	}

	@Override
	public void onScreenshotReady(String filePath) {
		// The share overlay is drawn first and the logo is added to that result when configured.
		String screenshotPath = drawShareTrackOverlayOverScreenshot(filePath);
		if (Config.ADD_LOGO_TO_SCREENSHOT) {
			screenshotPath = addLogoToScreenshot(screenshotPath);
		}
		// Paths already carried by this activity's intent are kept, so the new screenshot is
		// appended to them; an absent extra starts a new list.
		ArrayList<String> screenshotPaths = getIntent().getStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY");
		if (screenshotPaths == null) {
			screenshotPaths = new ArrayList<>();
		}
		screenshotPaths.add(screenshotPath);
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY", screenshotPaths);
		QuickLinkFactory.startShareActivity(this, intent);
	}

	@Override
	public void onScreenshotFailed(String message) {}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the superclass sees it during creation.
		forceAllowRotation = true;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

    @Override
    protected void onPause() {
    	// The camera is stored first, while the map still reports its position.
    	storeCurrentCameraPosition();
    	super.onPause();
    	scarpedApp.unregisterUserPositionsUpdateListener(this);
    	scarpedApp.unregisterTrackChangeListener(this);
    	scarpedApp.unregisterShapeLayerStateListener(this);
    	XLContentUtils.unregisterSyncTrackProgressListener(this);

		// MLT tracks are taken off the map on pause; updateDynamicTracks and track rendering add
		// them again on resume.
		MLTIDArray mltIDs = scarpedApp.getMLTServerCommunication().getMLTTrackIds();
		for (int i = 0; i < mltIDs.size(); ++i) {
			int currentTrackId = (int)mltIDs.get(i).getTrackId();
			mTopoManager.removeTrack(currentTrackId, false);
		}
		// Mirrors onResume: the manager's pause hook is skipped during a permission request.
		if(!requestingPermission && mTopoManager != null){
			mTopoManager.onTopoMapPause();
		}
    	// Dropped on pause; updateGraphHopperOverlay fetches the shared instance again in routing
    	// mode.
    	routingOverlayManager = null;
		
		// Clears every registration made in onResume so a paused activity gets no further
		// callbacks.
		RMTopoManager.Companion.setMapEventsListener(null);
		RoutingOverlayHelper.INSTANCE.unregisterRoutingListener(this);
		ScarpedApp.unregisterConnectionChangeListener(this);
    }
    
    @Override
    protected void onPostResume() {
        super.onPostResume();
		adjustActionBar();
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	if(mTopoManager  != null) {
			mTopoManager.onTopoMapStart(this);
		}
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		if(mTopoManager != null){
			mTopoManager.onTopoMapStop();
		}
	}

    /**
     * Flips the slope layer between "visible" and "none"; with no map, style or layer nothing
     * changes and the button is not refreshed.
     */
    public void actionToggleSlopeLayer(View v) {
		MapboxMap mapboxMap = RMMapboxManager.Companion.getMapviewMap();
		if (mapboxMap == null) { return; }
		Style style = mapboxMap.getStyle();
		if (style == null) { return; }
		Layer layer = style.getLayer(SLOPE_LAYER_ID);
		if (layer == null) { return; }
		// Any visibility value other than "visible" counts as hidden, so the toggle then turns the
		// layer on.
		boolean isVisible = "visible".equals(layer.getVisibility().value);
		layer.setProperties(PropertyFactory.visibility(isVisible? "none" : "visible"));
		updateIvToggleSlopeLayer();
    }

    public void actionToggleImageryLayer(View v) {
    	MapboxMap mapboxMap = RMMapboxManager.Companion.getMapviewMap();
    	if (mapboxMap == null) { return; }
    	Style style = mapboxMap.getStyle();
    	if (style == null) { return; }
    	Layer layer = style.getLayer(IMAGERY_LAYER_ID);
    	if (layer == null) { return; }
		boolean isVisible = "visible".equals(layer.getVisibility().value);
		layer.setProperties(PropertyFactory.visibility(isVisible? "none" : "visible"));
		this.updateIvToggleImageryLayer();
    }

	/**
	 * Called with null from onResume and switchTopoMapMode; unlike the toggle it only ever hides
	 * the layer.
	 */
	public void actionHideSlopeLayer(View v) {
    	MapboxMap mapboxMap = RMMapboxManager.Companion.getMapviewMap();
    	if (mapboxMap == null) {
    		return;
    	}
    	Style style = mapboxMap.getStyle();
    	if (style == null) {
    		return;
    	}
    	Layer layer = style.getLayer(SLOPE_LAYER_ID);
    	if (layer == null) {
    		return;
    	}
    	
    	// The button icon is refreshed after the layer property is set so it reads the new
    	// visibility.
    	layer.setProperties(PropertyFactory.visibility("none"));
    	updateIvToggleSlopeLayer();
    }
	/**
	 * The button is hidden first, so it stays hidden whenever the map, style or imagery layer is
	 * not available.
	 */
	public void updateIvToggleImageryLayer() {
		Utils.setVisibilityWithNullCheck(ivToggleImageryLayer, View.GONE);

    	MapboxMap mapboxMap = RMMapboxManager.Companion.getMapviewMap();
    	if (mapboxMap == null) { return; }
    	Style style = mapboxMap.getStyle();
    	if (style == null) { return; }
    	Layer layer = style.getLayer(IMAGERY_LAYER_ID);
		if (layer == null) { return; }
		boolean isVisible = "visible".equals(layer.getVisibility().value);
		Paint saturationPaint = new Paint();
		ColorMatrix neededColor = new ColorMatrix();
		// Saturation 1 keeps the icon in colour while the layer is visible, 0 turns it grey while
		// hidden.
		neededColor.setSaturation(isVisible? 1f : 0f);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(neededColor);
		saturationPaint.setColorFilter(filter);
		ivToggleImageryLayer.setLayerPaint(saturationPaint);
		Utils.setVisibilityWithNullCheck(ivToggleImageryLayer, View.VISIBLE);
	}

	/**
	 * Both the button and the legend start hidden and are shown again only when the slope layer
	 * exists.
	 */
	public void updateIvToggleSlopeLayer() {
		Utils.setVisibilityWithNullCheck(ivToggleSlopeLayer, View.GONE);
		Utils.setVisibilityWithNullCheck(ivSlopesLayerLegend, View.GONE);

    	MapboxMap mapboxMap = RMMapboxManager.Companion.getMapviewMap();
    	if (mapboxMap == null) { return; }
    	Style style = mapboxMap.getStyle();
    	if (style == null) { return; }
    	Layer layer = style.getLayer(SLOPE_LAYER_ID);
		if (layer == null) { return; }
		boolean isVisible = "visible".equals(layer.getVisibility().value);
		// The highlighted icon marks a visible layer.
		String iconName = isVisible? "icon_inclination_btn_highlight.png" : "icon_inclination_btn.png";
		Utils.loadImage(ivToggleSlopeLayer, iconName);
		// The toggle button is hidden in routing mode even when the layer exists.
		Utils.setVisibilityWithNullCheck(ivToggleSlopeLayer, currentMode != TopoMapMode.Routing? View.VISIBLE : View.GONE);
		// The legend is shown only while the slope layer is visible.
		Utils.setVisibilityWithNullCheck(ivSlopesLayerLegend, isVisible? View.VISIBLE : View.GONE);
	}

	/**
	 * Clears all renderer highlights, highlights the tapped shape in the renderer and the manager,
	 * then fills and places the balloon; if the tap cannot be converted to view pixels, the
	 * highlight stays but no balloon is shown.
	 */
	@Override
    public void onShapeClick(BigInteger ShapeID, PointF pRelCoord) {
    	scarpedRendererAPI.unhighlightShapeRenderables();
		scarpedRendererAPI.highlightShapeRenderable(shapeDatabaseAPI.getShapeRenderableIDFromShapeID(ShapeID));
		ScarpedApp.confirmSelectedShapesHighlighting();
		mTopoManager.highlightShape(ShapeID);
        
		balloonOverlay.initWithShape(shapeDatabaseAPI.getShapeObject(ShapeID));
		PointF pixCoord = mTopoManager.convertToViewCoordinates(pRelCoord);
		if (pixCoord == null) return;
		
		Point p = new Point(Math.round(pixCoord.x), Math.round(pixCoord.y));
		balloonOverlay.updatePosition(p);
		// The balloon is shown after 100 ms on the main thread, after its content and position are
		// set.
		CommonUtils.runOnMainThread(new Runnable() {
			
			public void run() {
				balloonOverlay.setVisibility(View.VISIBLE);
			}
		}, 100);
    }
    
    /**
     * set geographic focus on shape
     * @param ShapeID
     */
	@Override
	public void flyToShape(BigInteger ShapeID) {
		RMFlyToTask.generateFlyToShape(RMTopoMap.this, ShapeID).execute();
	}

	/**
	 * Returns an ARGB colour for a shape, using the highlight colour when it is highlighted or
	 * belongs to the selected, permanently selected or routing shape sets.
	 */
	@Override
	public int getColorForShape(BigInteger shapeID, Boolean highlighted) {
		Vector4f shapeColor;
		// Components are in 0..1 and scaled by 255 with truncation, e.g. 0.5 gives 127.
		if (!highlighted && !ScarpedApp.getSelectedShapeIDs().contains(shapeID)
				&& !ScarpedApp.getPermanentlySelectedShapeIDs().contains(shapeID)
				&& !ScarpedApp.getRoutingShapeIDs().contains(shapeID)) {
			shapeColor = shapeDatabaseAPI.getShapeColor(shapeID);
		} else {
			shapeColor = shapeDatabaseAPI.getShapeHighlightColor(shapeID);
		}
		// w holds the alpha, x/y/z the red/green/blue components
		return Color.argb((int) (shapeColor.getW() * 255.0f), (int) (shapeColor.getX() * 255.0f),
				(int) (shapeColor.getY() * 255.0f), (int) (shapeColor.getZ() * 255.0f));
	}

	@Override
	public boolean getShapeLayersVisibility() {
		return showShapesOverlay;
	}

	/**
	 * @param so shape shown in the balloon
	 * @param pRelCoord tap position on screen
	 * @param screenBBox screen area the balloon has to fit into
	 */
	@Override
	public void initBalloonInfoWindowWithShape(ShapeObject so, PointF pRelCoord, Rect screenBBox) {
		// Places the balloon 2 dp right and 25 dp above the tap; if the balloon's coordinates do
		// not fit inside screenBBox it is moved to the box center with the same offsets, then
		// shown after 500 ms.
		if (balloonOverlay != null) {
			
			// init balloon overlay in background
			balloonOverlay.initWithShape(so);
			
			float offset_x = CommonUtils.convertDpToPixel(2);
			float offset_y = CommonUtils.convertDpToPixel(25);
			Point p = new Point((int) (pRelCoord.x + offset_x), (int) (pRelCoord.y - offset_y));
			int[] coord = balloonOverlay.getCoords();
			// getCoords is read before updatePosition, so the fit test uses the balloon's
			// coordinates as they stand before this move.
			if (!screenBBox.contains(coord[0], coord[1], coord[2], coord[3])) {
				p = new Point((int)(screenBBox.centerX()+offset_x), (int)(screenBBox.centerY()-offset_y));
			}
			balloonOverlay.updatePosition(p);
			CommonUtils.runOnMainThread(new Runnable() {
				
				public void run() {
					setBalloonInfoWindowVisibility(true);
				}
			}, 500);
		}
		
	}

	@Override
	public void onTrackClick(int trackId, PointF pRelCoord) {
		// Tap points that cannot be converted to view pixels are ignored.
		PointF pixCoord = mTopoManager.convertToViewCoordinates(pRelCoord);
		if (pixCoord == null) return;
		scarpedApp.getMLTServerCommunication().processTrackClickOnTopoMap(trackId, new Point(Math.round(pixCoord.x), Math.round(pixCoord.y)), balloonOverlay);
	}

	@Override
	public void onMLTFeatureClick(Feature feature, PointF pRelCoord) {
		PointF pixCoord = mTopoManager.convertToViewCoordinates(pRelCoord);
		if (pixCoord == null) return;
		scarpedApp.getMLTServerCommunication().processMLTClickOnTopoMap(feature, new Point(Math.round(pixCoord.x), Math.round(pixCoord.y)), balloonOverlay);
	}

	@Override
	public void onMapTouch(MotionEvent event) {
		// Only the start of a touch hides the balloons, not moves or releases.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			setBalloonInfoWindowVisibility(false);
			setRoutingBalloonVisibility(false);
		}
	}

	@Override
	public void onSeasonChanged(boolean winter) {

		super.onSeasonChanged(winter);
		RMTopoManager.Companion.getInstance().updateTileSource(winter);
	}
	
	public void unhighlightShapes() {
		mTopoManager.unhighlightShapes();
	}
	
	public void updateHighlightingOfPermanentlySelectedShape() {
		mTopoManager.updateHighlightingOfPermanentlySelectedShape();
	}
		
	/**
	 * Fills the balloon for a track and shows it at the tap point after 100 ms.
	 */
	@Override
	public void showTrackBalloon(int trackId, PointF pRelCoord) {
		// Tracks of the MLT origin group get a user label instead of a comment and no category or
		// config intent.
		boolean validTrack = !trackManagerAPI.getOriginGroup(trackId).equals(TrackManagerAPI.getOriginGroupMLT());
		String title = trackManagerAPI.getName(trackId);
		String category = Utils.getTranslatedTrackCategory(trackId);
		String description = validTrack? trackManagerAPI.getComment(trackId) : null;
		Intent config = new Intent();
		// BERGWACHT shows the label of the track's user; other configurations show the user name
		// for the track.
		if (!validTrack) {
			title = Config.BERGWACHT
					? scarpedApp.getMLTServerCommunication().getMLTUserLabelOnMap(
							scarpedApp.getMLTServerCommunication().getUserIdOfTrack(trackId))
					: scarpedApp.getMLTServerCommunication().getMLTUserNameForTrack(trackId);
			category = "";
			config = null;
		}
		// The category is translated after the MLT branch, so an empty category is also passed
		// through translateString.
		category = CommonUtils.translateString(category);
		balloonOverlay.init(title, category, description, config, trackId);
		Point p = new Point((int)pRelCoord.x, (int)pRelCoord.y);
		balloonOverlay.updatePosition(p);
		CommonUtils.runOnMainThread(new Runnable() {
			
			public void run() {
				setBalloonInfoWindowVisibility(true);
			}
		}, 100);
	}
	
	/**
	 * Re-renders each shape layer by its enabled flag, then the way-state layer, which is drawn
	 * only for the path_condition style.
	 */
	@Override
	public void onShapeLayersChanged() {
		
		ArrayList<Long> layerIDs = CommonUtils.toArrayList(shapeLayersAPI.listShapeLayerIDs());
		for (long layerID : layerIDs) {
			mTopoManager.renderShapeLayer(layerID, shapeLayersAPI.isRenderingEnabled(layerID));
		}
		
		mTopoManager.renderWayStateShapeLayer(shapeDatabaseAPI.getPathRenderingStyle() == ShapeDatabaseAPI.PathRenderStyle.path_condition);
	}
	
    public void updateShapesRendering() {
    	onShapeLayersChanged();
	}

	/**
	 * Hands the manager the complete set from getTracksToRenderSet rather than single changes.
	 */
	public void updateTracksRendering() {
		HashSet<Integer> tracksToRender = getTracksToRenderSet();
		mTopoManager.updateAllTracksRendering(tracksToRender);
	}

	/**
	 * Skipped entirely when the manager is not set yet.
	 */
	public void selectTrack(int trackId, boolean selected) {
		if (mTopoManager != null) {
			mTopoManager.selectTrack(trackId, selected);
			updateTracksRendering();
		}
	}

	/**
	 * Returns bounds spanning every sample of the track, or null for the invalid id; e.g. samples
	 * (47.1, 11.2) and (47.3, 11.0) give southwest (47.1, 11.0) and northeast (47.3, 11.2).
	 */
	public LatLngBounds computeTrackBoundingBox(int trackId) {
		if (trackId != TrackManagerAPI.getInvalidTrackId()) {
			long sampleCount = trackManagerAPI.calculateSampleCount(trackId);
			float[] lat = new float[1];
			float[] lon = new float[1];
			float[] height = new float[1];
			// Start values are the opposite extremes so the first sample replaces them; with zero
			// samples the loop does not run and these extremes go to the builder as they are.
			double minLat = 90.0;
			double maxLat = -90.0;
			double minLon = Double.MAX_VALUE;
			double maxLon = -Double.MAX_VALUE;
			for (long i = 0; i < sampleCount; ++i) {
				trackManagerAPI.calculateLatLonHeightShort(trackId, i, lat, lon, height);
				minLat = Math.min(minLat, lat[0]);
				maxLat = Math.max(maxLat, lat[0]);
				minLon = Math.min(minLon, lon[0]);
				maxLon = Math.max(maxLon, lon[0]);
			}
			return new LatLngBounds.Builder()
					.include(new LatLng(minLat, minLon))
					.include(new LatLng(maxLat, maxLon))
					.build();
		}
		return null;
	}

	/**
	 * Moves the camera only when the track id yields bounds.
	 */
	public void easeCameraToTrackBoundingBox(int trackId) {
		LatLngBounds bounds = computeTrackBoundingBox(trackId);
		if (bounds != null) {
			mTopoManager.easeCameraToBoundingBox(bounds, 1000);
		}
	}

	/**
	 * The marker count comes from the routing helper's waypoint marker overlay.
	 */
	public void updateTabLayoutForRoutingMode() {
		updateTabLayoutForRoutingMode(RoutingOverlayHelper.INSTANCE.wpMarkerOverlaySize());
	}

	/**
	 * Enables routing tabs by waypoint count: none disables both and hides their balloons, one
	 * enables only route management, two or more also enable statistics once a route exists.
	 */
	private void updateTabLayoutForRoutingMode(int markerCnt) {
		// Nothing to do before setupTabLayoutForRoutingMode has found the tab layout.
		if (tabLayoutRouting == null) return;

		if (markerCnt == 0) {
			tabLayoutRouting.setTabEnabled(MANAGE_ROUTE_TAB_ID, false);
			tabLayoutRouting.setTabEnabled(STATISTICS_TAB_ID, false);

			if(graphHopperRoutingOverlay != null) {
				graphHopperRoutingOverlay.hideManageRouteBalloon();
				graphHopperRoutingOverlay.hideStatisticsBalloon();
				graphHopperRoutingOverlay.hideTooltipIfNotNecessary();
			}

		} else if (markerCnt == 1) {
			tabLayoutRouting.setTabEnabled(MANAGE_ROUTE_TAB_ID, true);
			tabLayoutRouting.setTabEnabled(STATISTICS_TAB_ID, false);

			graphHopperRoutingOverlay.hideStatisticsBalloon();
			graphHopperRoutingOverlay.hideTooltipIfNotNecessary();
		} else if (markerCnt > 1){
			tabLayoutRouting.setTabEnabled(MANAGE_ROUTE_TAB_ID, true);
			// Statistics are disabled first and enabled again only when the current route id is
			// valid; otherwise its balloon is hidden.
			tabLayoutRouting.setTabEnabled(STATISTICS_TAB_ID, false);
			if (RoutingOverlayHelper.INSTANCE.getCurrentRouteID() != scarpedAPI.getInvalidRouteID()) {
				tabLayoutRouting.setTabEnabled(STATISTICS_TAB_ID, true);
			} else {
				graphHopperRoutingOverlay.hideStatisticsBalloon();
				graphHopperRoutingOverlay.hideTooltipIfNotNecessary();
			}
		}
	}

	/**
	 * Clears all MLT labels, then adds one for each enabled user and each enabled device; a null
	 * list is skipped.
	 */
	public void updateMLTPosLabels() {
		mTopoManager.clearMLTPosLabels();

		UIntArray mltUserIds = scarpedApp.getMLTServerCommunication().getEnabledMLTUsers();
		if (mltUserIds != null) {
			for (int i = 0; i < mltUserIds.size(); ++i) {
				long uid = mltUserIds.get(i);
				mTopoManager.updateMLTUserPosLabel(uid);
			}
		}

		ShapeIDArray shapeIds = scarpedApp.getMLTServerCommunication().getEnabledMLTDevices();
		if (shapeIds != null) {
			for (int i = 0; i < shapeIds.size(); ++i) {
				BigInteger shapeId = shapeIds.get(i);
				mTopoManager.updateMLTDevicePosLabel(shapeId);
			}
		}
	}

	/**
	 * Hides both toolbars, zoom text, region selection and the routing overlay first, then enables
	 * only what the current mode needs, so switching modes never leaves the other mode's views on
	 * screen.
	 */
	public void updateViewsForCurrentMode() {
		Utils.setVisibilityWithNullCheck(vgToolbar, View.GONE);
		Utils.setVisibilityWithNullCheck(grpBottomToolbar, View.GONE);
		Utils.setVisibilityWithNullCheck(grpBottomToolbarForRoutingMode, View.GONE);
		
		overlay.setZoomLevelTextVisibility(false);
		
		mTopoManager.setShowRegionSelection(false);
		
		mTopoManager.setShowRoutingOverlay(false);

		// Default mode shows the regular toolbars and clears any routing tab selection.
		if (currentMode == TopoMapMode.Default) {

	        Utils.setVisibilityWithNullCheck(vgToolbar, View.VISIBLE);
			Utils.setVisibilityWithNullCheck(grpBottomToolbar, View.VISIBLE);
			
			deselectAllTabs();

			// The zoom level text is shown only in test builds.
			overlay.setZoomLevelTextVisibility(Config.TEST_VERSION);

		} else if (currentMode == TopoMapMode.Routing) {
			
			// Routing overlay, tab setup and tab state are applied before the routing toolbar is
			// shown.
			mTopoManager.setShowRoutingOverlay(true);
			updateGraphHopperOverlay();
			
			setupTabLayoutForRoutingMode();
			updateTabLayoutForRoutingMode();
			Utils.setVisibilityWithNullCheck(vgToolbar, View.VISIBLE);
			Utils.setVisibilityWithNullCheck(grpBottomToolbarForRoutingMode, View.VISIBLE);
		}
		
		//update RegionSelectionOverlay:
		mTopoManager.updateRegionSelectionOverlay();
		// Runs for both modes so the routing overlay is shown or removed to match currentMode.
		updateGraphHopperOverlay();
	}
	
	/**
	 * Sets up the routing tabs once; after the layout is found, later calls return at the first
	 * check.
	 */
	private void setupTabLayoutForRoutingMode() {
		if (tabLayoutRouting != null) return;
		
		tabLayoutRouting = findViewById(R.id.tabLayoutRouting);
		if (tabLayoutRouting != null) {
			// Tabs behave as checkboxes; selecting one deselects all others first, so at most one
			// balloon is open.
			tabLayoutRouting.setType(RMCustomTabLayout.RMCustomTabLayoutType.CHECKBOX);
			tabLayoutRouting.addTab(MANAGE_ROUTE_TAB_ID, CommonUtils.translateString("routing_manage_waypoints"), "icon_routing_waypoints.png");
			tabLayoutRouting.addTab(STATISTICS_TAB_ID, CommonUtils.translateString("Statistics"), "icon_routing_stats.png");
			tabLayoutRouting.addTab(SETTINGS_TAB_ID, CommonUtils.translateString("routing_settings"), "icon_settings_list.png");
			// The routes tab exists only in the OUTDOOR_GUIDES configuration.
			if(Config.OUTDOOR_GUIDES) tabLayoutRouting.addTab(ROUTING_TRACKS_TAB_ID, CommonUtils.translateString("ActivityMyRoutes"), "icon_routing.png");
			tabLayoutRouting.setListener(new RMCustomTabLayout.RMCustomTabLayoutListener() {
				@Override
				public void onTabSelected(String tabUid) {
					tabLayoutRouting.deselectAllTabs(true);
					tabLayoutRouting.selectTab(tabUid, false);

					if (MANAGE_ROUTE_TAB_ID.equals(tabUid)) {
						graphHopperRoutingOverlay.showManageRouteBalloon();
						graphHopperRoutingOverlay.hideStatisticsBalloon();
						graphHopperRoutingOverlay.hideSettingsBalloon();
					} else if (STATISTICS_TAB_ID.equals(tabUid)) {
						graphHopperRoutingOverlay.hideManageRouteBalloon();
						graphHopperRoutingOverlay.showStatisticsBalloon();
						graphHopperRoutingOverlay.hideSettingsBalloon();
					} else if (SETTINGS_TAB_ID.equals(tabUid)) {
						graphHopperRoutingOverlay.hideManageRouteBalloon();
						graphHopperRoutingOverlay.hideStatisticsBalloon();
						graphHopperRoutingOverlay.showSettingsBalloon();
					} else if (ROUTING_TRACKS_TAB_ID.equals(tabUid)) {
						// The routes tab does not stay selected; it opens the track manager
						// starting on the routing origin group.
						tabLayoutRouting.deselectAllTabs(true);
						Bundle bundle = new Bundle();
						bundle.putString("MY_TRACKS_START_TAB", TrackManagerAPI.getOriginGroupRouting());
						Intent intent = QuickLinkFactory.generateIntent(
								QuickLinkFactory.IntentActionTrackManager,
								CommonUtils.translateString("ActivityMyRoutes"),
								"",
								bundle);
						startActivity(intent);
					}
					
					// Any tab tap hides the new-waypoint balloon and moves the tooltip above the
					// tapped tab.
					setRoutingBalloonVisibility(false);
					if (graphHopperRoutingOverlay != null){
						graphHopperRoutingOverlay.placeBottomTooltipAboveView(tabLayoutRouting.getTabView(tabUid));
					}
				}

				// Deselecting a tab closes all three balloons.
				@Override
				public void onTabDeselected(String tabUid) {
					if (graphHopperRoutingOverlay != null){
						graphHopperRoutingOverlay.hideManageRouteBalloon();
						graphHopperRoutingOverlay.hideStatisticsBalloon();
						graphHopperRoutingOverlay.hideSettingsBalloon();
						graphHopperRoutingOverlay.hideTooltipIfNotNecessary();
					}
				}
			});
			
			// Applies the current waypoint count to the new tabs right away.
			updateTabLayoutForRoutingMode();
		}
	}
	
	/**
	 * Gathers loaded tracks with rendering enabled, the recording track, the current route's
	 * track, tracks of enabled MLT users and imported tasks with rendering enabled; the HashSet
	 * removes ids that appear in more than one group.
	 */
	public HashSet<Integer> getTracksToRenderSet() {
		
		ArrayList<Integer> tracksToUpdate = new ArrayList<Integer>();
		
		// Add all loaded tracks
		IntArray trackIds = trackManagerAPI.getTrackIds();
		for (int i = 0; i < trackIds.size(); ++i) {
			int trackId = trackIds.get(i);
			if (trackManagerAPI.isTrackRenderingEnabled(trackId)) {
				tracksToUpdate.add(trackId);
			}
		}
		
		// Add current recording track
		if (RMTrackingService.getCurrentTrackingTrackId() != TrackManagerAPI.getInvalidTrackId()) {
			// The recording track is added even when its rendering flag is off.
			tracksToUpdate.add(RMTrackingService.getCurrentTrackingTrackId());
		}

		// The route's track is added only when a route exists and maps to a valid track.
		if (RoutingOverlayHelper.INSTANCE.getCurrentRouteID() != scarpedAPI.getInvalidRouteID()) {
			int trackId = RoutingOverlayHelper.INSTANCE.getRoutingServerRequests().getCorrespondingTrackId(
					RoutingOverlayHelper.INSTANCE.getCurrentRouteID());
			if (trackId != TrackManagerAPI.getInvalidTrackId())
				tracksToUpdate.add(trackId);
		}
		
		// MLT tracks are skipped when there is no server communication object.
		MLTServerCommunication mltServerCommunication = scarpedApp.getMLTServerCommunication();
		if (mltServerCommunication != null) {
			MLTIDArray mltIDs = mltServerCommunication.getMLTTrackIds();
			for (int i = 0; i < mltIDs.size(); ++i) {
				MLTTrackId mltId = mltIDs.get(i);
				if (mltServerCommunication.isMLTUserEnabled(mltId.getUid())) {
					tracksToUpdate.add((int) mltId.getTrackId());
				}
			}
		}
		
		// Imported tasks are fetched by origin group as a separate query.
		StringArray origins = new StringArray();
		origins.add(TrackManagerAPI.getOriginImportedTask());
		IntArray tasks = trackManagerAPI.getTrackIds(origins, false);
		for (int i = 0; i < tasks.size(); ++i) {
			int trackId = (int) tasks.get(i);
			if (trackManagerAPI.isTrackRenderingEnabled(trackId)) {
				tracksToUpdate.add(trackId);
			}
		}


		return new HashSet<Integer>(tracksToUpdate);
	}
	
	public void updateTracksImagesRendering() {
		
		HashSet<Integer> tracksToUpdate = getTracksToRenderSet();
		mTopoManager.updateAllTrackImagesRendering(tracksToUpdate);
	}
	
	/**
	 * Track images are drawn only when image rendering is on globally and rendering is enabled for
	 * that track.
	 */
	private void updateTrackImagesRendering(int trackId, boolean triggerUpdate) {
		boolean isrendering = trackManagerAPI.getRenderingTrackImages() && trackManagerAPI.isTrackRenderingEnabled(trackId);
		mTopoManager.updateTrackImagesRendering(trackId, isrendering, triggerUpdate);
	}

	/**
	 * Hides both balloons at once, forwards the tap to the app on the main thread and consumes the
	 * click.
	 */
	@Override
	public boolean onClickLocation(final PointF coord) {
		balloonOverlay.setVisibility(View.GONE);
		routingNewWayPointBalloon.setVisibility(View.GONE);
		CommonUtils.runOnMainThread(new Runnable() {
			public void run() {
				// The PointF holds longitude in x and latitude in y, so latitude is passed first
				// as coord.y.
				scarpedApp.notifyAboutTap(coord.y, coord.x, false);
			}
		});
		return true;
	}
	
	public void onButtonClick(View v) {
		RoutingOverlayManager.getInstance().onButtonClick(v);
	}
	
	/**
	 * Forwards the long press to the app, then either adds a routing waypoint or, in default mode,
	 * shows a toast with the tapped height, coordinate and distance.
	 */
	@Override
	public boolean onLongClickLocation(final PointF coord) {
		CommonUtils.runOnMainThread(new Runnable() {
			public void run() {
				scarpedApp.notifyAboutTap(coord.y, coord.x, true);
			}
		});

		GeodCoordFloat tapped = new GeodCoordFloat(coord.y, coord.x);
		// Invalid coordinates are not handled and the long click is reported as unconsumed.
		if (!tapped.isValid()) return false;
		
		if(currentMode == TopoMapMode.Routing) {
			RoutingOverlayHelper.INSTANCE.handleMapLongPress(this, routingNewWayPointBalloon, coord);
			// The routing UI and tabs are refreshed only while route planning is active.
			if (RoutingOverlayHelper.INSTANCE.getRoutePlanning()) {
				graphHopperRoutingOverlay.updateUI();
				updateTabLayoutForRoutingMode();
			}
		} else {
			float[] tapHeight = new float[1];
			// The height line is added only when the height field has a sample at the tap.
			boolean heightAvailable = scarpedApp.getScarpedApp().getGeoProcessingAPI().getHeightFieldSample(tapped, tapHeight);
			Location lastKnownLocation = ScarpedApp.getInstance().getLastKnownLocation();
			StringBuilder tapMessage = new StringBuilder();
			if (heightAvailable) {
				tapMessage.append(String.format(CommonUtils.translateString("tapHeight"), tapHeight[0]));
	
			}
			// Coordinates are shown when no own location is known, and always in BERGWACHT; a
			// newline is added only after earlier text.
			if (lastKnownLocation == null || Config.BERGWACHT) {
				if (tapMessage.length() > 0) tapMessage.append("\n");
				tapMessage.append(String.format(CommonUtils.translateString("tapCoordinate"), coord.y, coord.x));
			}
			if (lastKnownLocation != null) {
				if (tapMessage.length() > 0) tapMessage.append("\n");
				Location tappedLocation = new Location("distanceChecker");
				tappedLocation.setLatitude(coord.y);
				tappedLocation.setLongitude(coord.x);
				// distanceTo returns meters; e.g. 2500 m becomes 2.5 in the km message.
				float distance = lastKnownLocation.distanceTo(tappedLocation);
				tapMessage.append(String.format(CommonUtils.translateString("tapDistanceKm"), distance/1000.0f));
			}
			final String msg = tapMessage.toString();
			if (!msg.isEmpty()) {
				// Any previous tap toast is cancelled so toasts do not queue up.
				if (mTapToast != null) {
					mTapToast.cancel();
				}
				mTapToast = CommonUtils.showStyledToast(this, msg, Toast.LENGTH_LONG);
			}
		}
		
		return true;
	}

	
	@Override
	public void restoreSavedInstanceState(Bundle savedInstanceState) {
   }
	
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    	super.onSaveInstanceState(savedInstanceState);
    	// Routing view and overlay state are saved only for views that exist.
    	if (routing != null) routing.onSaveInstanceState(savedInstanceState);
    	if(graphHopperRoutingOverlay != null){
			graphHopperRoutingOverlay.onSaveInstanceState(savedInstanceState);
		}
    }
	
	@Override
	protected void fillGrpActionItems() {
		super.fillGrpActionItems();
		updateActionItemState();
	}
	
	/**
	 * Does nothing until the map exists, so calls made before the map is ready have no effect.
	 */
	protected void enableMapRotation(boolean enable) {
		MapboxMap mapboxMap = RMMapboxManager.Companion.getMapviewMap();
		if (mapboxMap == null) {
			return;
		}
		mapboxMap.getUiSettings().setRotateGesturesEnabled(enable);
	}
	
	/**
	 * update Action Items of the top menu depending on the selected action item
	 */
	protected void updateActionItemState() {
		// Among the map-type action items only the osm one is marked selected; each child's tag is
		// read as an int id.
		if (mGrpActionItems == null || mGrpActionItems == null) {
			return;
		}
		final int nActionItems = mGrpActionItems.getChildCount();
		for (int i = 0; i < nActionItems; i++) {
			View cResult = mGrpActionItems.getChildAt(i);
			int iData = (int) cResult.getTag();
			if (iData == R.id.map2d || iData == R.id.map3d || iData == R.id.osm || iData == R.id.map) {
				cResult.setSelected(iData == R.id.osm);
			}
		}
	}

	/**
	 * Mirrors the follow-location state on the action item and shows the user-position menu item
	 * only for pro or fully activated users.
	 */
	@Override
	public void updateMenuItemUserPosNavigation() {
		if (mActionItemFollowUserPos != null && mActionItemFollowUserPos instanceof ImageView) {
			mActionItemFollowUserPos.setSelected(mTopoManager.isUserFollowLocationActive());
			if (!ScarpedApp.getInstance().isPro() && !ScarpedApp.getInstance().fullFeaturesActivated()) {
				mMenuItemUserPos.setVisible(false);
			} else {
				mMenuItemUserPos.setVisible(true);
				Utils.setVisibilityWithNullCheck(mActionItemFollowUserPos, View.VISIBLE);
			}
		}
	}
	
	@Override
	public void userFollowLocation(boolean active) {
	}
	
	/**
	 * Re-arms the offline dialog for the next disconnect and dismisses one that is still showing.
	 */
	@Override
	public void onWiFiConnected() {
		Log.w(TAG, "WiFi connected");
		mDidShowOfflineDialog = false;
        if (mOfflineDialog != null && mOfflineDialog.isShowing()) {
        	mOfflineDialog.dismiss();
        }
	}
	
	@Override
	public void onMobileConnected() {
		Log.w(TAG, "Mobile connected");
		mDidShowOfflineDialog = false;
        if (mOfflineDialog != null && mOfflineDialog.isShowing()) {
        	mOfflineDialog.dismiss();
        }
	}
	
	/**
	 * Shows the offline dialog once per disconnect until a connection callback re-arms it.
	 */
	@Override
	public void onDisconnected() {
		Log.w(TAG, "Disconnected");
        if (!mDidShowOfflineDialog) {
            showOfflineDialog();
            mDidShowOfflineDialog = true;
        }
	}
	
	/**
	 * Back leaves routing mode when routing was entered from this screen; otherwise it behaves as
	 * usual.
	 */
	@Override
	public void onBackPressed() {
		if (currentMode == TopoMapMode.Routing && routingStartedFromTopoMap) {
			routingStartedFromTopoMap = false;
			switchTopoMapMode(TopoMapMode.Default);
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Picks the camera in order of priority: a queued fly-to task, the routing waypoints, then the
	 * stored camera; nothing happens until the map and its view have finished loading.
	 */
	protected void setTopoMapInitialCameraPosition() {
		if (RMMapboxManager.Companion.getMapviewMap() == null) return;
		if (!RMTopoManager.Companion.mapViewFinishedLoading()) return;

		if (checkForQueuedFlyToTask()) return ;
		if (updateCameraPositionForRouting()) return ;
		
		// if there is no camera position specified at this moment, restore the latest possible camera position
		restoreCurrentCameraPosition();
	}
	
	@Override
	public void onFollowUserModeChanged() {
		updateMenuItemUserPosNavigation();
		overlay.onNavigationModeChanged();
	}
	
	@Override
	public void onFollowUserPosDeactivated() {
		super.onFollowUserPosDeactivated();
	}
	
	@Override
	public void onFollowUserPosFailedNoGPS() {
		super.onFollowUserPosFailedNoGPS();
		
		CommonUtils.showStyledToastOnMainThread(this, CommonUtils.translateString("followUserPosNoPosition"), Toast.LENGTH_LONG);
	}
	
	@Override
	public void onFollowUserPosFailedUserPosInvalid() {
		super.onFollowUserPosFailedUserPosInvalid();
	}
	
	/**
	 * Only in routing mode with at least one waypoint: a single waypoint centers the camera on it,
	 * several fit the camera to their bounds; returns whether the camera was set.
	 */
	public boolean updateCameraPositionForRouting() {
		if (!(currentMode == TopoMapMode.Routing && RoutingOverlayHelper.INSTANCE.wpMarkerOverlaySize() > 0)) {
			return false;
		}
		
		if (RoutingOverlayHelper.INSTANCE.wpMarkerOverlaySize() == 1) {
			// in case there is only one waypoint
			MarkerOptions wp = RoutingOverlayHelper.INSTANCE.getWpMarkersOptionsList().get(0);
			LatLng position = wp.getPosition();
			// Zoom comes from FLYTO_POSITION_ZOOM, 12 when the extra is absent.
			float zoom = getIntent().getFloatExtra("FLYTO_POSITION_ZOOM", 12);
			
			mTopoManager.setMapZoom(zoom);
			mTopoManager.setCamera(position);
		} else {
			// in case there are more than one waypoint
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (int i = 0; i < RoutingOverlayHelper.INSTANCE.getWpMarkersOptionsList().size(); ++i) {
				MarkerOptions marker = RoutingOverlayHelper.INSTANCE.getWpMarkersOptionsList().get(i);
				builder.include(marker.getPosition());
			}
			
			// The bounds cover every waypoint; 100 is passed along as the second argument.
			mTopoManager.setCamera(builder.build(), 100);
		}
		
		return true;
	}

	public void deselectAllTabs() {
		if (tabLayoutRouting != null) {
			tabLayoutRouting.deselectAllTabs(false);
		}
	}
	
	/**
	 * The shown dialog is kept so a connection callback can dismiss it.
	 */
	public void showOfflineDialog() {
	    Builder builder = new Builder(this);
	 
	    builder.setMessage(CommonUtils.translateString("offline_message_cache_only"));
	    
	    builder.setPositiveButton(CommonUtils.translateString("okLabel"), null);
	    
	    mOfflineDialog = builder.show();
	}

	public void startManageDownloadsActivity() {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionCoverages);
	}

	/**
	 * Repeats the style-dependent steps that onResume skips while the style is still loading.
	 */
	@Override
	public void onDidFinishLoadingStyle() {
		updateTracksRendering();
		updateUI();
		setTopoMapInitialCameraPosition();
	}
	
	/**
	 * Restores the camera from the stored preferences unless the topo map itself stored it; each
	 * missing key falls back to Float.MIN_VALUE.
	 */
	public void restoreCurrentCameraPosition() {
		if (TOPO_MAP.equals(mapThatStoredTheCurrentCameraPosition)) {
			// the camera position was stored by the topo map itself; nothing to restore
		} else {
			float latitude = PreferenceKeys.getFloatPreference("STORED_CAMERA_LATITUDE", Float.MIN_VALUE);
			float longitude = PreferenceKeys.getFloatPreference("STORED_CAMERA_LONGITUDE", Float.MIN_VALUE);
			float height = PreferenceKeys.getFloatPreference("STORED_CAMERA_HEIGHT", Float.MIN_VALUE);
			float heading = PreferenceKeys.getFloatPreference("STORED_CAMERA_HEADING", Float.MIN_VALUE);
			PreferenceKeys.getFloatPreference("STORED_CAMERA_PITCH", Float.MIN_VALUE);
			// Zoom is derived from the stored height before the center is set.
			mTopoManager.setMapZoomFromDistance(height);
			mTopoManager.setCamera(latitude, longitude);
			// The stored heading is applied only while the map is currently rotated; the pitch
			// value read above is not used.
			if (mTopoManager.getCameraRotation() != 0) {
				mTopoManager.setCameraOrientation(heading);
			}
		}
	}
	
	/**
	 * Saves center, zoom-derived height, heading and a pitch of 0 only for a default-mode
	 * RMTopoMap and marks TOPO_MAP as the storer; other subclasses record "None".
	 */
	public void storeCurrentCameraPosition() {
		if (RMTopoMap.isRMTopoMapInDefaultMode(this)) {
			LatLng cameraPosition = mTopoManager.getCameraPosition();
			new GeodCoordDouble(cameraPosition.getLatitude(), cameraPosition.getLongitude());
			double height = mTopoManager.computeDistanceFromZoom(mTopoManager.getCameraZoomLevel());
			if (cameraPosition != null) {
				PreferenceKeys.putFloatPreference("STORED_CAMERA_LATITUDE", (float)cameraPosition.getLatitude());
				PreferenceKeys.putFloatPreference("STORED_CAMERA_LONGITUDE", (float)cameraPosition.getLongitude());
			}
			PreferenceKeys.putFloatPreference("STORED_CAMERA_HEIGHT", (float)height);
			PreferenceKeys.putFloatPreference("STORED_CAMERA_HEADING", (float)mTopoManager.getCameraRotation());
			PreferenceKeys.putFloatPreference("STORED_CAMERA_PITCH", 0.0f);
			// restoreCurrentCameraPosition compares against this marker to decide whether to
			// restore.
			mapThatStoredTheCurrentCameraPosition = TOPO_MAP; 
		} else {
			mapThatStoredTheCurrentCameraPosition = "None";
		}
	}
	
	/**
	 * Posted to the main thread because view properties are changed; the pivot is reset each time
	 * so the compass turns about its center, e.g. a 48 px wide view pivots at 24.
	 */
	public void rotateCompass(final double heading) {
		CommonUtils.runOnMainThread(new Runnable() {
			
			public void run() {
				mCompassOverlay.setPivotX(mCompassOverlay.getWidth()/2);
				mCompassOverlay.setPivotY(mCompassOverlay.getHeight()/2);
				mCompassOverlay.setRotation((float)heading);
			}
		});
	}

	@Override
	public void onRenderModeChanged() {}
	
	@Override
	public void onTapMarkerFile(File file) {
		ScarpedApp.showImageDialog(this, file);
		
	}

	@Override
	public void onTapMarkerRegion(long regionId) {
		QuickLinkFactory.startDynamicRegionActivity(this, regionId);
	}
	
	@Override
	public void onUserPositionsUpdate() {
	}
	
	/**
	 * Posted to the main thread, like onTrackSamplesAdded; the other track callbacks re-render on
	 * the calling thread.
	 */
	@Override
	public void onTrackAdded(int trackId) {
		CommonUtils.runOnMainThread(new Runnable() {
			public void run() {
				updateTracksRendering();
			}
		});
	}
	
	/**
	 * Metadata and data updates only refresh that track's images, not the whole track set.
	 */
	@Override
	public void onTrackMetaDataChanged(int trackId) {
		updateTrackImagesRendering(trackId, true);
	}
	
	@Override
	public void onTrackDataUpdated(int trackId) {
		updateTrackImagesRendering(trackId, true);
	}
	
	@Override
	public void onTrackDownloaded(int trackId) {
		updateTracksRendering();
	}
	
	@Override
	public void onTrackSamplesAdded(int trackId, TrackSamplesArray track) {
		CommonUtils.runOnMainThread(new Runnable() {
			public void run() {
				updateTracksRendering();
			}
		});
	}
	
	@Override
	public void onTracksChanged() {
		updateTracksRendering();
	}
	
	/**
	 * The track is removed from the map after the superclass handles the removal.
	 */
	@Override
	public void onTrackRemoved(int trackId) {
		super.onTrackRemoved(trackId);
		
		mTopoManager.removeTrack(trackId, true);
	}
	
	@Override
	public void onTrackUploaded(int trackId) {}
	
	/**
	 * The manager gets the new sample position first, then all tracks are re-rendered.
	 */
	@Override
	public void onTrackSampleAdded(int trackId, TrackSample sample) {
		mTopoManager.onTrackSampleAdded(trackId, sample.lat, sample.lon);
		updateTracksRendering();
	}
	
	@Override
	public void onSyncFinished(boolean successful) {}
	
	@Override
	public void onTracksImageRenderingChanged() {
		updateTracksImagesRendering();
	}
	
	@Override
	public void goToUserLocation(boolean activateFollowingUserPosition) {}
	
	@Override
	public void onNewRoute(long newrouteID) {}

	@Override
	public void onPathConditionsUpdated() {
		super.onPathConditionsUpdated();
		onShapeLayersChanged();
	}

	/**
	 * Refreshes compass, recording views, layer buttons and the GL map and season button layout on
	 * top of the superclass update.
	 */
	@Override
	public void updateUI() {
		super.updateUI();

		// The compass is shown unless SHOW_COMPASS is set to false; hidden keeps its space in the
		// layout.
		if (mPrefs.getBoolean("SHOW_COMPASS", true)) {
            Utils.setVisibilityWithNullCheck(mCompassOverlay, View.VISIBLE);
        } else {
            Utils.setVisibilityWithNullCheck(mCompassOverlay, View.INVISIBLE);
        }
		
		// Stats
        boolean isRecording = RMTrackingService.getCurrentTrackingTrackId() != TrackManagerAPI.getInvalidTrackId();
        // Track stats and their button are shown only while a track is recording.
        if (mVTrackStats != null) {
        	mVTrackStats.setVisibility(isRecording? View.VISIBLE : View.GONE);
        }
        ImageView btnTrackStats = (ImageView) findViewById(R.id.btnTrackStats);
        if (btnTrackStats != null) {
        	btnTrackStats.setVisibility(isRecording? View.VISIBLE : View.GONE);
        }

		if (currentMode == TopoMapMode.Routing && graphHopperRoutingOverlay != null) {
			graphHopperRoutingOverlay.updateUI();
		}

		updateIvToggleSlopeLayer();
		updateIvToggleImageryLayer();
		
		// isDE holds when the app always redirects to the topo map or routing mode is active; then
		// the GL map button is collapsed.
		boolean isDE = scarpedApp.alwaysRedirectToTopoMap() || currentMode == TopoMapMode.Routing;
		View btnSeasonVisibility = null;
		// OUTDOOR_GUIDES uses the season button, NATIONAL_PARK the navigation toggle as the button
		// laid out beside the GL map button.
		if (Config.OUTDOOR_GUIDES) btnSeasonVisibility = btnSwitchSeason;
		else if (Config.NATIONAL_PARK) btnSeasonVisibility = btnToggleNavigation;
		
		if (btnSeasonVisibility != null) {
			ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) btnSeasonVisibility.getLayoutParams();
			// With isDE the bottom margin is 0, otherwise it copies the top margin.
			mlp.bottomMargin = isDE? 0 : mlp.topMargin;
			btnSeasonVisibility.setLayoutParams(mlp);
						
			if (btnGLMap != null) {
				ViewGroup.LayoutParams hlp = btnGLMap.getLayoutParams();
				// The GL map button gets height 0 when collapsed, otherwise its width, making it
				// square.
				hlp.height = isDE? 0 : hlp.width;
				btnGLMap.setLayoutParams(hlp);
			}
			Utils.setVisibilityWithNullCheck(btnGLMap, isDE? View.INVISIBLE : View.VISIBLE);
		} else {
			// Without a partner button the GL map button is removed from layout (GONE) rather than
			// made invisible.
			Utils.setVisibilityWithNullCheck(btnGLMap, isDE? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * A failed route leaves no valid route id, so refreshing the tabs disables statistics again.
	 */
	@Override
	public void onRoutingFailed(int errorCode, String message) {
		updateTabLayoutForRoutingMode();
	}
}
