/*
 * Runs the interactive terrain map screen. It embeds a GLView for the rendered 3D or 2D map and
 * inflates a layer of controls over it. Those controls are wired to the shared navigation,
 * renderer, region, geo-processing and shape APIs that it takes from ScarpedApp. initialize builds
 * the views once. Each onResume reads intent extras (routing, SOS, panorama, layers, camera
 * resets) and registers listeners, sensors and the wake lock, and onPause saves the camera and
 * undoes those registrations. The intent also holds mode state, such as PHONE_TO_CAMERA_MODE or
 * INPUT_COORDINATE_ON_MAP_MODE, which methods set, read and remove, and updateUI derives
 * visibility from it; renderer work goes through mGLView.queueEvent or ScarpedApp.runOnGLView, and
 * view changes go back through runOnUiThread or CommonUtils.runOnMainThread.
 */
package de.jalmetix.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.PopupMenu;

import de.jalmetix.interfaces.IActivateRegionSyncSizeGetter;
import de.jalmetix.interfaces.ICallbackFollowUserPos;
import de.jalmetix.interfaces.IConnectionChangeListener;
import de.jalmetix.interfaces.IRMMapView;
import de.jalmetix.interfaces.IShapeSearchActivity;
import de.jalmetix.interfaces.ITapListener;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.GeoProcessingAPI;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.MenuEntry;
import de.jalmetix.scarpedAPI.MenuListing;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI;
import de.jalmetix.scarpedAPI.RegionSelectionDestination;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.TerrainCoordinates;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.Vector4f;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.ActivateRegionSyncSizeUtils;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.BalloonOverlayView;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.GLView;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMBaseObject;
import de.jalmetix.utils.RMFlyToListener;
import de.jalmetix.utils.RMFlyToTask;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TakeMapViewScreenshot;
import de.jalmetix.utils.TaskCompletionDelegate;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.YawPitchRollProvider;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

public class RMMapView extends RMGenericMapActivity implements View.OnTouchListener, LocationListener, IConnectionChangeListener, PopupMenu.OnMenuItemClickListener, IRMMapView, ICallbackFollowUserPos, ITapListener, YawPitchRollProvider.ChangeEventListener, IActivateRegionSyncSizeGetter, IShapeSearchActivity
{
	/**
	 * Bundle keys used by actionConfirmCoordinateInput to pass the tapped latitude and longitude
	 * to the coordinates input activity; they are only put when a point has been tapped.
	 */
	public static final String CoordinatesInput_Latitude = "COORDINATES_INPUT_LATITUDE";
	public static final String CoordinatesInput_Longitude = "COORDINATES_INPUT_LONGITUDE";
	/**
	 * Shape id of the temporary pin placed at a tapped input coordinate; onStop and
	 * actionConfirmCoordinateInput remove that same id, so the pin does not outlive the input
	 * session.
	 */
	public static final int TempMarkerId = 84184594;

	private final String TAG = "RMMapView";

    /**
     * Static, so the value outlives this activity instance; initialize sets it to true for users
     * who are neither pro nor have full features activated.
     */
    private static boolean mGPSDialogShown = false;

	/**
	 * The shown flag is static, so it outlives a single activity instance. The dialog belongs to this instance.
	 */
	private Dialog mOfflineDialog = null;
	/**
	 * Set once the offline dialog has been shown and cleared on every connection callback, so the
	 * dialog appears at most once per offline period, even across new instances.
	 */
	private static boolean mDidShowOfflineDialog = false;

	/**
	 * Deco layer names passed to dynamicRegionsAPI.setDecoLayer; each toggle action switches to
	 * DecoLayerNone when its own layer is current, so at most one of the three is active.
	 */
	private static final String DecoLayerNone = "";
	private static final String DecoLayerRoads = "roads-tms";
	private static final String DecoLayerSlopes = "slopes-tms";
	private static final String DecoLayerAerial = "aerial-tms";

	protected MenuItem mMapViewMenuItem2D = null;
	protected MenuItem mMapViewMenuItem3D = null;
	/**
	 * 3D flag: loaded from the MAP_VIEW_IN_3D preference, overridden by the intent extra of the
	 * same name, and flipped by toggleMapRendering and switchABSMapMode.
	 */
	private boolean mIs3D;
	private ToggleButton mNavigationButton;

	private NavigationAPI mNavigationAPI;
	private TrackManagerAPI mTrackManagerAPI;
	private GeoProcessingAPI mGeoProcessingAPI;
	private DynamicRegionsAPI mDynamicRegionsAPI;

	private View mBackgroundContentFrame;

	private static RMFlyToListener mFlyToListener = null;

    private View grpLoadRegion;
    private View grpLoadRegionExpanded;
    private TextView tvLoadRegionName;
    private TextView tvLoadRegionSize;

    /**
     * Static, so in BERGWACHT builds the initial camera target is applied only once per process,
     * the first time a valid user position exists.
     */
    private static boolean initialBergwachtPositionWasSet = false;

    @Override
    public void drawFrameFinished(boolean hasStreamingDataToLoad) {
        ScarpedApp.updateCircleProgress(hasStreamingDataToLoad,
                mStreamingProgress, mStreamingProgressRunning,
                mStreamingViewGroup, mStreamingNoInternetWarning);

        updateSwitchToAdjacentRegionButton();
    }

    /**
     * Last valid point tapped in input-coordinates mode; null until a tap hits the terrain, in
     * which case actionConfirmCoordinateInput sends an empty bundle.
     */
    private GeodCoordDouble mInputCoordinates = null;

    private View mStreamingNoInternetWarning;

    private ImageView mStreamingProgress;
    private ImageView mStreamingProgressRunning;

    private View mStreamingViewGroup;

	/**
	 * Static panel state shared by all instances; the initialized flag makes the collapsed
	 * BERGWACHT default apply only once, after which the user's last toggle is kept.
	 */
	private static boolean navigationPanelExpanded = true;
	private static boolean navigationPanelExpandedInitialized = false;
	private RMExpandableLayout elNavigationPanel;
	private View grpNavigationPanel;
	private View btnToggleNavigationPanel;

    private TextView tvSOSLat, tvSOSLon;
    private View SOSOverlay;
    private ImageView ivCloseButtonSOS;
    @Override
	public Rect getDisplayRect()
	{
		return mDisplayRect;
	}

	@Override
	public void setDisplayRect(Rect rect)
	{
		this.mDisplayRect = rect;
	}


	public GLView getGLView()
	{
		return mGLView;
	}

	private GLView mGLView;
	/**
	 * Created empty in initialize; other code reads and replaces it through getDisplayRect and
	 * setDisplayRect.
	 */
	public Rect mDisplayRect;

	@Override
	public void onSeasonChanged(boolean isWinterStyle) {
		super.onSeasonChanged(isWinterStyle);
		onRegionChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Set before super.onCreate, so the base class already sees rotation allowed while it
		// creates the activity.
		forceAllowRotation = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initialize(Bundle savedInstanceState)
	{
		// Logs the instance hash; finalize logs the same hash when the instance is collected.
		Log.d(TAG, new Date().toString() + ": Created " + hashCode());

		super.initialize(savedInstanceState);

		Intent startingIntent = getIntent();
		String strLinkType = startingIntent.getStringExtra("LINK_TYPE");
		// Without a LINK_TYPE the intent is marked as a generic map view in 3D; onResume later
		// replaces that generic link type with the concrete 2D or 3D one.
		if(strLinkType == null)
		{
			getIntent().putExtra("LINK_TYPE", QuickLinkFactory.IntentActionMapView);
			getIntent().putExtra("MAP_VIEW_IN_3D", true);
		}

		mActionItemViewRes = R.layout.tabwidget_tab_icon_map;

		ScarpedApplication scarpedApp = ScarpedApp.getInstance().getScarpedApp();
		mNavigationAPI = scarpedApp.getNavigationAPI();
		mTrackManagerAPI = scarpedApp.getTrackManagerAPI();
		mGeoProcessingAPI = scarpedApp.getGeoProcessingAPI();
		mDynamicRegionsAPI = scarpedApp.getDynamicRegionsAPI();

		// In BERGWACHT builds the first valid user position outside transition mode becomes the
		// camera target and is stored at once; storing marks GL_MAP as the last writer, so the
		// restore call below leaves this position alone.
		if (Config.BERGWACHT && !initialBergwachtPositionWasSet)
        {
            GeodCoordDouble userPosition = navigationAPI.getUserPosition();
            if (navigationAPI.getCurrentNavigationMode() != NavigationAPI.NavigationMode.TransitionMode &&
                navigationAPI.isValidUserPosition(userPosition))
            {
                navigationAPI.setCameraTarget(
                        Utils.convertToGeodCoordFloat(userPosition),
                        1000, 1000, 0, (float)(Math.PI / 4)
                );
                storeCurrentCameraPosition();
                initialBergwachtPositionWasSet = true;
            }
        }

		// Collapses the navigation panel by default in BERGWACHT builds, once per process.
		if (Config.BERGWACHT && !navigationPanelExpandedInitialized)
        {
            navigationPanelExpanded = false;
            navigationPanelExpandedInitialized = true;
        }

		// Restores a camera saved by another map type; it does nothing when this map type saved it
		// last.
		restoreCurrentCameraPosition();

        if(!ScarpedApp.getInstance().isPro() && !ScarpedApp.getInstance().fullFeaturesActivated())
            mGPSDialogShown = true;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// The saved 2D/3D choice is the default, and an intent extra that differs flips it and is
		// committed as the new default. Example: saved true, extra false gives mIs3D false and
		// stores false.
		mIs3D = prefs.getBoolean("MAP_VIEW_IN_3D", true);
		if (startingIntent.getBooleanExtra("MAP_VIEW_IN_3D", mIs3D) != mIs3D)
		{	// Toggle view
			mIs3D = !mIs3D;
			// Store as default
			prefs.edit().putBoolean("MAP_VIEW_IN_3D", mIs3D).commit();
		}

        // When no dynamic regions are defined, every offline coverage is enabled, by index from 0
        // to getCoverageCount() - 1.
        if (ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI().getRegionCount() == 0) {
            OfflineCoverageAPI coverageAPI = ScarpedApp.getInstance().getScarpedApp().getOfflineCoverageAPI();
            for (long i = 0; i < coverageAPI.getCoverageCount(); ++i) {
                coverageAPI.enableCoverage(i);
            }
        }

		// Set up GLView
		mGLView = new GLView(this, mIs3D, this);

		// Starts empty and is replaced later through setDisplayRect.
		mDisplayRect = new Rect();

		// Embed the GL view into the background content frame if it is a RelativeLayout,
		// otherwise use it as content view.
		if (Config.SKIAMADE)
			mBackgroundContentFrame = findViewById(R.id.content_frame);
		else
			mBackgroundContentFrame = findViewById(R.id.background_content_frame);
		// The control overlay is inflated without a parent and added after the GL view in both
		// branches, so it is drawn on top of the map.
		View overlayView = RMLayoutInflater.from(this).inflate(R.layout.rm_map_view_controls, null);

		if (mBackgroundContentFrame instanceof RelativeLayout)
		{
			RelativeLayout.LayoutParams luLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			mGLView.setLayoutParams(luLayoutParams);

			ViewGroup mBackgroundContentFrameRel = (ViewGroup) mBackgroundContentFrame;
			mBackgroundContentFrameRel.addView(mGLView);
			mBackgroundContentFrameRel.addView(overlayView);
		}
        else
		{
			setContentView(mGLView);
			addContentView(overlayView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}

		// The crosshair starts fully transparent; resetCrosshairVisibility briefly shows it when
		// the navigation buttons move the camera.
		ivCrosshair = (ImageView) findViewById(R.id.ivCrosshair);
		if (ivCrosshair != null)
			ivCrosshair.setAlpha(0.0f);

		btnToggle2D3D = (TextView) findViewById(R.id.btnToggle2D3D);
		btnSwitchSeason = (ImageView) findViewById(R.id.switch_season);

		mGrpCoordinatesInput = (ViewGroup) findViewById(R.id.grpCoordinatesInput);
		mTvCoordinatesInputCoords = (TextView) findViewById(R.id.inputCoordinateCoords);
		mBtnCoordinatesInputConfirm = (Button) findViewById(R.id.inputCoordinateConfirm);

		Configuration config = getResources().getConfiguration();
		mGLView.updateCompassPos(config.orientation);

		// SHAPE_ID names the shape whose balloon should be shown; any exception from the cast or
		// from setLastPOIid is only printed, so initialization continues.
		try {
			mGLView.setLastPOIid((BigInteger) getIntent().getSerializableExtra("SHAPE_ID"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		ViewGroup mapControlContainer = (ViewGroup) findViewById(R.id.mapControlContainer);

		// The balloon overlay starts invisible and gets the map control container's size when that
		// container exists; otherwise it gets the display size and is added straight to the
		// window.
		BalloonOverlayView balloonOverlay = new BalloonOverlayView(this, 0);
		balloonOverlay.setVisibility(View.INVISIBLE);

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		if (mapControlContainer != null) {
			balloonOverlay.setScreenDim(mapControlContainer.getWidth(), mapControlContainer.getHeight());
			mapControlContainer.addView(balloonOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			balloonOverlay.setScreenDim(metrics.widthPixels, metrics.heightPixels);
			getWindow().addContentView(balloonOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mGLView.setBalloonOverlay(balloonOverlay);

		// Keep position information
		mVGCameraPosHeight = findViewById(R.id.trCamPosHeight);
		mCameraPosHeightTextView = (TextView) findViewById(R.id.cameraPosHeightValue);

		onUserPositionUpdated();

		mVGYawPitch = findViewById(R.id.trYawPitch);

		mTVYaw = (TextView) findViewById(R.id.tvYaw);
		mTVPitch = (TextView) findViewById(R.id.tvPitch);

		mCompassOverlay = findViewById(R.id.compass_overlay);
		// Tapping the compass first leaves follow-user mode (followUserPos(false, ...) only
		// toggles when it is active), then hides any POI balloon, turns the camera north and
		// requests a redraw on the GL view.
		mCompassOverlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				followUserPos(false, false);

				mGLView.queueEvent(new Runnable() {
					public void run() {
						mGLView.hidePOIInfo();
						// Align the camera to north
						mNavigationAPI.turnNorth();
						mGLView.requestRender();
					}
				});
			}
		});

		// After each layout pass the compass rectangle is measured on the UI thread and handed to
		// the renderer through queueEvent; with Config.COMPASS_ONLY_IN_UI the renderer is not
		// told, and onFrameDrawn rotates the view instead.
		mCompassOverlay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				if (!Config.COMPASS_ONLY_IN_UI) {
					final Rect pos = getCompassOverlayPosition();

					mGLView.queueEvent(new Runnable() {
						public void run() {
							mScarpedRendererAPI.setCompassPosition(pos.left, pos.top, pos.width(), pos.height());
						}
					});
				}
			}
		});

		mNavigationButton = (ToggleButton) findViewById(R.id.toggleNavigation);
		if (mNavigationButton != null) {
			// onTouch turns a release on this button into actionUserNavigationMode, while the
			// listener below pulls the checked state back to whether the mode is
			// FollowUserNavigation each time it changes.
			mNavigationButton.setOnTouchListener(this);
			mNavigationButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean arg1)
				{
					// Set the toggle button to what currently the navigation mode is.
					boolean isFollowUserPosEnabled = mNavigationAPI.getCurrentNavigationMode() == NavigationAPI.NavigationMode.FollowUserNavigation;
					// Re-checking only on a mismatch means the second setChecked call finds the
					// states equal and stops, so there is no endless listener loop.
					if (arg1 != isFollowUserPosEnabled)
						arg0.setChecked(isFollowUserPosEnabled);
				}
			});

            // Free users without full features get an invisible button that still takes its place
            // in the layout; onPostResume later sets it to GONE for the same users.
            if (!ScarpedApp.getInstance().isPro() && !ScarpedApp.getInstance().fullFeaturesActivated())
                mNavigationButton.setVisibility(View.INVISIBLE);
            else
			    mNavigationButton.setVisibility(View.VISIBLE);
		}

		mVTrackStats = findViewById(R.id.vTrackingStats);
        grpLoadRegion = findViewById(R.id.grpLoadRegion);
        grpLoadRegionExpanded = findViewById(R.id.grpLoadRegionExpanded);
        tvLoadRegionName = (TextView)findViewById(R.id.tvLoadRegionName);
        tvLoadRegionSize = (TextView)findViewById(R.id.tvLoadRegionSize);

		mBtnToggleSensorTypes = (Button) findViewById(R.id.btnToggleSensorTypes);

		mGrpPanorama = findViewById(R.id.grpPanorama);
		mBtnEndPanoramaMode = (Button) findViewById(R.id.btnEndPanoramaMode);
		mBtnPanoramaPositionSelectionMode = (Button) findViewById(R.id.btnConfirmPanoramaPosition);

		setupNavigationPanel();

		mVStopThemetour = findViewById(R.id.vStopThemetour);
		mBtnStopThemetour = (Button) findViewById(R.id.btnStopThemetour);

		mTextViewLookingForUserPos = (TextView) findViewById(R.id.TextLookingForUserPos);
		if(mTextViewLookingForUserPos != null)
			mTextViewLookingForUserPos.setVisibility(View.GONE);

        mStreamingProgress = (ImageView) findViewById(R.id.streamingProgress);
        mStreamingProgressRunning = (ImageView) findViewById(R.id.streamingProgressRunning);
        mStreamingViewGroup = (View) findViewById(R.id.streamingProgressGroup);
        mStreamingNoInternetWarning = (View) findViewById(R.id.streaming_no_internet_warning);
        // Called once with false so the streaming indicator starts in its idle state before the
        // first frame arrives.
        drawFrameFinished(false);

		// Remembers the main-menu entries for the 3D and 2D map; the type is the part of the link
		// type after its first colon, and a link type without a colon is compared whole because
		// indexOf returns -1. If several entries match, the last one wins.
		MenuListing mainMenuListing = ScarpedApp.getInstance().getScarpedApp().getMenuStructureAPI().getMainMenu();
		for (int i = 0; i < mainMenuListing.getMenuEntryCount(); i++) {
			MenuEntry entry = mainMenuListing.getMenuEntry(i);
			String linkType = entry.getLinkType();
			String type = linkType.substring(linkType.indexOf(":") + 1);
			if (type.equals("map3d")) {
				m3DEntry = entry;
			} else if (type.equals("map2d")) {
				m2DEntry = entry;
			}
		}

		updatePathConditionsViews();

		initMapOverlayViews();

		initDecoLayerButtons();

		// START_PANORAMA_MODE opens the position dialog once; the extra is removed so that a later
		// read of the intent does not show it again.
		if(startingIntent.getBooleanExtra("START_PANORAMA_MODE", false))
		{
			showPanoramaChoosePosDialog();

			getIntent().removeExtra("START_PANORAMA_MODE");
		}
	}

	/**
	 * Main-menu entries found in initialize for the 3D and 2D map; each stays null when the menu
	 * has no such entry.
	 */
	private MenuEntry m3DEntry;
	private MenuEntry m2DEntry;

	@Override
	protected void finalize() throws Throwable {
		Log.d(TAG, new Date().toString() + ": Finalized " + hashCode());
		super.finalize();
	}

	private ImageView btnToggleRoadsLayer;
	private ImageView btnToggleSlopesLayer;
	private ImageView btnToggleAerialLayer;
	private ImageView ivSlopesLayerLegend;
	private ImageView btnSwitchSeason;

	@Override
	protected void enabledItem(int featureId, boolean initial)
	{
		super.enabledItem(featureId, initial);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);

		// set items always in action bar
		for(int i =0; i <menu.size(); i++) {
			menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}

		return result;
	}

	@Override
	protected void onDestroy()
	{
		// A dialog that is still showing is dismissed before the activity goes, so its window is
		// not leaked.
		if (mOfflineDialog != null && mOfflineDialog.isShowing())
			mOfflineDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Rebuilds the camera from the five stored preferences; it is static so callers can use it
	 * without a map instance, and it relies on the same keys storeCurrentCameraPosition writes.
	 */
	public static void restoreCurrentCameraPosition()
	{
		// Nothing to restore if the position was stored by this map type
		if (GL_MAP.equals(mapThatStoredTheCurrentCameraPosition))
			return;

		// Check first if we have a valid stored camera.
		float defaultFloat = Float.MIN_VALUE;

		// Read here but not used in the restore decision; the current renderer mode is checked
		// below instead.
		boolean b2DModeEnabled = PreferenceKeys.getBooleanPreference("STORED_CAMERA_IS_2D_ENABLED", false);

		float CameraLatitude = PreferenceKeys.getFloatPreference("STORED_CAMERA_LATITUDE", defaultFloat);
		float CameraLongitude = PreferenceKeys.getFloatPreference("STORED_CAMERA_LONGITUDE", defaultFloat);
		float CameraHeight = PreferenceKeys.getFloatPreference("STORED_CAMERA_HEIGHT", defaultFloat);
		float CameraHeading = PreferenceKeys.getFloatPreference("STORED_CAMERA_HEADING", defaultFloat);
		float CameraPitch = PreferenceKeys.getFloatPreference("STORED_CAMERA_PITCH", defaultFloat);

		// Float.MIN_VALUE is the fallback for every missing key, so if any of the five values was
		// never stored the restore is skipped.
		if(defaultFloat == CameraLatitude
				|| defaultFloat == CameraLongitude
				|| defaultFloat == CameraHeight
				|| defaultFloat == CameraHeading
				|| defaultFloat == CameraPitch)
			return;

		// The heading is stored in degrees and turned back into radians; for example 90 becomes
		// about 1.5708.
		float heading = CameraHeading / 180.0f * 3.1415927f;

		NavigationAPI navigationAPI = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();
		ScarpedRendererAPI scarpedRendererAPI = ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI();
		GeoProcessingAPI geoProcessingAPI = ScarpedApp.getInstance().getScarpedApp().getGeoProcessingAPI();

		GeodCoordFloat geoCoordFloat = new GeodCoordFloat(CameraLatitude, CameraLongitude);
		GeodCoordDouble geoCoordDouble = Utils.convertToGeodCoordDouble(geoCoordFloat);

		// Reject stored camera positions that are not a valid user position.
		if (!navigationAPI.isValidUserPosition(geoCoordDouble))
			return;

		float height;
		float terrainHeight[] = new float[1];

		// In 2D the stored absolute height is made relative to the terrain sample, for example
		// 2500 over terrain at 1800 gives 700; in 3D it is raised to at least the terrain height,
		// for example 1500 over 1800 gives 1800.
		if (scarpedRendererAPI.is2DMapRenderingEnabled())
		{
			geoProcessingAPI.getHeightFieldSample(geoCoordFloat, terrainHeight, false);
			height = CameraHeight - terrainHeight[0];
		}
		else
		{
			geoProcessingAPI.getHeightFieldSample(geoCoordFloat, terrainHeight, true);
			height = Math.max(CameraHeight, terrainHeight[0]);
		}

		navigationAPI.setCamera(geoCoordFloat, height, heading, CameraPitch);
		navigationAPI.handleVirtualUserPositionCollision();
	}

	/**
	 * Saves the virtual user position, height, pitch, heading and 2D flag, then records GL_MAP as
	 * the writer so restoreCurrentCameraPosition skips its own saves.
	 */
	public static void storeCurrentCameraPosition()
	{
		NavigationAPI navigationAPI = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();
		ScarpedRendererAPI scarpedRendererAPI = ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI();

		// If the camera position cannot be determined, the old camera position stays in the preferences.
		GeodCoordDouble geoCoordDouble = navigationAPI.getVirtualUserPosition();
		double CameraHeight = navigationAPI.getVirtualUserPositionHeight();
		float CameraPitch = navigationAPI.getPitch();
		float CameraHeading = navigationAPI.getHeading();

		PreferenceKeys.putBooleanPreference("STORED_CAMERA_IS_2D_ENABLED", scarpedRendererAPI.is2DMapRenderingEnabled());

		// Without a position, only latitude and longitude keep their old values; height, heading,
		// pitch and the 2D flag are still overwritten.
		if(geoCoordDouble != null)
		{
			PreferenceKeys.putFloatPreference("STORED_CAMERA_LATITUDE", (float)geoCoordDouble.getLat());
			PreferenceKeys.putFloatPreference("STORED_CAMERA_LONGITUDE", (float)geoCoordDouble.getLon());
		}

		PreferenceKeys.putFloatPreference("STORED_CAMERA_HEIGHT", (float)CameraHeight);

		// Store the heading in degrees.
		float headingDeg = CameraHeading / 3.1415927f * 180.0f;
		// Heading goes from radians to degrees before storing; for example π/2 becomes 90.
		PreferenceKeys.putFloatPreference("STORED_CAMERA_HEADING", headingDeg);

		PreferenceKeys.putFloatPreference("STORED_CAMERA_PITCH", CameraPitch);

		mapThatStoredTheCurrentCameraPosition = GL_MAP;
	}

    /**
     * Flips the expanded load-region details between VISIBLE and GONE; any other state, such as
     * INVISIBLE, becomes VISIBLE.
     */
    public void actionToggleGrpLoadRegionExpanded(View v)
    {
        if (grpLoadRegionExpanded != null)
        {
            if (grpLoadRegionExpanded.getVisibility() == View.VISIBLE)
                grpLoadRegionExpanded.setVisibility(View.GONE);
            else
                grpLoadRegionExpanded.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Region offered by the load-region button, or DynamicRegionsAPI.getInvalidRegionIndex() when
     * there is none; it is compared with its previous value to detect a change.
     */
    private long mAdjacentRegionIndex;

    /**
     * Picks the region under the camera that is not the active one. Example: containing [7, 3]
     * with active 3 gives invalid because the camera is still inside the active region; with
     * active 5 it gives 7; an empty list gives invalid.
     */
    private void updateAdjacentRegionIndex() {
        GeodCoordDouble virtualUserPosition = mNavigationAPI.getVirtualUserPosition();

        UIntArray containingRegions = mDynamicRegionsAPI.getContainingRegions(
                Utils.convertToGeodCoordFloat(virtualUserPosition));

        if (!containingRegions.isEmpty()) {
            boolean insideCurrentRegion = false;
            for (int i = 0; i < containingRegions.size(); ++i) {
                if (mDynamicRegionsAPI.getActiveRegion() == containingRegions.get(i)) {
                    insideCurrentRegion = true;
                    break;
                }
            }
            if (insideCurrentRegion) {
                mAdjacentRegionIndex = DynamicRegionsAPI.getInvalidRegionIndex();
                return;
            }
        }

        // When a non-empty list reaches this point, none of its entries equals the active region,
        // so the first containing region is taken.
        if (!containingRegions.isEmpty() &&
                containingRegions.get(0) != mDynamicRegionsAPI.getActiveRegion()) {
            mAdjacentRegionIndex = containingRegions.get(0);
        }
        else {
            mAdjacentRegionIndex = DynamicRegionsAPI.getInvalidRegionIndex();
        }
    }

    /**
     * Sync sizes come back asynchronously for any region that was requested; only the result for
     * the currently offered region restyles the button, and that restyling runs on the UI thread.
     */
    @Override
    public void onActivateRegionSyncSizeResult(
            long regionId, boolean isCached, long estimatedSize) {
        if (regionId == mAdjacentRegionIndex) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateSwitchToAdjacentRegionButtonStyle();
                }
            });
        }
    }

    @Override
    public void onShowPOIBalloon() {
        // While the search group is visible a balloon that was just opened is hidden again, so it
        // cannot cover the search results.
        if (mGrpSearch != null && mGrpSearch.getVisibility() == View.VISIBLE) {
            // hide the balloon while the search group is shown
            mGLView.hidePOIInfo();
        }
    }

    /**
     * Hides the load-region group above a virtual position height of 50000. Below it, the group is
     * shown whenever an adjacent region exists, and a new region also fetches its size.
     */
    private void updateSwitchToAdjacentRegionButton() {
        if (grpLoadRegion != null) {
            if (navigationAPI.getVirtualUserPositionHeight() > 50000) {
                grpLoadRegion.setVisibility(View.GONE);
            }
            else {
                long prevAdjacentRegionIndex = mAdjacentRegionIndex;

                updateAdjacentRegionIndex();
                if (mAdjacentRegionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
                    grpLoadRegion.setVisibility(View.VISIBLE);
                    // A newly found region opens the details group again, even if the user
                    // collapsed it for the previous one.
                    if (mAdjacentRegionIndex != prevAdjacentRegionIndex)
                        Utils.setVisibilityWithNullCheck(grpLoadRegionExpanded,View.VISIBLE);
                }
                else {
                    grpLoadRegion.setVisibility(View.GONE);
                }
                // On a change to a valid region its size is requested asynchronously and the
                // button is styled at once from the cached size; the fresh size arrives later
                // through onActivateRegionSyncSizeResult.
                if (mAdjacentRegionIndex != prevAdjacentRegionIndex &&
                        mAdjacentRegionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {

                    ActivateRegionSyncSizeUtils.getSyncSizeForRegionAsync(mAdjacentRegionIndex);

                    updateSwitchToAdjacentRegionButtonStyle();
                }
            }
        }
    }

    /**
     * The cached sync size is looked up by the region index as a string; the message key is
     * "generic_activate_region_message_" plus the region style, or plus "summer" when no region is
     * offered.
     */
    private void updateSwitchToAdjacentRegionButtonStyle() {
        long syncSize = PreferenceKeys.get(
                PreferenceKeys.LastSyncSizeForRegionIndex,
                Long.toString(mAdjacentRegionIndex));

        String season = "summer";

        if (mAdjacentRegionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
            season = mDynamicRegionsAPI.getRegionStyle(mAdjacentRegionIndex);
        }

        Utils.setTextWithNullCheck(tvLoadRegionName, CommonUtils.translateString(
                "generic_activate_region_message_" + season));

        // Only a positive size is shown, as the integer value of CommonUtils.DisplayableSize
        // followed by its unit; zero or less hides the size text.
        if (syncSize > 0) {
            CommonUtils.DisplayableSize displayableSize = new CommonUtils.DisplayableSize(
                    new BigInteger(Long.toString(syncSize)));

            if (tvLoadRegionSize != null) {
                tvLoadRegionSize.setText(
                        Integer.toString(displayableSize.value) + displayableSize.unit);
                tvLoadRegionSize.setVisibility(View.VISIBLE);
            }
        } else {
            Utils.setVisibilityWithNullCheck(tvLoadRegionSize, View.GONE);
        }
    }

    public void actionSwitchToAdjacentRegion(View v)
    {
        // Switches only to a valid region other than the active one; after the switch completes,
        // onRegionChanged refreshes searches and panorama state.
        if (mAdjacentRegionIndex != DynamicRegionsAPI.getInvalidRegionIndex() &&
            mAdjacentRegionIndex != mDynamicRegionsAPI.getActiveRegion()) {
            selectRegion(
                mAdjacentRegionIndex,
                true,
                true,
                new TaskCompletionDelegate() {
                    @Override
                    public void onTaskCompleted(AsyncTask<?, ?, ?> task) {
                        RMMapView.this.onRegionChanged();
                    }
            });
        }
    }

	public void actionToggleDecoLayerSlopes(View v)
	{
		String currentDecoLayer = dynamicRegionsAPI.getDecoLayer();
		// Turning slopes off is always possible, but users without pro go to subscription
		// management instead of having the layer turned on.
		if (DecoLayerSlopes.equals(currentDecoLayer))
			setDecoLayer(DecoLayerNone);
		else {
            if (!scarpedApp.isPro()) {
                this.actionManageSubscriptionsImplicit(null);
                return;
            }
			setDecoLayer(DecoLayerSlopes);
		}
	}

	public void actionToggleDecoLayerRoads(View v)
	{
		String currentDecoLayer = dynamicRegionsAPI.getDecoLayer();
		setDecoLayer(DecoLayerRoads.equals(currentDecoLayer) ? DecoLayerNone : DecoLayerRoads);
	}

	/**
	 * Same toggle pattern as roads: the aerial layer is replaced by DecoLayerNone when it is
	 * current, and otherwise made current.
	 */
	public void actionToggleDecoLayerAerial(View v)
	{
		String currentDecoLayer = dynamicRegionsAPI.getDecoLayer();
		setDecoLayer(DecoLayerAerial.equals(currentDecoLayer) ? DecoLayerNone : DecoLayerAerial);
	}



	/**
	 * Looks up the three layer buttons and the slopes legend; any view missing from the layout
	 * stays null.
	 */
	private void initDecoLayerButtons()
	{
		btnToggleRoadsLayer = (ImageView)findViewById(R.id.btnToggleRoadsLayer);
		btnToggleSlopesLayer = (ImageView)findViewById(R.id.btnToggleSlopesLayer);
		btnToggleAerialLayer = (ImageView)findViewById(R.id.btnToggleAerialLayer);
		ivSlopesLayerLegend = (ImageView)findViewById(R.id.ivSlopesLayerLegend);
	}

	/**
	 * Applies a deco layer and syncs the button icons and slopes legend with it. The layer is set
	 * and a redraw requested only when the value changes.
	 */
	private void setDecoLayer(String layer)
	{
		// We do not need to set the deco layer again.
		if(!dynamicRegionsAPI.getDecoLayer().equals(layer))
		{
			dynamicRegionsAPI.setDecoLayer(layer);
			ScarpedApp.runOnGLView(new Runnable() {
				@Override public void run() {
					if( null!=mGLView ) mGLView.requestRender();
				}
			});
		}

		// The icons are refreshed on every call, even without a change, so updateUI can pass the
		// current layer just to sync the buttons.
		Utils.loadImage(btnToggleRoadsLayer, DecoLayerRoads.equals(layer) ? "icon_layer_roads_highlight.png" : "icon_layer_roads.png");
		Utils.loadImage(btnToggleSlopesLayer, DecoLayerSlopes.equals(layer) ? "icon_inclination_highlight.png" : "icon_inclination.png");
		Utils.loadImage(btnToggleAerialLayer, DecoLayerAerial.equals(layer) ? "icon_layer_aerial_highlight.png" : "icon_layer_aerial.png");

		Utils.setVisibilityWithNullCheck(ivSlopesLayerLegend, DecoLayerSlopes.equals(layer) ? View.VISIBLE : View.GONE);
	}

	/**
	 * Performs one step of camera movement for a held navigation button. Ids other than the six
	 * navigation buttons return without any effect.
	 */
	private void onNavigationButtonPressed(int id)
	{
		Log.e(TAG, "Pressed: " + id);
		if (id == R.id.btnNavigationRight || id == R.id.btnNavigationLeft)
		{
            // With the new gestures left/right is a horizontal drag of ∓5 and up/down a vertical
            // drag of ∓5; otherwise left/right is a two-finger rotate of ±0.01 and up/down a
            // two-finger drag of ±10.
            if (ScarpedApp.shouldUseNewMapGestures())
                mNavigationAPI.submitDragGesture(0, 0, (id == R.id.btnNavigationRight) ? -5 : 5, 0);
			else
			    mNavigationAPI.submitTwoFingerRotateGesture(0, 0, 0f, (id == R.id.btnNavigationRight) ? -0.01f : 0.01f);
		}
		else if (id == R.id.btnNavigationUp || id == R.id.btnNavigationDown)
		{
            if (ScarpedApp.shouldUseNewMapGestures())
                mNavigationAPI.submitDragGesture(0, 0, 0, (id == R.id.btnNavigationUp) ? -5 : 5);
            else
			    mNavigationAPI.submitTwoFingerDragGesture(0, 0, 0, (id == R.id.btnNavigationUp) ? 10 : -10);
		}
		else if (id == R.id.btnNavigationZoomIn || id == R.id.btnNavigationZoomOut)
		{
			// Each step zooms by a factor of 1.01 in or 0.99 out; a held button repeats the step,
			// so the factors add up over time.
			mNavigationAPI.submitPinchZoomGesture(0, 0, 0, 0, 0, 0, 0, 0, (id == R.id.btnNavigationZoomIn) ? 1.01f : 0.99f);
		}
		else
		{
			return;
		}

        // The crosshair flash goes to the main thread because this method can also run on the GL
        // view's thread.
        CommonUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                resetCrosshairVisibility();
            }
        });
	}

	/**
	 * Attaches a repeating touch listener to each of the six navigation buttons found inside the
	 * panel; without the panel nothing is wired.
	 */
	private void setupNavigationPanel()
	{
        View view;

		grpNavigationPanel = findViewById(R.id.grpNavigationPanel);
		if (grpNavigationPanel != null)
		{
			elNavigationPanel = (RMExpandableLayout)grpNavigationPanel.findViewById(R.id.elNavigationPanel);
			btnToggleNavigationPanel = (View)grpNavigationPanel.findViewById(R.id.btnToggleNavigationPanel);

            int[] ids = new int[] { R.id.btnNavigationRight,R.id.btnNavigationLeft,R.id.btnNavigationDown,R.id.btnNavigationUp,R.id.btnNavigationZoomIn,R.id.btnNavigationZoomOut };
			for(int id : ids)
			{
				view = grpNavigationPanel.findViewById(id);
				if(view != null)
				{
					view.setOnTouchListener(new View.OnTouchListener() {

						// Id of the pressed button, taken at ACTION_DOWN and read by mAction on
						// every repeat.
						private int id = -1;

                        // mHandler is non-null exactly while a press is active; the mutex guards
                        // it because mAction reads it from another thread than the one that set
                        // it.
                        private Object mHandlerMutex=new Object();
						private Handler mHandler;
						// Runs one step, then posts itself to the main-looper handler 10 ms later
						// while mHandler is set, so a held button repeats roughly every 10 ms plus
						// the step's own time.
						Runnable mAction = new Runnable() {
						    @Override public void run() {
								onNavigationButtonPressed(id);
								synchronized (mHandlerMutex)
								{
									// Nulled out the handler in the event check, possibly a stop event was just triggered
									// and does not want things to restart.
									if( null!=mHandler )
										mHandler.postDelayed(this, 10);
								}
						    }
						};

						@Override
						public boolean onTouch(View v, MotionEvent event)
						{

							switch (event.getAction())
							{
							case MotionEvent.ACTION_DOWN :
								id = v.getId();

								synchronized (mHandlerMutex)
								{
									// A second ACTION_DOWN during an active press is consumed and
									// does not start a second repeat chain.
									if (mHandler != null) return true;
									mHandler = new Handler(Looper.getMainLooper());
								}

								// The first step and a redraw are handed to
								// ScarpedApp.runOnGLView; later steps run on the main thread
								// through the handler.
								ScarpedApp.runOnGLView(new Runnable() {
									@Override public void run() {
										if( null!=mGLView ) mGLView.requestRender();
										mAction.run();
									}
								});
								break;
							// Movement inside the button keeps repeating and returns false;
							// leaving its bounds falls through into the release case and stops.
							case MotionEvent.ACTION_MOVE:
								float x = event.getX();
								float y = event.getY();
								if (x >= 0 && y >= 0 && x <= v.getWidth() && y <= v.getHeight())
								{
									return false;
								}
								// Out of bounds: stop repeating like on release
							case MotionEvent.ACTION_UP:
							case MotionEvent.ACTION_CANCEL:
								// A release or cancel with no active press is consumed and does
								// nothing else.
								synchronized (mHandlerMutex)
								{
									if (mHandler == null) return true;
								}

								v.setPressed(false);

								// Removing pending callbacks and clearing mHandler under the mutex
								// also stops a step that is already running, because it re-checks
								// mHandler before posting again.
								synchronized (mHandlerMutex)
								{
									mHandler.removeCallbacks(mAction);
									mHandler = null;
								}
								break;
							}
							// Returning false lets the button's own touch handling go on, such as
							// its pressed state.
							return false;
						}
					});
				}
			}
		}
	}

	/**
	 * Only ACTION_DOWN and ACTION_UP are looked at; on the navigation toggle a release starts the
	 * fly-to-user flow, and both return false so the button still handles them.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent e)
	{
		int eventAction = e.getActionMasked();

		boolean isFollowUserPosEnabled = false;
		switch(eventAction)
		{
		case MotionEvent.ACTION_DOWN:
			isFollowUserPosEnabled = true;
			break;
		case MotionEvent.ACTION_UP:
			isFollowUserPosEnabled = false;
			break;
		// Every other action, including ACTION_MOVE and ACTION_CANCEL, is consumed here and never
		// reaches the button.
		default:
			return true;
		}

		if(v.getId() == R.id.toggleNavigation && !isFollowUserPosEnabled)
		{
			actionUserNavigationMode();
		}

		return false;
	}

	private void actionUserNavigationMode()
	{
		actionUserNavigationMode(false);
	}

	/**
	 * Flies to the user position without falling back to the topo map, then switches user
	 * navigation mode on; panorama requests skip the animation and start panorama mode on arrival.
	 */
	private void actionUserNavigationMode(final boolean startPanoramaMode)
	{
		RMFlyToTask flyToTask = RMFlyToTask.generateFlyToUserPosition(this);

		flyToTask.setAllowTopoMap(false);
		flyToTask.setOnCompletedListener(new Runnable() {

			@Override
			public void run()
			{
				// Panorama mode starts only if this instance is still the foreground activity when
				// the flight ends.
				if(startPanoramaMode && RMMapView.this == RMActivity.getForegroundActivity())
					startPanoramaMode(true);

				ScarpedApp.getInstance().toggleUserNavigationMode(RMMapView.this, true);
			}
		});

		if(startPanoramaMode)
			flyToTask.setSkipAnimation(true);

		flyToTask.execute();
	}

	public void actionToggleNavigationPanel(View view)
	{
		if (elNavigationPanel == null)
			return;

		// The new state is the inverse of the current one, read before toggle(), and is kept in
		// the static field so updateNavigationPanel applies it to later instances.
		navigationPanelExpanded = !elNavigationPanel.isExpanded();

		elNavigationPanel.toggle();

		if (btnToggleNavigationPanel != null)
			btnToggleNavigationPanel.setSelected(navigationPanelExpanded);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent intent = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionShare, CommonUtils.translateString("share"), "");
		// If ShareActivity.handleActivityResult returns true, the share intent is started and the
		// result is not passed to the base class.
		if(ShareActivity.handleActivityResult(this, intent, requestCode, resultCode, data)) {
			startActivity(intent);
			return;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void adjustActionBar() {
		super.adjustActionBar();
		// The toolbar's navigation icon is removed after the base class has set up the action bar.
		if(toolbar != null) {
			toolbar.setNavigationIcon(null);
		}
	}

	@Override
	public void actionSwitchSeason(View V)
	{
		// The camera is stored before the base class switches the season.
		storeCurrentCameraPosition();

		super.actionSwitchSeason(V);
	}

	/**
	 * Flies to the user position with the default fly-to settings, unlike
	 * actionUserNavigationMode, which forbids the topo map.
	 */
	@Override
	public void actionFlyToUser(View v)
	{
        RMFlyToTask flyToTask = RMFlyToTask.generateFlyToUserPosition(this);
		flyToTask.execute();
	}

    /**
     * No GPS position: the user gets a toast and the navigation button is unchecked.
     */
    @Override
    public void onFollowUserPosFailedNoGPS() {
        CommonUtils.showStyledToastOnMainThread(
            this, CommonUtils.translateString("followUserPosNoPosition"),
            Toast.LENGTH_LONG);

        setNavigationButton(false);
    }

    /**
     * Unchecks the button. If the user stands in exactly one region that can be activated and is
     * not active, it switches to that region and retries follow mode afterwards; otherwise it only
     * warns when there is no high-resolution terrain at the position.
     */
    @Override
    public void onFollowUserPosFailedUserPosInvalid() {
        setNavigationButton(false);

        GeodCoordFloat positionToCheck = CommonUtils.castGeodCoord(
                mNavigationAPI.getUserPosition());

        UIntArray regionIds = mDynamicRegionsAPI.getContainingRegions(positionToCheck);

        // Two overlapping regions also fail this test, so for them the user gets at most the
        // out-of-area toast.
        if (regionIds.size() == 1 &&
                scarpedApp.isRegionActivateable(regionIds.get(0)) &&
                regionIds.get(0) != mDynamicRegionsAPI.getActiveRegion()) {
            selectRegion(regionIds.get(0), true, true, new TaskCompletionDelegate() {
                @Override
                public void onTaskCompleted(AsyncTask<?, ?, ?> task) {
                    RMMapView.this.scarpedApp.toggleUserNavigationMode(RMMapView.this, true);
                }
            });
        }
        else if (!dynamicRegionsAPI.hasHighResTerrainData(positionToCheck)) {
            CommonUtils.showStyledToastOnMainThread(
                this, CommonUtils.translateString("map_pos_outofarea"),
                Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFollowUserPosActivated() {
        setNavigationButton(true);
    }

    @Override
    public void onFollowUserPosDeactivated() {
        setNavigationButton(false);
    }

	/**
	 * Takes the screenshot, which also starts the share activity, then marks the share action item
	 * as selected.
	 */
	public void actionPerformShareScreenshot(View V)
	{
		takeScreenshot(V);

		selectActionItem(R.id.share_screenshot);
	}

	@Override
	protected void onPause()
	{
		// Stored first, while the navigation API still holds the live camera, so
		// restoreCurrentCameraPosition can bring it back.
		storeCurrentCameraPosition();

		super.onPause();

		// Everything onResume registered is released here: sensors, wake lock, user marker,
		// location, connection, tap, yaw-pitch-roll and sync-size listeners.
		mGLView.onPause();

		ScarpedApp.getInstance().stopRequestingSensorEvents();
		ScarpedApp.getInstance().releaseWakeLock();

		mScarpedRendererAPI.enableUserPositionMarker(false);

		shouldMapViewGetLocationUpdates(false);

		mGLView.hidePOIInfo(); // remove balloons

		ScarpedApp.unregisterConnectionChangeListener(this);


		// Any running camera transition is cancelled, so none continues while the activity is
		// paused.
		mNavigationAPI.cancelTransition();

		Log.v(TAG, "MapView called onPause()");
		
		ScarpedApp.unregisterGLViewTapListener(this);

		ScarpedApp.getInstance().unregisterYawPitchRollChangeListener(this);

        // The sync-size listener is registered in onResume only when grpLoadRegion exists, so it
        // is unregistered under the same condition.
        if (grpLoadRegion != null)
        {
            ActivateRegionSyncSizeUtils.unregisterActivateRegionSyncSizeListener(this);
        }
	}

	@Override
	protected void onPostResume()
	{
		super.onPostResume();

        // take a screenshot if this is requested
        if(getIntent().getBooleanExtra("TAKE_SCREENSHOT", false)) {
            // The extra is removed before the screenshot is taken, so each request produces
            // exactly one capture.
            getIntent().removeExtra("TAKE_SCREENSHOT");
            takeScreenshot(null);
        }

		// Button visibility is decided again on each resume: GONE in the showcase build and for
		// free users without full features, otherwise VISIBLE.
		if(mNavigationButton != null)
		{
			if (Config.SHOWCASE_VERSION)
			{
				mNavigationButton.setVisibility(View.GONE);
			}
			else
			{
				if(!ScarpedApp.getInstance().isPro() && !ScarpedApp.getInstance().fullFeaturesActivated())
					mNavigationButton.setVisibility(View.GONE);
				else
					mNavigationButton.setVisibility(View.VISIBLE);
			}
		}

		ScarpedApp.showDisclaimerIfNotAlreadyShown(this);
	}

	/**
	 * Re-reads the intent on each resume and applies it to the map: routing, SOS overlay, panorama
	 * mode, 2D/3D, shape balloon, layers, group camera and offline notice. It also registers what
	 * onPause releases and ends with updateUI.
	 */
	@Override
    protected void onResume()
	{
        // With the topo-map redirect the topo activity is started and this one is asked to finish.
        if(scarpedApp.alwaysRedirectToTopoMap()) {
            // redirect to topomap
            QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionOSM);
            finish();
        }


		if(getPackageName().equals("de.jalmetix.schladmingdachstein"))
		{
			getIntent().putExtra("ACTIVITY_TITLE", "");
		}

		// start route if a shape was "routed to"
		if(mRoutingOverlay != null && !mRoutingOverlay.isRoutingActive() && getIntent().getBooleanExtra(PreferenceKeys.MapViewRoutingMode.key, PreferenceKeys.MapViewRoutingMode.defaultValue) && !ScarpedApp.getRouteAlongShape().equals(PreferenceKeys.InvalidShapeID))
		{
			// A default-constructed position is used unless the route starts at the user and a
			// last known location exists.
			GeodCoordDouble userPos = new GeodCoordDouble();
			if(ScarpedApp.getRouteAlongShapeFromUserPos())
			{
				Location  location = scarpedApp.getLastKnownLocation();
				if(location != null)
					userPos = new GeodCoordDouble(location.getLatitude(), location.getLongitude());
			}

			mRoutingOverlay.routeWithAssocShapes(ScarpedApp.getRouteAlongShape(), userPos);
			// if no route could be found and notice the user in that case
			if(!mRoutingOverlay.isRoutingActive())
			{
				// When routing finds nothing, the routing-mode extra is cleared, so updateUI and
				// the tap handlers stop acting as if routing were on, and the user is told.
				getIntent().removeExtra(PreferenceKeys.MapViewRoutingMode.key);
				CommonUtils.presentMessage(CommonUtils.translateString("NoRouteFound"));
			}
		}
		// a route is already active, so keep the routing mode flag
		else if (mRoutingOverlay != null 
		   	  && mRoutingOverlay.isRoutingActive()
		   	  && !ScarpedApp.getRouteAlongShape().equals(PreferenceKeys.InvalidShapeID)
		   	  && !getIntent().getBooleanExtra(PreferenceKeys.MapViewRoutingMode.key, PreferenceKeys.MapViewRoutingMode.defaultValue)
			  && !getIntent().getBooleanExtra("PHONE_TO_CAMERA_MODE", false))
		{
			// A route that is already active gets the routing-mode extra back, except in panorama
			// mode, so later reads of the intent still see routing.
			getIntent().putExtra(PreferenceKeys.MapViewRoutingMode.key, true);
		}

		// The routing-mode extra is settled before super.onResume runs.
		super.onResume();
        checkForQueuedFlyToTask();

        // Show the SOS overlay.
        if (getIntent().getBooleanExtra("SOS_MODE", false))
        {

            // The SOS views are looked up only when the SOS extra is set, so elsewhere they may
            // stay null; the null-checking setters cope with that.
            SOSOverlay = findViewById(R.id.SOSOverlay);
            tvSOSLat = (TextView) findViewById(R.id.tvLat);
            tvSOSLon = (TextView) findViewById(R.id.tvLon);
            ivCloseButtonSOS = (ImageView) findViewById(R.id.ivCloseButtonSOS);

            Utils.setVisibilityWithNullCheck(SOSOverlay, View.VISIBLE);

            updateCoordinatesInSOSOverlay();

            // Closing the overlay removes the SOS extra, so the next resume does not show it
            // again.
            Utils.setOnClickListenerWithNullCheck(ivCloseButtonSOS, new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    Utils.setVisibilityWithNullCheck(SOSOverlay, View.GONE);
                    getIntent().removeExtra("SOS_MODE");
                }
            });
        }

		// Panorama and position-selection state is rebuilt from the extras on each resume, so
		// startPanoramaMode and the end button only change the extras and then call
		// updateDeviceAsCameraMode or onResume.
		boolean phoneToCameraMode = getIntent().getBooleanExtra("PHONE_TO_CAMERA_MODE", false);
		updateDeviceAsCameraMode(phoneToCameraMode, getIntent().getBooleanExtra("PHONE_AS_CAMERA_MODE_SHOULD_FIX_CAMERA_AT_TERRAIN_HEIGHT", false));
		updatePanoramaPositionSelectionMode(getIntent().getBooleanExtra("PHONE_TO_CAMERA_MODE_WAITING_FOR_CONFIRMATION", false));

		if(mVGYawPitch != null)
			mVGYawPitch.setVisibility(View.GONE);
		// The yaw-pitch-roll listener is registered only in panorama mode and released again in
		// onPause.
		if(phoneToCameraMode)
		{
			ScarpedApp.getInstance().registerYawPitchRollChangeListener(this);
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		mIs3D = prefs.getBoolean("MAP_VIEW_IN_3D", true);
		// Same check as in initialize, but a differing extra here switches the live renderer;
		// toggleMapRendering flips mIs3D before the new value is committed.
		if (getIntent().getBooleanExtra("MAP_VIEW_IN_3D", mIs3D) != mIs3D)
		{	// Toggle view
			toggleMapRendering();
			// Pass to default
			prefs.edit().putBoolean("MAP_VIEW_IN_3D", mIs3D).commit();
		}

		// SHAPE_ID is applied again on each resume, so its balloon shows each time the map comes
		// back.
		BigInteger shapeID = (BigInteger) getIntent().getSerializableExtra("SHAPE_ID");
		// use this call to trigger the intent to show a pois balloon
		try {
			mGLView.setLastPOIid(shapeID);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Set the navigation mode.
		boolean followUserPosNavEnabled =scarpedApp.getFlyToInfo() ==null && PreferenceManager.getDefaultSharedPreferences(RMMapView.this).getBoolean("FOLLOW_USER_POS_NAVIGATION", false);

		// Follow mode is turned on only when no fly-to is pending and the
		// FOLLOW_USER_POS_NAVIGATION preference is set, and otherwise turned off; followUserPos
		// toggles only when the current mode differs.
		if (followUserPosNavEnabled)
			followUserPos(true, false);
		else
			followUserPos(false, false);

		mGLView.onResume();

		// The wake lock is taken only while the screen is not locked and is released in onPause.
		if( !ScarpedApp.isScreenLocked() )
			ScarpedApp.getInstance().acquireWakeLock();

		mScarpedRendererAPI.enableUserPositionMarker(ScarpedApp.isGpsActivated());

        scarpedApp.setNetworkStreaming();

		// are there any pending layers which should be enabled?
		String[] layers = getIntent().getStringArrayExtra("ENABLE_LAYERS_STRING_ARRAY");
		// Each layer named in ENABLE_LAYERS_STRING_ARRAY is enabled in its own queued GL event,
		// and the extra is removed so they are enabled only once.
		if (layers != null) {
			for (final String layer : layers) {
				mGLView.queueEvent(new Runnable() {
					public void run() {

						mShapeLayerAPI.enableShapeRendering(layer);

					}
				});
			}
			getIntent().removeExtra("ENABLE_LAYERS_STRING_ARRAY");
		}

		if (Build.VERSION.SDK_INT >= 11)
		{
			invalidateOptionsMenu();
		}

		Log.i(TAG, "MapView called onResume()");

		updateMapViewMenuItem();

		// register for connection changes
		ScarpedApp.registerConnectionChangeListener(this);

		// Location updates first follow the GPS state; the SHOW_POS preference (default true)
		// decides last, because it calls shouldMapViewGetLocationUpdates again.
		if(ScarpedApp.isGpsActivated()) {
			shouldMapViewGetLocationUpdates(true);
		}

		onUserPositionUpdated();

		// Sensor events are needed for showing the bearing and for panorama mode; onPause stops
		// them.
		if(Config.ENABLED_SHOW_BEARING || phoneToCameraMode)
		{
			ScarpedApp.getInstance().startRequestingSensorEvents();
		}

		ScarpedApp.registerGLViewTapListener(this);

		// With USE_CAMERA_OF_GROUP the camera flies to the group's stored camera when it is valid,
		// using its position, height and the X and Y of its yaw-pitch-roll vector.
		if(getIntent().hasExtra("USE_CAMERA_OF_GROUP"))
		{
			long groupID = getIntent().getLongExtra("USE_CAMERA_OF_GROUP", 0);
			ShapeDatabaseAPI.group_camera_t groupCam = mShapeDatabaseAPI.getGroupCamera(groupID);

			if(groupCam.getCamPos().isValid()) {
				mNavigationAPI.flyToCameraPos(new GeodCoordDouble(groupCam.getCamPos().getGeodCoord().getLat(),
					groupCam.getCamPos().getGeodCoord().getLon()), groupCam.getCamPos().getHeight(), groupCam.getCamYPR().getX(),
					groupCam.getCamYPR().getY(), 250.0);
			}
		}
		else if(getIntent().getBooleanExtra("RESET_CAMERA_POS", false))
		{
			// RESET_CAMERA_POS is consumed once: it is removed, and the active region's camera is
			// applied when a region is active.
			getIntent().removeExtra("RESET_CAMERA_POS");
			DynamicRegionsAPI dynamicRegionAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
			long regionIndex = dynamicRegionAPI.getActiveRegion();
			if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
				dynamicRegionAPI.setRegionCamera(regionIndex);
			}
		}

		shouldMapViewGetLocationUpdates(prefs.getBoolean("SHOW_POS", true));

        if (grpLoadRegion != null) {
            ActivateRegionSyncSizeUtils.registerActivateRegionSyncSizeListener(this);
        }

		// Replace the generic map link type with the current 2D/3D one
		String activityLinkType = getIntent().getStringExtra("LINK_TYPE");
		// The generic map link type is replaced by the concrete 2D or 3D one that the renderer now
		// shows.
		if(activityLinkType != null && activityLinkType.equals(QuickLinkFactory.IntentActionMapView))
			getIntent().putExtra("LINK_TYPE", mScarpedRendererAPI.is2DMapRenderingEnabled() ? QuickLinkFactory.IntentAction2DView : QuickLinkFactory.IntentAction3DView);

		mGLView.setMapClickCallback(this);

        // Being connected rearms the offline dialog; offline, it is shown once, and only when the
        // active region is not available.
        if (scarpedApp.isConnectionEstablished(true))
        {
            mDidShowOfflineDialog = false;
        }
        else
        {
            if (!mDidShowOfflineDialog && !scarpedApp.isRegionAvailable(dynamicRegionsAPI.getActiveRegion()))
            {
                showOfflineDialog();
                mDidShowOfflineDialog = true;
            }
        }

		// updateUI runs last, so it sees every extra and mode set above.
		updateUI();
	}

	/**
	 * Shows the last known location with six decimals in the default locale, so 47.123456789
	 * becomes "47.123457" (with a comma in some locales); without a location both fields show the
	 * unknown-position text.
	 */
	private void updateCoordinatesInSOSOverlay()
	{
		// Update the coordinates.
		Location location = ScarpedApp.getInstance().getLastKnownLocation();
		if(location != null)
		{
			Utils.setTextWithNullCheck(tvSOSLat, String.format("%.6f", location.getLatitude()));
			Utils.setTextWithNullCheck(tvSOSLon, String.format("%.6f", location.getLongitude()));
		}
		else
		{
			Utils.setTextWithNullCheck(tvSOSLat, CommonUtils.translateString("emergency_call_unknown_position"));
			Utils.setTextWithNullCheck(tvSOSLon, CommonUtils.translateString("emergency_call_unknown_position"));
		}
	}

	/**
	 * Keeps a reference to the dialog so onDestroy and the connection callbacks can dismiss it.
	 */
	public void showOfflineDialog()
    {
		Builder builder = new Builder(RMMapView.this);
		builder.setMessage(CommonUtils.translateString("offline_message_mapview"));
		builder.setPositiveButton(CommonUtils.translateString("okLabel"), null);
		mOfflineDialog = builder.show();
    }

    /**
     * Earliest time for the next height label update; the first update is due one second after the
     * instance is created.
     */
    private long nextHeightUpdate = System.currentTimeMillis() + 1000;

	/**
	 * Updates the camera-height label at most every 100 ms, when its group is visible or missing
	 * and the GL view is not paused, and rotates the compass view when it lives only in the UI.
	 */
	@Override
	public void onFrameDrawn()
	{
		View v = mVGCameraPosHeight;
		if ((v == null || v.getVisibility() == View.VISIBLE) && System.currentTimeMillis() >= nextHeightUpdate && !mGLView.isPaused())
		{
			long heightM = Math.round(mScarpedRendererAPI.getCameraHeight());

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance().getApplicationContext());
			String lengthUnitKey = prefs.getString("lengthUnit", CommonUtils.translateString("unit_meter"));

			long heightInUnit = heightM;
			// The label uses feet when that unit is chosen; for example 1500 m gives
			// Math.round(1500 * 3.28084) = 4921.
			if(lengthUnitKey.equals(CommonUtils.translateString("unit_feet")))
				heightInUnit = Math.round(heightM * 3.28084);

			// Set TextView for the camera position height. Assumes mCameraPosHeightTextView has been initialized.
			mCameraPosHeightTextView.setText(String.format(CommonUtils.translateString("integralLengthFormat"), heightInUnit) + " " + lengthUnitKey);

			nextHeightUpdate = System.currentTimeMillis()+100; // update at most 10 times per second
		}

		// Rotate the compass overlay in the UI
		if (Config.COMPASS_ONLY_IN_UI && mCompassOverlay != null)
		{
			// Heading in radians becomes negative degrees, so the compass turns against the
			// camera; for example π/2 gives -90.
			float heading = (float) -Math.toDegrees(navigationAPI.getHeading());
			mCompassOverlay.setPivotX(mCompassOverlay.getWidth()/2);
			mCompassOverlay.setPivotY(mCompassOverlay.getHeight()/2);
			mCompassOverlay.setRotation(heading);
		}
	}


	/**
	 * Runs on the GL view: clears the waiting-for-tap extra and converts the tapped pixel to a
	 * terrain point. It then flies there without animation or topo fallback and starts panorama
	 * mode fixed at terrain height.
	 */
	public void onPanoramaModePositionChosen(final int screenX, final int screenY)
	{
		ScarpedApp.runOnGLView(new Runnable() {

			@Override
			public void run()
			{
				getIntent().removeExtra("PHONE_TO_CAMERA_MODE_WAITING_FOR_TAP");

				TerrainCoordinates terrainCoordinates = mScarpedRendererAPI.getTerrainCoordinates(screenX, screenY);
				final GeodCoordFloat geodCoord = Utils.convertToGeodCoordFloat(terrainCoordinates.getGeodCoord());

				final RMFlyToTask flyToTask = RMFlyToTask.generateFlyToCoordinates(RMMapView.this, geodCoord);

				flyToTask.setOnCompletedListener(new Runnable() {

					@Override
					public void run()
					{
						// After arrival the camera sits exactly at the sampled terrain height and
						// keeps its current heading and pitch.
						float[] terrainHeight = new float[1];
						geoProcessingAPI.getHeightFieldSample(geodCoord, terrainHeight, true);
						float heading = navigationAPI.getHeading();
						float pitch = navigationAPI.getPitch();
						navigationAPI.setCamera(geodCoord, terrainHeight[0], heading, pitch);

						startPanoramaMode(true);
					}
				});

				flyToTask.setSkipAnimation(true);
				flyToTask.setAllowTopoMap(false);
				// The fly-to task is built on the GL view's thread but started from the main
				// thread.
				CommonUtils.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						flyToTask.execute();
					}
				});
			}
		});
	}

	/**
	 * Every option hides the POI balloon first; preferences is consumed without any action, and
	 * unknown items go to the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		mGLView.hidePOIInfo();

		int itemId = item.getItemId();
		if (itemId == R.id.preferences)
		{
			return true;
		}
		else if(itemId == R.id.align_north)
		{
			mGLView.queueEvent(new Runnable() {
				public void run() {
					mNavigationAPI.turnNorth();
					mGLView.requestRender();
				}
			});

			return true;
		}
		else if(itemId == R.id.user_pos_navigation)
		{
			actionUserNavigationMode();
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * After the options menu closes, the GL view's background is set back to transparent.
	 */
	@Override
	public void onOptionsMenuClosed(Menu menu)
	{
		super.onOptionsMenuClosed(menu);
		mGLView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}

	/**
	 * Hands the tapped point to the coordinates input activity, then removes the temporary pin and
	 * finishes, so a new map instance is needed for another pick.
	 */
	public void actionConfirmCoordinateInput(View v)
	{
		Bundle bundle = new Bundle();
		if (mInputCoordinates != null)
		{
			bundle.putDouble(CoordinatesInput_Latitude, mInputCoordinates.getLat());
			bundle.putDouble(CoordinatesInput_Longitude, mInputCoordinates.getLon());
		}
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionCoordinatesInput, CommonUtils.translateString("InputCoordinates"), bundle);
		scarpedApp.removeShape(TempMarkerId);
		finish();
	}

	/**
	 * After the base class fills the action items, their selection is synced with the current
	 * 2D/3D mode.
	 */
	@Override
	protected void fillGrpActionItems()
	{
		super.fillGrpActionItems();

		updateActionItemState();
	}

	/**
	 * Only clears the permanent selection; the stop button wired in updateDeviceAsCameraMode also
	 * removes highlighting and shows the tour details.
	 */
	public void actionStopThemetour(View view)
	{
        ScarpedApp.setPermanentlySelectedShapeIDs(null);
        updateUI();
    }

	/**
	 * Hides the search group and selects the search action item; mGrpSearch must not be null here.
	 */
	@Override
	public void endSearch()
	{
		mGrpSearch.setVisibility(View.GONE);
		selectActionItem(R.id.map_location_search);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	/**
	 * The temporary input pin is removed whenever the activity stops.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();

		scarpedApp.removeShape(TempMarkerId);
	}

	@Override
	public void onBearingChanged(double bearing)
	{
	}

	/**
	 * Re-runs any open POI or shape search for the new region, and in Graubuenden builds leaves
	 * panorama mode, which is not available there after a switch.
	 */
	public void onRegionChanged() {
		if (mPOISearcher != null) {
			// afterTextChanged(null) makes the searchers run again with their current text.
			mPOISearcher.afterTextChanged(null);
		}
		if (mShapeSearcher != null) {
			mShapeSearcher.afterTextChanged(null);
		}

		// leave the phone_to_camera mode and notify the user that the panorama is not available
		if (Config.GRAUBUENDEN && getIntent().getBooleanExtra("PHONE_TO_CAMERA_MODE", false)) {
			// The panorama extra is removed and onResume is called directly, so the map state is
			// rebuilt without panorama.
			getIntent().removeExtra("PHONE_TO_CAMERA_MODE");
			onResume();
			CommonUtils.showStyledToastOnMainThread(this, CommonUtils.translateString("panorama_not_available_format_message"), Toast.LENGTH_LONG);
		}
	}

	/**
	 * Registers or unregisters this activity as a location listener with ScarpedApp.
	 */
	@Override
	public void shouldMapViewGetLocationUpdates(boolean shouldMapViewGetLocationUpdates) {
		if(shouldMapViewGetLocationUpdates) {
			ScarpedApp.getInstance().registerLocationListener(this);
		} else {
			ScarpedApp.getInstance().unregisterLocationListener(this);
		}
	}

	@Override
	public void setLoadMode(int mode) {
	}

	/**
	 * Draws the share-track overlay onto a fresh screenshot, may add the logo, and opens
	 * ShareActivity with the list of screenshot paths.
	 */
	public void takeScreenshot(View v) {
		String screenShotFilepath = drawShareTrackOverlayOverScreenshot(TakeMapViewScreenshot.takeScreenshot());

		if(Config.ADD_LOGO_TO_SCREENSHOT) {
			screenShotFilepath = addLogoToScreenshot(screenShotFilepath);
		}

		// An existing path list in this intent is extended with the new path, so several
		// screenshots can be passed on together.
		ArrayList<String> screenshotPathList = getIntent().getStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY");
		if(screenshotPathList == null)
			screenshotPathList = new ArrayList<String>();
		
		screenshotPathList.add(screenShotFilepath);

		// Prepare the intent for the activity to come
		Intent sendIntent = new Intent(this, ShareActivity.class);
		sendIntent.putStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY", screenshotPathList);
		QuickLinkFactory.startShareActivity(this, sendIntent); // actually start it
	}

	@Override
	public void onUserPositionUpdated() {
		// called when the user position changed
		double heightM = mNavigationAPI.getUserPositionHeight();
		if(ScarpedApp.isGpsActivated() && !Double.isNaN(heightM))
		{
			long heightInUnit = Math.round(heightM);

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance().getApplicationContext());
			String lengthUnitKey = prefs.getString("lengthUnit", CommonUtils.translateString("unit_meter"));

			if(lengthUnitKey.equals(CommonUtils.translateString("unit_feet")))
				heightInUnit = Math.round(heightInUnit * 3.28084);
		}
	}

	/**
	 * Hides the navigation button while the user position menu item is available.
	 */
	@Override
	public void updateMenuItemUserPosNavigation()
	{
		super.updateMenuItemUserPosNavigation();
		if(mNavigationButton != null) {
			if(mMenuItemUserPos != null)
				mNavigationButton.setVisibility(View.GONE);
			else
				mNavigationButton.setVisibility(View.VISIBLE);
		}
	}

	// register for the long click to receive real geocoordinates
	@Override
	public void onLongTap(int x, int y) {

		// Ignored while an MLT session is started or routing mode is active; otherwise it asks the
		// renderer for the terrain point under the pixel on the GL view.
		if(!scarpedApp.getMLTServerCommunication().isMLTStarted() && !getIntent().getBooleanExtra(PreferenceKeys.MapViewRoutingMode.key, PreferenceKeys.MapViewRoutingMode.defaultValue))
		{
			ScarpedApp.runOnGLView(new Runnable() {
				@Override public void run() {
					mScarpedRendererAPI.getTerrainCoordinates(x, y, new BigInteger("10000"));
				}
			});
		}
	}

	// register for the tap events to receive real geocoordinates
	@Override
	public void onTap(int x, int y) {
		// In input-coordinates mode the tap goes to RMMapViewTapRunnable on the GL view; otherwise
		// short taps only query terrain coordinates when Config.TERRAIN_COORDS_ON_SHORT_TAP is
		// set.
		if (isInInputCoordinatesMode())
		{
			ScarpedApp.runOnGLView(new RMMapViewTapRunnable(this, x, y));
		}
		else
		{
			if (Config.TERRAIN_COORDS_ON_SHORT_TAP)
			{
				ScarpedApp.runOnGLView(new Runnable()
				{
					@Override public void run() { mScarpedRendererAPI.getTerrainCoordinates(x, y, new BigInteger("10000")); }
				});
			}
		}
	}

	/** On the GL thread: samples the terrain at the tapped pixel, then picks it on the main thread. */
	public void _lambda$onTap$2$de_jalmetix_main_RMMapView(int x, int y) {
		final TerrainCoordinates terrainCoordinates = mScarpedRendererAPI.getTerrainCoordinates(x, y);
		// The sampled point is passed to RMMapViewTerrainTapRunnable on the main thread.
		CommonUtils.runOnMainThread(new RMMapViewTerrainTapRunnable(this, terrainCoordinates));
	}

	/** On the main thread: takes a tapped terrain point as the input coordinates. */
	public void _lambda$onTap$1$de_jalmetix_main_RMMapView(TerrainCoordinates terrainCoordinates) {
		// A tap that misses the terrain changes nothing; a hit stores the point, shows its
		// coordinates and the confirm button, and places the pin.
		if (terrainCoordinates.isValid()) {
			GeodCoordDouble geodCoord = terrainCoordinates.getGeodCoord();
			mInputCoordinates = geodCoord;

			Utils.setTextWithNullCheck(mTvCoordinatesInputCoords, Utils.toLatLngString(geodCoord));

			Utils.setVisibilityWithNullCheck(mTvCoordinatesInputCoords, View.VISIBLE);
			Utils.setVisibilityWithNullCheck(mBtnCoordinatesInputConfirm, View.VISIBLE);

			// The pin takes longitude before latitude, both narrowed to float, and uses
			// TempMarkerId so onStop and actionConfirmCoordinateInput can remove it.
			ScarpedApp.getInstance().createShapeIcon(TempMarkerId, null, (float)geodCoord.getLon(), (float)geodCoord.getLat(), "icon_pin_poi_misc.png", "", "", "", "", 10000, 20, 0, 800000, 0, new Vector4f());
		}
	}

	/**
	 * Confirming a manually chosen position starts panorama mode without fixing the camera at
	 * terrain height.
	 */
	public void _lambda$updatePanoramaPositionSelectionMode$0$de_jalmetix_main_RMMapView(View v) {
		startPanoramaMode(false);
	}

	// register for the long click to show the clicked position
	@Override
	public void onLongTap(float x, float y) {
		// Long taps show the position toast only outside routing mode.
		if(!getIntent().getBooleanExtra(PreferenceKeys.MapViewRoutingMode.key, PreferenceKeys.MapViewRoutingMode.defaultValue))
			showClickedPosToast(x, y);
	}

	@Override
	public void onTap(float x, float y) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}

	@Override
	public void onProviderDisabled(String provider)
	{
	}

	@Override
	public void onProviderEnabled(String provider)
	{
	}

	/**
	 * Input-coordinates mode lives only in the intent extra, so it lasts while this intent does.
	 */
	public boolean isInInputCoordinatesMode()
	{
		return getIntent().getBooleanExtra("INPUT_COORDINATE_ON_MAP_MODE", false);
	}

	/**
	 * Clears the mode and runs updateUI so the input group is hidden.
	 */
	public void removeInputCoordinatesMode()
	{
		getIntent().removeExtra("INPUT_COORDINATE_ON_MAP_MODE");
		updateUI();
	}

	private TextView mTvCoordinatesInputCoords;
	private Button mBtnCoordinatesInputConfirm;
	private ViewGroup mGrpCoordinatesInput;
	
	private TextView mCameraPosHeightTextView;

	// Vertical gadget that holds the camera position height.
	private View mVGCameraPosHeight;

	// Vertical gadget for yaw pitch.
	private View mVGYawPitch;

	// Text views for Yaw & Pitch.
	private TextView mTVYaw;
	private TextView mTVPitch;

	private View mVTrackStats;

	private Button mBtnToggleSensorTypes;

	private View mGrpPanorama;
	private Button mBtnEndPanoramaMode;
	private Button mBtnPanoramaPositionSelectionMode;

	private boolean mRenderOwnTracks = true;
	private boolean mRenderGPXTracks = true;

	private View mVStopThemetour;
	private Button mBtnStopThemetour;

	private Timer clock;
	private TextView mTextViewLookingForUserPos;
	private boolean mLookingForUserPos;


	/**
	 * Shows or hides the confirm-position button; its click listener is created again on each
	 * call.
	 */
	private void updatePanoramaPositionSelectionMode(boolean show)
	{
		if(mBtnPanoramaPositionSelectionMode != null)
		{
			mBtnPanoramaPositionSelectionMode.setVisibility(show ? View.VISIBLE : View.GONE);
			mBtnPanoramaPositionSelectionMode.setOnClickListener(new RMMapViewPanoramaModeClickListener(this));
		}
	}

	/**
	 * Only the item for the other mode is offered: in 3D the 2D item is visible and enabled and
	 * the 3D item is not, and the reverse in 2D.
	 */
	private void updateMapViewMenuItem()
	{
		if (mMapViewMenuItem3D != null)
		{
			mMapViewMenuItem3D.setVisible(!mIs3D);
			mMapViewMenuItem3D.setEnabled(!mIs3D);
		}

		if (mMapViewMenuItem2D != null)
		{
			mMapViewMenuItem2D.setVisible(mIs3D);
			mMapViewMenuItem2D.setEnabled(mIs3D);
		}
	}

	/**
	 * Applies the static panel state to this instance's views, so a panel toggled in one instance
	 * looks the same in the next.
	 */
	private void updateNavigationPanel()
	{
		if (elNavigationPanel != null)
			elNavigationPanel.setExpanded(navigationPanelExpanded, false);

		if (btnToggleNavigationPanel != null)
			btnToggleNavigationPanel.setSelected(navigationPanelExpanded);
	}

	// Pops out a dialog.
	public void showPanoramaChoosePosDialog()
	{
		// Any panorama or position-selection state is cleared before the dialog asks how to choose
		// a position.
		updatePanoramaPositionSelectionMode(false);
		updateDeviceAsCameraMode(false, false);

		Builder b = new Builder(this);
		b.setTitle(CommonUtils.translateString("panorama_choose_pos_title"));
		b.setMessage(CommonUtils.translateString("panorama_choose_pos_message_v2"));
		// GPS choice: fly to the user without animation, then start panorama mode fixed at terrain
		// height.
		b.setPositiveButton(CommonUtils.translateString("panorama_choose_pos_gps"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				actionUserNavigationMode(true);
			}
		});
		// Manual choice: the waiting-for-confirmation extra keeps the confirm button visible
		// across resumes until a position is confirmed.
		b.setNeutralButton(CommonUtils.translateString("panorama_set_camera_location"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				getIntent().putExtra("PHONE_TO_CAMERA_MODE_WAITING_FOR_CONFIRMATION", true);
				updatePanoramaPositionSelectionMode(true);
				CommonUtils.showStyledToastOnMainThread(thisActivity, CommonUtils.translateString("panorama_set_camera_location_instruction_message"), Toast.LENGTH_LONG);
			}
		});
		b.setNegativeButton(CommonUtils.translateString("Cancel"), null);
		b.setVerticalButtonLayout();
		b.setCancelable(true);

		b.show();
	}

	/**
	 * Writes the panorama extras that onResume reads back, applies camera mode right away and ends
	 * any separate position selection.
	 */
	public void startPanoramaMode(boolean fixCameraAtTerrainHeight)
	{
		ScarpedApp.getInstance().startRequestingSensorEvents();

		getIntent().putExtra("PHONE_TO_CAMERA_MODE", true);
		getIntent().putExtra("PHONE_AS_CAMERA_MODE_SHOULD_FIX_CAMERA_AT_TERRAIN_HEIGHT", fixCameraAtTerrainHeight);
		updateDeviceAsCameraMode(true, fixCameraAtTerrainHeight);

		// make sure to exit the separate panorama position selection mode
		getIntent().removeExtra("PHONE_TO_CAMERA_MODE_WAITING_FOR_CONFIRMATION");
		updatePanoramaPositionSelectionMode(false);
	}

	/**
	 * Marks the map action items selected to match the current mode; it does nothing before the
	 * item group exists.
	 */
	protected void updateActionItemState()
	{
		if(mGrpActionItems == null)
			return;

		int currentActivityID = mIs3D ? R.id.map3d : R.id.map2d;

		for(int i = 0; i < mGrpActionItems.getChildCount(); i++)
		{
			View actionItem = mGrpActionItems.getChildAt(i);
			// Every child must carry an Integer tag, because the tag is unboxed without a check.
			int id = ((Integer) actionItem.getTag()).intValue();
			if(id == R.id.map2d || id == R.id.map3d || id == R.id.osm || id == R.id.map || id == R.id.mapGL)
			{
				// For example in 3D the map3d, map and mapGL items are selected, and map2d and osm
				// are not.
				boolean enable = (id == currentActivityID || id == R.id.map || id == R.id.mapGL);
				actionItem.setSelected(enable);
			}
		}
	}

	// Handles clicks on popup menu items.
	@Override
	public boolean onMenuItemClick(MenuItem mi)
	{
		// Every popup choice hides the POI balloon first.
		mGLView.hidePOIInfo();

		int id = mi.getItemId();

		if(id == R.id.shareButton)
		{
            Builder b = new Builder(this);
            ArrayList<String> actions = new ArrayList<String>();
            actions.add(CommonUtils.translateString("AddScreenshot"));
            actions.add(CommonUtils.translateString("AddPictureFromCamera"));
            actions.add(CommonUtils.translateString("AddPictureFromGallery"));

            b.setTitle(CommonUtils.translateString("ShareOnFacebook"));
			b.setItems(actions.toArray(new CharSequence [actions.size()]), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
					// Choice 0 takes a screenshot, 1 opens the camera and 2 opens the gallery, in
					// the order the labels were added.
					if(which == 0)
					{
						takeScreenshot(null);
					}
	                else if(which == 1)
			    	{
			    		QuickLinkFactory.dispatchTakePhotoIntent(RMMapView.this);
			    	}
			    	else if(which == 2)
			    	{
			    		QuickLinkFactory.dispatchPickPictureIntent(RMMapView.this);
			    	}
	            }
			});
			b.show();
		return true;
		} else if(id == R.id.share_camera) {
			shareCamera();
			return true;
		}
		else if(id == R.id.map3d || id == R.id.map2d || id == R.id.osm)
		{
			// Choosing the mode already shown is consumed without effect; osm never counts as
			// already active. Otherwise the base class handles the item, and this activity
			// finishes if it succeeds.
			boolean alreadyActive = (id == R.id.map3d && !mScarpedRendererAPI.is2DMapRenderingEnabled()) || //3d selected and 3d already active
			      				(id == R.id.map2d && mScarpedRendererAPI.is2DMapRenderingEnabled());   //2d selected and 2d already active

			if(alreadyActive)
			{
				return true;
			}

			// try the default implementation.
			boolean res = super.onMenuItemClick(mi);
			if (res)
				finish();
			return res;
		}
		else if(id == R.id.user_pos_navigation)
		{
			// user_pos_navigation starts the fly-to-user flow and falls through to return true.
			actionUserNavigationMode();
		}
		else
			return super.onMenuItemClick(mi);

		return true;
	}

	/**
	 * The renderer switch comes first, and mIs3D is flipped to match before updateUI refreshes the
	 * controls.
	 */
	public void toggleMapRendering() {
		mGLView.toggleMapRendering();
		mIs3D = !mIs3D;
		updateUI();
	}

    /**
     * A new fix dismisses the follow-mode progress dialog if the renderer is waiting for a
     * position, and it refreshes the SOS coordinates.
     */
    @Override
    public void onLocationChanged(Location location) {
		if (mGLView.getRenderer().isFollowUserWaitingOnPos()) // hide possible requesting position dialog after new user position was acquired
		    mGLView.getRenderer().progressDialog.dismiss();
		updateCoordinatesInSOSOverlay();
	}

	// Sets the state of the navigation button (P).
	@Override
	public void setNavigationButton(boolean state)
	{
		// setChecked fires the checked-change listener from initialize, which pulls the state back
		// to the actual navigation mode; the looking-for-position text is hidden either way.
		updateMenuItemUserPosNavigation();

		if (mNavigationButton != null)
			mNavigationButton.setChecked(state);
		if (mTextViewLookingForUserPos != null)
			mTextViewLookingForUserPos.setVisibility(View.GONE);
	}

	/**
	 * Shows the looking-for-position text; setNavigationButton hides it again.
	 */
	@Override
	public void onRequestingUserPos()
	{
		if (mTextViewLookingForUserPos != null)
			mTextViewLookingForUserPos.setVisibility(View.VISIBLE);
	}

	/**
	 * Computes the position of the compass overlay relative to the background content frame, taking its rotation into account.
	 */
	@Override
	public Rect getCompassOverlayPosition()
	{
		// getLocationOnScreen gives the overlay's transformed top-left corner; subtracting the
		// frame's screen position makes it relative to the frame.
		int [] lc = new int [2];
		int [] tc = new int[2];

		mCompassOverlay.getLocationOnScreen(lc);
		mBackgroundContentFrame.getLocationOnScreen(tc);

		int x = lc[0] - tc[0];
		int y = lc[1] - tc[1];

		// The width and height of the compass in pixels.
		double w = mCompassOverlay.getWidth();
		double h = mCompassOverlay.getHeight();

		double angle = mCompassOverlay.getRotation();
		if (angle != 0)
		{
			angle = Math.toRadians(angle);

			// The corner is rotated around the centre pivot and then moved back. Example: w = h =
			// 100 at 90°: oX = oY = -50, rX = 50, rY = -50, so a rotated corner at (250, 100) maps
			// to (int)150.5 = 150 and (int)100.5 = 100.
			double oX = -w / 2;
			double oY = -h / 2;
			double rX = Math.cos(angle) * oX - Math.sin(angle) * oY;
			double rY = Math.sin(angle) * oX + Math.cos(angle) * oY;

			x = (int) (x - rX + oX + .5);
			y = (int) (y - rY + oY + .5);
		}

		return new Rect(x, y, x+(int)w, y+(int)h);
	}

	/**
	 * Only toggles when the wanted state differs from the current mode, since the only operation
	 * available is a toggle; "starting" means follow mode is currently active.
	 */
	private void followUserPos(boolean state, boolean zoomToStandardHeight) {
		NavigationAPI.NavigationMode mode = mNavigationAPI.getCurrentNavigationMode();
		boolean starting = mode == NavigationAPI.NavigationMode.FollowUserNavigation;
		if (state && !starting) {
			toggleFollowUserPos(zoomToStandardHeight);
		} else if (!state && starting) {
			toggleFollowUserPos(zoomToStandardHeight);
		}
	}

	/**
	 * Toggles the user navigation mode.
	 */
	private void toggleFollowUserPos(boolean zoomToStandardHeight)
	{
		ScarpedApp.getInstance().toggleUserNavigationMode(this, zoomToStandardHeight);
	}

	/**
	 * Turns phone-as-camera mode on or off in ScarpedApp, hides the navigation panel while it is
	 * on, and wires the end-panorama and stop-tour buttons. It also registers or unregisters the
	 * yaw-pitch-roll listener to match.
	 */
	public void updateDeviceAsCameraMode(boolean enabled, boolean fixCameraAtTerrainHeight)
	{
		// The sensor toggle and the yaw-pitch display stay hidden in both states, and the toggle's
		// label is still refreshed.
		scarpedApp.setDeviceAsCameraMode(enabled, fixCameraAtTerrainHeight);

		// Hide the navigation panel in panorama mode.
		Utils.setVisibilityWithNullCheck(grpNavigationPanel, enabled ? View.GONE : View.VISIBLE);

		// The sensor type toggle stays hidden.
		if(mBtnToggleSensorTypes != null)
		{
			mBtnToggleSensorTypes.setVisibility(View.GONE);
			updateToggleSensorTypesButton();
		}

		if(mVGYawPitch != null)
			mVGYawPitch.setVisibility(View.GONE);

		if(mBtnEndPanoramaMode != null)
		{
			Utils.setVisibilityWithNullCheck(mGrpPanorama, enabled ? View.VISIBLE : View.GONE);
			mBtnEndPanoramaMode.setVisibility(enabled ? View.VISIBLE : View.GONE);
			// Ending panorama mode removes the extra and goes back to default navigation, then
			// either finishes or reruns onResume so the map is rebuilt without panorama.
			mBtnEndPanoramaMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getIntent().removeExtra("PHONE_TO_CAMERA_MODE");

					if(mNavigationAPI.getCurrentNavigationMode() != NavigationAPI.NavigationMode.DefaultNavigation)
						navigationAPI.switchNavigationMode(NavigationAPI.NavigationMode.DefaultNavigation);

					if(Config.FINISH_ACTIVITY_WHEN_ENDING_PANORAMA)
						finish();
					else
						onResume();
				}
			});
		}

		if(mBtnStopThemetour != null)
		{
			// Stopping a tour clears the permanent selection and all highlighting, then shows the
			// details of the last selected shape if its class is "themetour".
			mBtnStopThemetour.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<BigInteger> sel = ScarpedApp.getPermanentlySelectedShapeIDs();
					// Only the last entry of the selection is checked; an empty selection or a
					// last shape of another class leaves InvalidShapeID, so no details open.
					BigInteger sid = PreferenceKeys.InvalidShapeID;
					if( sel.size()>0 ) {
						sid = sel.get(sel.size()-1);
						if( !shapeDatabaseAPI.getClass(sid).equals("themetour") ) {
							sid = PreferenceKeys.InvalidShapeID;
						}
					}
					ScarpedApp.setPermanentlySelectedShapeIDs(null);

					// Do not highlight any shape now.
					mScarpedRendererAPI.unhighlightShapeRenderables();
					ScarpedApp.confirmSelectedShapesHighlighting();
					updateUI();

					if( !PreferenceKeys.InvalidShapeID.equals(sid) ) {
						// Show the details of the stopped themetour.
						ShapeObject poi = shapeDatabaseAPI.getShapeObject(sid);
						RMBaseObject rmbo = new RMBaseObject(poi);
						QuickLinkFactory.showShapeDetails(RMMapView.this, shapeDatabaseAPI.translateSearchCategoryName(poi.getCategory()), rmbo.getHTMLInfo(), rmbo.getID());
					}
				}
			});
		}

		// Sensor readings reach onYawPitchRollChanged only while camera mode is on.
		if(enabled)
		{
			ScarpedApp.getInstance().registerYawPitchRollChangeListener(this);
		}
		else
		{
			ScarpedApp.getInstance().unregisterYawPitchRollChangeListener(this);
		}
	}

	/**
	 * Switches between rotation-vector sensor events and the other sensor type, then updates the
	 * button label to name the type it would switch to.
	 */
	public void actionToggleSensorTypes(View v)
	{
		scarpedApp.switchSensorEventsType(!scarpedApp.getSensorEventsTypeRotationVector());
		updateToggleSensorTypesButton();
	}

	private void updateToggleSensorTypesButton()
	{
		if(mBtnToggleSensorTypes != null)
			mBtnToggleSensorTypes.setText(CommonUtils.translateString(scarpedApp.getSensorEventsTypeRotationVector() ? "UseMacAcc" : "UseRotationVector"));
	}

	@Override
	public void onYawPitchRollChanged(double yaw, double pitch, double roll, double qY, double qP, double qR)
	{
		if(mTVYaw != null)
		{
			// Yaw is shown modulo 360 and rounded; 370.4 gives 10, while -30 stays -30 because
			// Java's % keeps the sign.
			mTVYaw.setText("Yaw: " + Long.toString(Math.round(yaw % 360.0)));
		}
		if(mTVPitch != null)
		{
			mTVPitch.setText("Pitch: " + Long.toString(Math.round(pitch)));
		}
	}

	private ImageView ivCrosshair;
	private TextView btnToggle2D3D;

	@Override
	public void resetCrosshairVisibility()
	{
		if (ivCrosshair != null)
		{
			// The crosshair is set to half opacity and fades back to invisible over 500 ms.
			ivCrosshair.setAlpha(0.5f);
			ivCrosshair.animate().alpha(0.0f).setDuration(500);
		}
	}

	/**
	 * Starts a fly-to task for the given shape with default settings.
	 */
	@Override
	public void flyToShape(BigInteger shapeID)
	{
		RMFlyToTask flyToShape = RMFlyToTask.generateFlyToShape(this,shapeID);
		flyToShape.execute();
	}

	/**
	 * Starts the map activity for the other mode, chosen from what the renderer shows now.
	 */
	public void actionToggleMapMode(View view)
	{
        QuickLinkFactory.startActivity(this, mScarpedRendererAPI.is2DMapRenderingEnabled() ?
                QuickLinkFactory.IntentAction3DView : QuickLinkFactory.IntentAction2DView);
	}

    /**
     * Highlights the clicked button, records whether a standard or topo map was picked, and sets
     * mIs3D at once, while the renderer switch itself is handed to the GL view.
     */
    private void switchABSMapMode(View v, boolean standardMap, boolean is2DMap){

        selectABSMapModeButton(v);
        mABSStandardMap = standardMap;
        // mIs3D is written on the UI thread here, where it is also read elsewhere.
        mIs3D = !is2DMap;

        ScarpedApp.runOnGLView(new Runnable() {
            @Override
            public void run() {
                RMMapView.this.mScarpedRendererAPI.enable2DMapRendering(is2DMap);
            }
        });
    }

    /**
     * Maps each of the four ABS buttons to its standard/topo and 2D/3D pair; any other view id
     * does nothing.
     */
    public void actionSwitchABSMapMode(View v)
    {
        if(v.getId() == R.id.btn3DTopoMap){

            switchABSMapMode(v, false, false);

        }else if(v.getId() == R.id.btn2DTopoMap){

            switchABSMapMode(v, false, true);

        }else if(v.getId() == R.id.btn3DMap){

            switchABSMapMode(v, true, false);

        }else if(v.getId() == R.id.btn2DMap){

            switchABSMapMode(v, true, true);

        }
    }

    /**
     * Button slots filled by initMapModeButtons: 0 standard 3D, 1 standard 2D, 2 topo 3D, 3 topo
     * 2D.
     */
    private ImageView [] absMapModeButtons = new ImageView[4];
    /**
     * Standard or topo cannot be read back from the renderer, which only knows 2D or 3D, so the
     * last pick is kept here.
     */
    private boolean mABSStandardMap = false;

    /**
     * Tints the given button with the accent colour and clears the tint on the others; a null or
     * unknown view leaves all of them untinted.
     */
    private void selectABSMapModeButton(View v){

        initMapModeButtons();
        for(ImageView button : absMapModeButtons){

            if(button != null){

                if(button == v){

                    button.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));

                }else{

                    button.setImageTintList(null);
                }
            }
        }
    }

    private void initMapModeButtons(){

        // add buttons as needed
        int[] ids = new int[]{
                R.id.btn3DMap,
                R.id.btn2DMap,
                R.id.btn3DTopoMap,
                R.id.btn2DTopoMap,
        };

        // Lookups are lazy and retried while a slot is still null.
        for(int i = 0; i < 4; i++){

            if(absMapModeButtons[i] == null){

                absMapModeButtons[i] = (ImageView)findViewById(ids[i]);
            }
        }
    }

    private void updateABSMapModeButtonSelection()
    {
        boolean is2DMap = mScarpedRendererAPI.is2DMapRenderingEnabled();

        initMapModeButtons();

        // Example: 2D with a standard map picked highlights slot 1; 3D with topo picked highlights
        // slot 2.
        if(!is2DMap){

            // The standard or topo button is highlighted, matching the last picked kind.
            selectABSMapModeButton(absMapModeButtons[mABSStandardMap ? 0 : 2]);

        }else{

            selectABSMapModeButton(absMapModeButtons[mABSStandardMap ? 1 : 3]);
        }
    }

	/**
	 * Derives visibility from the intent extras and the static state: stop-tour bar, compass,
	 * track stats, input group, navigation panel, 2D/3D label, season and layer buttons, and ABS
	 * mode buttons.
	 */
	@Override
	public void updateUI()
	{
		super.updateUI();

		// The stop-tour bar shows while shapes are permanently selected, but never in routing or
		// panorama mode.
		boolean stopTourVisible = ScarpedApp.getPermanentlySelectedShapeIDs().size() > 0;
		if( getIntent().getBooleanExtra(PreferenceKeys.MapViewRoutingMode.key, PreferenceKeys.MapViewRoutingMode.defaultValue))
			stopTourVisible = false;

		if(getIntent().getBooleanExtra("PHONE_TO_CAMERA_MODE", false))
			stopTourVisible = false;

		if( mVStopThemetour != null )
			mVStopThemetour.setVisibility(stopTourVisible ? View.VISIBLE : View.GONE);

		// Show/hide the compass
		if (Config.COMPASS_ONLY_IN_UI && mPrefs.getBoolean("SHOW_COMPASS", true))
		{
			// The compass is shown or hidden through alpha; outside the UI-only compass
			// configuration it is made transparent.
			Utils.setVisibilityWithNullCheck(mCompassOverlay, View.VISIBLE);
			if (mCompassOverlay != null)
				mCompassOverlay.setAlpha(1.0f);
		}
		else
			if (mCompassOverlay != null)
				mCompassOverlay.setAlpha(0.0f);

		// Track statistics show only while a tracking track is being recorded.
		if( mVTrackStats  != null )
			mVTrackStats.setVisibility(RMTrackingService.getCurrentTrackingTrackId() != TrackManagerAPI.getInvalidTrackId() ? View.VISIBLE:View.GONE);

		Utils.setVisibilityWithNullCheck(mGrpCoordinatesInput, isInInputCoordinatesMode() ? View.VISIBLE : View.GONE);

		updateNavigationPanel();

        // Show the map mode the toggle switches to
        Utils.setTextWithNullCheck(btnToggle2D3D, mIs3D ? "2D" : "3D");


        // In OUTDOOR_GUIDES builds the season switch appears only for destinations with at least
        // two styles, aerial only in winter and roads only outside it; INVISIBLE keeps their space
        // in the layout.
        if (Config.OUTDOOR_GUIDES) {
            String regionSelectionDestinationName =
                    PreferenceKeys.get(PreferenceKeys.CurrentRegionSelectionDestination);

            RegionSelectionDestination regionSelectionDestination =
                    dynamicRegionsAPI.getRegionSelectionDestination(regionSelectionDestinationName);

            Utils.setVisibilityWithNullCheck(btnSwitchSeason,
                regionSelectionDestination != null &&
                    regionSelectionDestination.getStyles().size() >= 2 ? View.VISIBLE : View.GONE);

            Utils.setVisibilityWithNullCheck(btnToggleAerialLayer,
                ScarpedApp.currentStyleIsWinter() ? View.VISIBLE : View.INVISIBLE);

            Utils.setVisibilityWithNullCheck(btnToggleRoadsLayer,
                ScarpedApp.currentStyleIsWinter() ? View.INVISIBLE : View.VISIBLE);
        }

        // Passing the current layer only re-syncs the button icons and legend.
        setDecoLayer(dynamicRegionsAPI.getDecoLayer());

        if (Config.ABS) {
            updateABSMapModeButtonSelection();
        }
	}

	/**
	 * Streaming is turned off, and the offline dialog is shown once if the connection is really
	 * gone and the active region is not available.
	 */
	@Override
	public void onDisconnected()
	{
		Log.w(TAG, "Disconnected");
		mScarpedRendererAPI.disableNetworkStreaming();
		if (!scarpedApp.isConnectionEstablished(true) && !mDidShowOfflineDialog && !scarpedApp.isRegionAvailable(dynamicRegionsAPI.getActiveRegion()))
		{
			showOfflineDialog();
			mDidShowOfflineDialog = true;
		}
	}

	/**
	 * Streaming is enabled again, the offline dialog is rearmed for the next loss, and a dialog
	 * still on screen is closed.
	 */
	@Override
	public void onWiFiConnected()
	{
		Log.w(TAG, "WiFi connected");
		scarpedApp.setNetworkStreaming();
        mDidShowOfflineDialog = false;
        if (mOfflineDialog != null && mOfflineDialog.isShowing())
            mOfflineDialog.dismiss();
	}

	/**
	 * Same handling as for Wi-Fi.
	 */
	@Override
	public void onMobileConnected()
	{
		Log.w(TAG, "Mobile connected");
		scarpedApp.setNetworkStreaming();
		mDidShowOfflineDialog = false;
		if (mOfflineDialog != null && mOfflineDialog.isShowing())
			mOfflineDialog.dismiss();
	}

	/**
	 * Builds a toast with up to three lines: terrain height if it can be sampled; the coordinates
	 * when there is no location or in BERGWACHT builds; and the distance from the last known
	 * location. An invalid point shows nothing.
	 */
	public void showClickedPosToast(float x, float y) {
		GeodCoordFloat geodCoordFloat = new GeodCoordFloat(x, y);
		if (!geodCoordFloat.isValid())
			return;
		float[] terrainHeight = new float[1];
		String text;
		boolean validHeightFieldSample = mGeoProcessingAPI.getHeightFieldSample(geodCoordFloat, terrainHeight);
		Location l = ScarpedApp.getInstance().getLastKnownLocation();
		StringBuilder result = new StringBuilder();
		if (validHeightFieldSample) {
			text = String.format(CommonUtils.translateString("tapHeight"), terrainHeight[0]);
			result.append(text);
		}

		if(l == null || Config.BERGWACHT) {
			if(result.length() > 0) result.append("\n");

			text = String.format(CommonUtils.translateString("tapCoordinate"), x, y);
			result.append(text);
		}

		if(l != null) {
			if(result.length() > 0) result.append("\n");

			Location other = new Location("distanceChecker");
			other.setLatitude(x);
			other.setLongitude(y);
			// distanceTo gives metres, so dividing by 1000 gives kilometres; 2500 m is shown as
			// 2.5.
			text = String.format(CommonUtils.translateString("tapDistanceKm"), l.distanceTo(other) / 1000);
			result.append(text);
		}
		text = result.toString();
		if (!text.isEmpty()) {
			// A previous tap toast is cancelled, so toasts do not queue up behind each other.
			if (mTapToast != null)
				mTapToast.cancel();
			mTapToast = CommonUtils.showStyledToast(this, text, Toast.LENGTH_LONG);
		}

	}

    /**
     * Shares the current view as plain text: map mode, active region name, position, height, yaw
     * and pitch, sent through the system chooser. Without a virtual position nothing is shared.
     */
    public void shareCamera()
    {
        long regionId = dynamicRegionsAPI.getActiveRegion();

        // get region name
        String regionName = "";
        if(regionId != DynamicRegionsAPI.getInvalidRegionIndex())
            regionName = dynamicRegionsAPI.getRegionName(regionId);

        // build intent from current camera info (2d/3d, yaw, pitch)
        NavigationAPI nav = navigationAPI;
        GeodCoordDouble geo = nav.getVirtualUserPosition();
        if (geo == null)
            return;
        double height = nav.getVirtualUserPositionHeight();
        // Heading and pitch go from radians to degrees; π/2 gives 90.
        double yaw = nav.getHeading() / Math.PI * 180;
        double pitch = nav.getPitch() / Math.PI * 180;
        // The link text is formatted with Locale.US, so decimals always use a dot; for example
        // latitude 47.5 becomes "47.500000", height 1234.56 "1234.6" and yaw 89.6 "90".
        String mapMode = mScarpedRendererAPI.is2DMapRenderingEnabled() ? QuickLinkFactory.IntentAction2DView : QuickLinkFactory.IntentAction3DView;

        // concat data
        String link = String.format(Locale.US, "%s, %s, %.6f, %.6f, %.1f, %.0f, %.0f", mapMode, regionName, geo.getLat(), geo.getLon(), height, yaw, pitch);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, ScarpedApp.getApplicationLabel());
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);

        startActivity(Intent.createChooser(sendIntent,  CommonUtils.translateString("ActivityShare")));
    }

}
