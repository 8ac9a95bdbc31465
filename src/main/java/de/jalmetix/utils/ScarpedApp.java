/*
 * Runs as the Android Application of the process: onCreate stores the instance in a static field,
 * creates the native engine and starts it on a background thread, guarded by a preference flag
 * that reveals an interrupted start at the next launch. The instance's getters hand out the
 * engine's APIs, and most static helpers reach the instance through the static field, so they may
 * only run after onCreate. Events from the engine, the server and the sensors arrive through
 * methods here and are fanned out to listener lists that screens register with and leave. Static
 * fields keep the map selection and the followed track or shape, shared by all map screens.
 */
package de.jalmetix.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import de.jalmetix.interfaces.IBerchtesgadenServerRequestsCallback;
import de.jalmetix.interfaces.IConnectionChangeListener;
import de.jalmetix.interfaces.IKomootServerRequestsCallback;
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.interfaces.IShapeLayerStateCallback;
import de.jalmetix.interfaces.ITapListener;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.AssetLoaderAPI;
import de.jalmetix.scarpedAPI.BerchtesgadenServerRequestsCallback;
import de.jalmetix.scarpedAPI.ChangeDataResult;
import de.jalmetix.scarpedAPI.DisplayInformationAPI;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.GeoProcessingAPI;
import de.jalmetix.scarpedAPI.GeodCoordHArray;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.InternationalizationAPI;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.MenuStructureAPI;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.NetworkAPI;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.RoutingAPI;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ServerCommunicationAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.SplashScreenAPI;
import de.jalmetix.scarpedAPI.SyncPersistentsProgressCallback;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;
import de.jalmetix.tracker.GpsStateListener;
import de.jalmetix.tracker.RMTrackingService;

/**
 * The application: owns the one native engine (ScarpedApplication), starts it when the process
 * starts, and keeps the process-wide state and listener registries that screens share.
 */
public class ScarpedApp extends Application implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Also ends the wake lock's tag in acquireWakeLock.
	 */
	private static final String TAG = "ScarpedApp";
	/**
	 * The channel is created on demand by getNotification, only on Android O and above, where a
	 * notification without a channel is not shown.
	 */
	private static final String NOTIFICATION_CHANNEL_ID = "rm_default";
	/** Preference flag set while the engine starts; still set at the next start means it was interrupted. */
	private static final String PREF_INIT_RUNNING = "INIT_RUNNING";

	/**
	 * Null until onCreate runs; each static helper here reads it and would fail with a
	 * NullPointerException before that.
	 */
	private static ScarpedApp sInstance;

	/** What a feature needs before the user may use it. */
	public enum FeatureActivationLevel {
		NONE,
		SEMI,
		FULL
	}

	/** Told when the app is ready to start (e.g. enough free disk space). */
	public interface OnStartupCallback {
		/**
		 * testFreeDiskSpace calls it only after its low-space warning is closed; with enough space
		 * it is never called and the caller goes on itself.
		 */
		void onStartup();
	}

	/**
	 * Created in onCreate before startEngine, so the API getters never see null afterwards, though
	 * the engine's startup may still be running.
	 */
	private ScarpedApplication scarpedApp;
	/**
	 * Written on the background thread of startEngine (or on the caller's thread in
	 * finalizeInitialization) and read from other threads, hence volatile.
	 */
	private volatile boolean initCompleted = false;
	/**
	 * True when the launch found the start-up flag still set; the engine is then not started until
	 * finalizeInitialization is called.
	 */
	private volatile boolean initInterrupted = false;
	/**
	 * Static, so onAPIPostInitialization does its work once per process even if it is called
	 * again.
	 */
	private static volatile boolean apiPostInitializationDone = false;
	private DefaultQuickLinkFactory quickLinkFactory;
	/**
	 * Package-private; runOnGLView and confirmSelectedShapesHighlighting treat null as no view.
	 */
	GLView glView;
	private MLTServerCommunication mltServerCommunication;
	private FilterExpression filterExpression;
	private FlyToInformation flyToInfo;
	/**
	 * The fly-to that was current before the latest non-null one; see setFlyToInfo.
	 */
	private FlyToInformation lastFlyToInfo;
	private boolean nextFlyToShouldTriggerShapeHighlighting = false;
	private Location userPosition;
	private PowerManager.WakeLock wakeLock;
	private YawPitchRollProvider yawPitchRollProvider;
	private boolean sensorEventsTypeRotationVector = true;
	private boolean trackingEnabled = false;
	private BigInteger lastShapeObject;

	/**
	 * Holds the InvalidShapeID sentinel while no route runs along a shape.
	 */
	private static BigInteger routeAlongShape = PreferenceKeys.InvalidShapeID;
	private static boolean routeAlongShapeFromUserPos = false;
	/**
	 * Stay null until their setters are called, so readers must accept null.
	 */
	private static ArrayList<BigInteger> selectedShapeIDs;
	private static ArrayList<BigInteger> permanentlySelectedShapeIDs;
	private static ArrayList<BigInteger> permanentlySelectedTrackIDs = new ArrayList<>();
	private static ArrayList<BigInteger> routingShapeIDs = new ArrayList<>();
	/**
	 * -1 means no track is followed; stopFollowingTrack restores it and isFollowingTrackOrShape
	 * tests for it.
	 */
	private static int currentlyFollowedTrack = -1;
	/**
	 * ZERO means no shape is followed; stopFollowingShape restores it.
	 */
	private static BigInteger currentlyFollowedShape = BigInteger.ZERO;
	public static boolean userHasDeniedUpdateInstallation = false;

	/**
	 * Copy-on-write lists let a listener unregister itself while a fan-out loop runs; each loop
	 * walks the snapshot taken when it started, so a listener removed during a loop is still
	 * called in that loop.
	 */
	private final List<LocationListener> locationListeners = new CopyOnWriteArrayList<>();
	private final List<ITrackChangeCallback> trackChangeListeners = new CopyOnWriteArrayList<>();
	private final List<IRequestCallbackListener> requestCallbackListeners = new CopyOnWriteArrayList<>();
	private final List<YawPitchRollProvider.ChangeEventListener> yawPitchRollListeners = new CopyOnWriteArrayList<>();
	private final List<IBerchtesgadenServerRequestsCallback> berchtesgadenListeners = new CopyOnWriteArrayList<>();
	private final List<IKomootServerRequestsCallback> komootListeners = new CopyOnWriteArrayList<>();
	private final List<IShapeLayerStateCallback> shapeLayerStateListeners = new CopyOnWriteArrayList<>();
	private final List<ITapListener> tapListeners = new CopyOnWriteArrayList<>();
	private final List<UserPositionsUpdateListener> userPositionsUpdateListeners = new CopyOnWriteArrayList<>();
	/**
	 * Typed Object; onGpsStateChanged calls only the entries that implement GpsStateListener and
	 * passes over the rest.
	 */
	private final List<Object> gpsStateListeners = new CopyOnWriteArrayList<>();
	/**
	 * Static, unlike the lists above, so these registrations live with the class rather than the
	 * instance.
	 */
	private static final List<Object> glViewTapListeners = new CopyOnWriteArrayList<>();
	private static final List<DownloadUpdateListener> coverageDownloadUpdateListeners = new CopyOnWriteArrayList<>();

	/**
	 * Returns null before onCreate has run.
	 */
	public static ScarpedApp getInstance() {
		return sInstance;
	}

	public static Context getContext() {
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first: every static helper reads sInstance, so it must be in place before anything
		// started below can reach one.
		sInstance = this;
		PreferenceKeys.initialize(this);
		// The default SharedPreferences keeps its change listeners weakly; the Application lives
		// as long as the process, so the registration stays in effect.
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
		RMNetworkReceiver.setContext(this);
		// the one receiver that tells the connection change listeners
		registerReceiver(RMNetworkReceiver.getInstance(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// Counts resumed activities for isVisible. When one screen opens another, the old one is
		// paused before the new one resumes, so the count briefly drops to 0 during the switch.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override public void onActivityResumed(Activity activity) { resumedActivities++; }
			@Override public void onActivityPaused(Activity activity) { resumedActivities--; }
			@Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
			@Override public void onActivityStarted(Activity activity) { }
			@Override public void onActivityStopped(Activity activity) { }
			@Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
			@Override public void onActivityDestroyed(Activity activity) { }
		});
		// Only constructed here; its startup happens in startEngine or finalizeInitialization.
		scarpedApp = new ScarpedApplication();
		startEngine();
	}

	/** Starts the engine on a background thread; initCompleted() turns true once it runs. */
	private void startEngine() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The flag is still true only when a previous launch set it and never cleared it, i.e. the
		// process ended during engine startup; the engine is then left unstarted and a screen must
		// call finalizeInitialization.
		initInterrupted = prefs.getBoolean(PREF_INIT_RUNNING, false);
		if (initInterrupted)
			return;
		CommonUtils.runOnBackgroundThread("EngineStartup", new Runnable() {
			@Override
			public void run() {
				// Set before startup and cleared right after it, so a process that dies in between
				// leaves the flag for the next launch to find.
				prefs.edit().putBoolean(PREF_INIT_RUNNING, true).apply();
				DisplayMetrics dm = getResources().getDisplayMetrics();
				// Strict comparison: width 1080 and height 2340 give Portrait, 2340 by 1080 give
				// Landscape, and a square display gives Portrait.
				DisplayInformationAPI.DisplayOrientation orientation = dm.widthPixels > dm.heightPixels
						? DisplayInformationAPI.DisplayOrientation.Landscape : DisplayInformationAPI.DisplayOrientation.Portrait;
				// Blocks this background thread until the engine has started.
				scarpedApp.startup(dm.widthPixels, dm.heightPixels, orientation, true, false, new SyncPersistentsProgressCallback());
				prefs.edit().putBoolean(PREF_INIT_RUNNING, false).apply();
				// Runs only after startup, so the topo manager is set up against a started engine.
				RMTopoManager.Companion.setup(ScarpedApp.this, scarpedApp);
				// Set last, so initCompleted() true means startup finished, the flag is cleared
				// and the topo manager is set up.
				initCompleted = true;
			}
		});
	}

	/** Finishes a start-up that was interrupted last time, optionally checking for updates. */
	public void finalizeInitialization(boolean overwriteProvisioning) {
		// Cleared before the startup below, so a second interruption here would not be seen at the
		// next launch.
		initInterrupted = false;
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(PREF_INIT_RUNNING, false).apply();
		// After an interrupted launch startEngine returned early, so the engine is started here
		// synchronously on the caller's thread, always with Portrait orientation and with the
		// caller's overwriteProvisioning choice.
		if (!initCompleted) {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			scarpedApp.startup(dm.widthPixels, dm.heightPixels, DisplayInformationAPI.DisplayOrientation.Portrait,
					true, overwriteProvisioning, new SyncPersistentsProgressCallback());
			RMTopoManager.Companion.setup(this, scarpedApp);
			initCompleted = true;
		}
	}

	private int resumedActivities = 0;

	/** True while one of the app's screens is in front. */
	public boolean isVisible() {
		// Above 0 while at least one activity is between onResume and onPause; see the lifecycle
		// callbacks in onCreate.
		return resumedActivities > 0;
	}

	public boolean initCompleted() {
		return initCompleted;
	}

	public boolean initInterrupted() {
		return initInterrupted;
	}

	/** Runs once the engine reports SplashFinished. */
	public void onAPIPostInitialization() {
		// Guarded by the static flag, so repeated SplashFinished reports do the work once.
		if (apiPostInitializationDone)
			return;
		apiPostInitializationDone = true;
		Utils.init();
		// Called for its side effect: the server communication object is created now rather than
		// at first use.
		getMLTServerCommunication();
		XLContentUtils.loggedInAsync();
	}

	/** Hands the Berchtesgaden server's updates on to the registered listeners, on the main thread; given to the engine with the first listener. */
	private boolean berchtesgadenCallbackRegistered;
	/**
	 * Each event is posted to the main thread and then walks the listener list there, so listeners
	 * never run on the engine's callback thread.
	 */
	private final BerchtesgadenServerRequestsCallback berchtesgadenCallback = new BerchtesgadenServerRequestsCallback() {
		@Override
		public void onEventsUpdated() { CommonUtils.runOnMainThread(() -> { for (IBerchtesgadenServerRequestsCallback l : berchtesgadenListeners) l.onEventsUpdated(); }); }

		@Override
		public void onPathConditionsUpdated() { CommonUtils.runOnMainThread(() -> { for (IBerchtesgadenServerRequestsCallback l : berchtesgadenListeners) l.onPathConditionsUpdated(); }); }
	};

	public static boolean isAPIPostInitializationDone() {
		return apiPostInitializationDone;
	}

	public ScarpedApplication getScarpedApp() {
		return scarpedApp;
	}

	public DefaultQuickLinkFactory getQuickLinkFactory() {
		// Created on first request and then reused for the life of the process.
		if (quickLinkFactory == null)
			quickLinkFactory = new DefaultQuickLinkFactory();
		return quickLinkFactory;
	}

	// ---- engine APIs ----
	public AssetLoaderAPI getAssetLoaderAPI() { return scarpedApp.getAssetLoaderAPI(); }
	/**
	 * Each getter forwards to the engine object made in onCreate, whether or not its startup has
	 * finished; callers that need a running engine check initCompleted() first.
	 */
	public DisplayInformationAPI getDisplayInformationAPI() { return scarpedApp.getDisplayInformationAPI(); }
	public DynamicRegionsAPI getDynamicRegionsAPI() { return scarpedApp.getDynamicRegionsAPI(); }
	public GeoProcessingAPI getGeoProcessingAPI() { return scarpedApp.getGeoProcessingAPI(); }
	public InternationalizationAPI getInternationalizationAPI() { return scarpedApp.getInternationalizationAPI(); }
	public MenuStructureAPI getMenuStructureAPI() { return scarpedApp.getMenuStructureAPI(); }
	public NavigationAPI getNavigationAPI() { return scarpedApp.getNavigationAPI(); }
	public NetworkAPI getNetworkAPI() { return scarpedApp.getNetworkAPI(); }
	public OfflineCoverageAPI getOfflineCoverageAPI() { return scarpedApp.getOfflineCoverageAPI(); }
	public RoutingAPI getRoutingAPI() { return scarpedApp.getRoutingAPI(); }
	public ScarpedRendererAPI getScarpedRendererAPI() { return scarpedApp.getScarpedRendererAPI(); }
	public ServerCommunicationAPI getServerCommunicationAPI() { return scarpedApp.getServerCommunicationAPI(); }
	public ShapeDatabaseAPI getShapeDatabaseAPI() { return scarpedApp.getShapeDatabaseAPI(); }
	public ShapeLayerAPI getShapeLayerAPI() { return scarpedApp.getShapeLayerAPI(); }
	public SplashScreenAPI getSplashScreenAPI() { return scarpedApp.getSplashScreenAPI(); }
	public TrackManagerAPI getTrackManagerAPI() { return scarpedApp.getTrackManagerAPI(); }
	public String getHtmlBaseUrl() { return scarpedApp.getHtmlBaseUrl(); }
	public String getLoginUrl() { return scarpedApp.getLoginUrl(); }
	public int getNewsVersion() { return scarpedApp.getNewsVersion(); }

	public String getPersistentsPath() {
		return scarpedApp.getPersistentsPath();
	}

	public String getTempPath() {
		// Unlike getPersistentsPath this is the app's cache folder, which the system may clear.
		return getCacheDir().getAbsolutePath();
	}

	/** The view that shows the download of the content data; none while nothing is synced. */
	public View getSplashSyncPersistentsProgressGroup() {
		// Always null, so callers find no progress view to update.
		return null;
	}

	public MLTServerCommunication getMLTServerCommunication() {
		// Lazily created on first request; onAPIPostInitialization calls this to create it early.
		if (mltServerCommunication == null)
			mltServerCommunication = new MLTServerCommunication();
		return mltServerCommunication;
	}

	public GLView getGLView() {
		return glView;
	}

	public void startupGL() {
		// Forwards to the engine; its counterpart shutdownGL releases what this sets up.
		scarpedApp.startupGL();
	}

	public void shutdownGL() {
		scarpedApp.shutdownGL();
	}

	public static void runOnGLView(Runnable runnable) {
		// With a GL view the runnable is queued through its queueEvent; without one it runs at
		// once on the calling thread. RMLocationListener relies on this to pass positions to the
		// engine.
		GLView view = sInstance.glView;
		if (view != null)
			view.queueEvent(runnable);
		else
			runnable.run();
	}

	public FilterExpression getFilterExpression() { return filterExpression; }
	public void setFilterExpression(FilterExpression filterExpression) { this.filterExpression = filterExpression; }
	public FlyToInformation getFlyToInfo() { return flyToInfo; }
	public FlyToInformation getLastFlyToInfo() { return lastFlyToInfo; }

	public void setFlyToInfo(FlyToInformation info) {
		// Only a non-null current value moves into lastFlyToInfo: setting A then B gives last A
		// and current B; setting null then gives last B and current null; setting C afterwards
		// keeps last B.
		if (flyToInfo != null)
			lastFlyToInfo = flyToInfo;
		flyToInfo = info;
	}

	public boolean getNextFlyToShouldTriggerShapeHighlighting() { return nextFlyToShouldTriggerShapeHighlighting; }
	public void setNextFlyToShouldTriggerShapeHighlighting(boolean value) { nextFlyToShouldTriggerShapeHighlighting = value; }
	public void setLastShapeObject(BigInteger shapeId) { lastShapeObject = shapeId; }

	// ---- entitlement (purchases are read from the preferences the billing code writes) ----
	public static boolean isAlphaVersion() {
		// Always false in this build.
		return false;
	}

	public boolean isPro() {
		// Any stored purchase token other than the key's default value counts as purchased.
		return !PreferenceKeys.ProVersionPurchaseToken.defaultValue.equals(PreferenceKeys.get(PreferenceKeys.ProVersionPurchaseToken));
	}

	public boolean isSemiPro() {
		return !PreferenceKeys.SemiProVersionPurchaseToken.defaultValue.equals(PreferenceKeys.get(PreferenceKeys.SemiProVersionPurchaseToken));
	}

	public boolean fullFeaturesActivated() {
		// Full features need the pro purchase alone.
		return isPro();
	}

	public boolean semiFeaturesActivated() {
		// Either purchase unlocks the semi features, so a pro user has them too.
		return isPro() || isSemiPro();
	}

	public boolean isRegionPurchased(long regionIndex) {
		// Asks the engine whether the region was bought.
		return getDynamicRegionsAPI().isPurchase(regionIndex);
	}

	public boolean isDemoRegion(long regionIndex) {
		// Every region that is not purchased counts as a demo region here, whatever its other
		// state.
		return !isRegionPurchased(regionIndex);
	}

	public boolean isRegionAvailable(long regionIndex) {
		// With 5 regions index 4 is available, index 5 is not, and the invalid index is rejected
		// before the count is asked.
		return regionIndex != DynamicRegionsAPI.getInvalidRegionIndex() && regionIndex < getDynamicRegionsAPI().getRegionCount();
	}

	public boolean isRegionActivateable(long regionIndex) {
		return isRegionAvailable(regionIndex) && getDynamicRegionsAPI().isRegionActivateable(regionIndex);
	}

	/**
	 * True when the active region is the not purchased region under test (preference RT) and its
	 * test time (RTT, the end of the test) has passed.
	 */
	public static boolean currentRegionIsExpiredTestRegion() {
		// No active region, or a purchased one, is never an expired test region.
		DynamicRegionsAPI regions = sInstance.getDynamicRegionsAPI();
		long active = regions.getActiveRegion();
		if (active == DynamicRegionsAPI.getInvalidRegionIndex() || !sInstance.isDemoRegion(active))
			return false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(sInstance);
		// The active region's name must equal the stored name of the region under test; any other
		// region returns false.
		if (!regions.getName(active).equals(prefs.getString(PreferenceKeys.RegionTrial, PreferenceKeys.RegionTrialDefaultValue)))
			return false;
		// The end time is stored in UTC in the compact form year, month, day, 'T', hours, minutes,
		// seconds, 'Z'.
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
		format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
		try {
			// True when now is not before the end time, so the end moment itself already counts as
			// expired.
			return !new java.util.Date().before(format.parse(prefs.getString(PreferenceKeys.RegionTrialTime, PreferenceKeys.RegionTrialTimeDefaultValue)));
		} catch (java.text.ParseException e) {
			// A stored time that cannot be parsed counts as expired.
			return true;
		}
	}

	/** Details of shapes in the full-feature categories need the full features. */
	public static boolean mayShowShapeDetails(BigInteger shapeId) {
		// Allowed either with full features or when the shape's category does not demand them.
		return sInstance.fullFeaturesActivated() || !Config.shapeRequiresFullFeatures(shapeId);
	}

	public static boolean isAnyRegionActive() {
		return sInstance.getDynamicRegionsAPI().getActiveRegion() != DynamicRegionsAPI.getInvalidRegionIndex();
	}

	public static boolean wasRegionSelectedBefore() {
		return PreferenceManager.getDefaultSharedPreferences(sInstance).getBoolean("REGION_SELECTED_BEFORE", false);
	}

	public static boolean currentStyleIsWinter() {
		DynamicRegionsAPI regions = sInstance.getDynamicRegionsAPI();
		// The constant is on the left, so a null style returns false instead of throwing.
		return "winter".equals(regions.getRegionStyle(regions.getActiveRegion()));
	}

	/** Builds without the 3D map send every map action to the topo map; this one has the 3D map. */
	public boolean alwaysRedirectToTopoMap() {
		return false;
	}

	// ---- device state ----
	public boolean isConnectionEstablished(boolean wifiOnly) {
		// No connectivity service or no active network counts as offline.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return false;
		// Without wifiOnly any connected network is enough; with it the active network must be
		// Wi-Fi, so a phone on mobile data gives false.
		return !wifiOnly || info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public boolean isWifiActive() {
		return isConnectionEstablished(true);
	}

	public static RMNetworkReceiver.STATE getCurrentNetworkState() {
		return RMNetworkReceiver.getInstance().getCurrentState();
	}

	public static boolean isGpsActivated() {
		// True only when the GPS provider is switched on; isGpsAvailable only asks whether the
		// device has one.
		LocationManager lm = (LocationManager) sInstance.getSystemService(Context.LOCATION_SERVICE);
		return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public boolean isGpsAvailable() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// True when the device has a GPS provider, even if the user switched it off.
		return lm != null && lm.getAllProviders().contains(LocationManager.GPS_PROVIDER);
	}

	public static int AndroidAPILevel() {
		return Build.VERSION.SDK_INT;
	}

	public static String getApplicationLabel() {
		ApplicationInfo info = sInstance.getApplicationInfo();
		// The label comes from the package manager, so it follows the device language.
		return sInstance.getPackageManager().getApplicationLabel(info).toString();
	}

	public static String getVersionName() {
		try {
			// Flags 0: only the basic package information is read.
			PackageInfo info = sInstance.getPackageManager().getPackageInfo(sInstance.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An empty name when the own package cannot be found.
			return "";
		}
	}

	public static boolean shouldNotSupportLandscapeOrientation() {
		return false;
	}

	/** Below this much free space the user is warned before the map data is loaded. */
	private static final long MIN_FREE_DISK_SPACE = 100L * 1024 * 1024;

	/**
	 * True when the app's data folder has room. Otherwise the user is warned, and the start goes
	 * on (callback.onStartup) once the warning is closed.
	 */
	public static boolean testFreeDiskSpace(Activity activity, final OnStartupCallback callback) {
		// Measures the free bytes of the app's files folder against MIN_FREE_DISK_SPACE, 100 ×
		// 1024 × 1024 = 104,857,600 bytes. With 80 MiB free the warning is shown and false
		// returned, and the caller must wait for callback.onStartup instead of going on.
		StatFs stat = new StatFs(activity.getFilesDir().getAbsolutePath());
		if (stat.getAvailableBytes() >= MIN_FREE_DISK_SPACE)
			return true;
		CommonUtils.presentMessage(CommonUtils.translateString("LowDiskSpace"), true, new de.jalmetix.interfaces.IOperationDone() {
			@Override
			public void operationDone() {
				callback.onStartup();
			}
		});
		return false;
	}

	public Location getLastKnownLocation() {
		// Same field as getUserPosition: the latest position given to setUserPosition, not a query
		// of the location manager.
		return userPosition;
	}

	public Location getUserPosition() {
		return userPosition;
	}

	public boolean hasUserPosition() {
		return userPosition != null;
	}

	public static void setUserPosition(double latitude, double longitude, double altitude) {
		// The new fix has a GPS provider and the current time but no accuracy, so hasAccuracy() is
		// false for it.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAltitude(altitude);
		location.setTime(System.currentTimeMillis());
		setUserPosition(location);
	}

	/** A fix from the location manager, kept whole (time, accuracy) for the location listeners. */
	public static void setUserPosition(Location location) {
		// The field is set before the loop, so a listener that calls getUserPosition already sees
		// the new fix; listeners run synchronously on the caller's thread.
		sInstance.userPosition = location;
		for (LocationListener l : sInstance.locationListeners)
			l.onLocationChanged(location);
	}

	public void acquireWakeLock() {
		if (wakeLock == null) {
			// Created once and reused; the tag joins TAG and ":wakelock".
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG + ":wakelock");
		}
		// Wake locks count acquires by default, so acquiring again without this check would need
		// two releases to free the CPU.
		if (!wakeLock.isHeld())
			wakeLock.acquire();
	}

	public void releaseWakeLock() {
		// Releasing a lock that is not held throws, so both null and not-held are skipped.
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
	}

	public void setTrackingEnabled(boolean enabled) {
		trackingEnabled = enabled;
	}

	public static boolean isCurrentlyRecordingTrack() {
		// Static shortcut to the flag that setTrackingEnabled writes.
		return sInstance.trackingEnabled;
	}

	// ---- listener registries ----
	/** The listener gets each fix of the location manager, whose updates start with the first listener. */
	public boolean registerLocationListener(LocationListener listener) {
		// The same listener is never added twice, so it gets each fix once.
		if (!locationListeners.contains(listener))
			locationListeners.add(listener);
		// The first call creates the location listener and asks for updates; later calls only
		// return the existing one. The result is always true.
		getRMLocationListener();
		return true;
	}

	public void unregisterLocationListener(LocationListener listener) { locationListeners.remove(listener); }
	public void registerGpsStateListener(Object listener) { if (!gpsStateListeners.contains(listener)) gpsStateListeners.add(listener); }
	public void unregisterGpsStateListener(Object listener) { gpsStateListeners.remove(listener); }
	/** Tells the GPS state listeners that the GPS signal was found again or lost. */
	public void onGpsStateChanged(boolean found) {
		// Only entries that implement GpsStateListener are told; found picks onGpsSignalFound,
		// otherwise onGpsSignalLost.
		for (Object l : gpsStateListeners)
			if (l instanceof GpsStateListener) {
				if (found) ((GpsStateListener) l).onGpsSignalFound();
				else ((GpsStateListener) l).onGpsSignalLost();
			}
	}
	/**
	 * Every register method in this block skips a listener that is already in its list.
	 */
	public void registerTrackChangeListener(ITrackChangeCallback listener) { if (!trackChangeListeners.contains(listener)) trackChangeListeners.add(listener); }
	public void unregisterTrackChangeListener(ITrackChangeCallback listener) { trackChangeListeners.remove(listener); }
	public void registerRequestCallbackListener(IRequestCallbackListener listener) { if (!requestCallbackListeners.contains(listener)) requestCallbackListeners.add(listener); }
	public void unregisterRequestCallbackListener(IRequestCallbackListener listener) { requestCallbackListeners.remove(listener); }
	public void registerBerchtesgadenServerRequestsListener(IBerchtesgadenServerRequestsCallback listener) {
		// The server callback is given to the engine once, with the first listener, and stays
		// registered after the last listener leaves; its events then walk an empty list.
		if (!berchtesgadenCallbackRegistered) {
			berchtesgadenCallbackRegistered = true;
			getServerCommunicationAPI().getBerchtesgadenServerRequests().registerBerchtesgadenServerRequestsCallback(berchtesgadenCallback);
		}
		if (!berchtesgadenListeners.contains(listener)) berchtesgadenListeners.add(listener);
	}
	public void unregisterBerchtesgadenServerRequestsListener(IBerchtesgadenServerRequestsCallback listener) { berchtesgadenListeners.remove(listener); }
	public void registerKomootServerRequestsListener(IKomootServerRequestsCallback listener) { if (!komootListeners.contains(listener)) komootListeners.add(listener); }
	public void unregisterKomootServerRequestsListener(IKomootServerRequestsCallback listener) { komootListeners.remove(listener); }
	public void registerShapeLayerStateListener(IShapeLayerStateCallback listener) { if (!shapeLayerStateListeners.contains(listener)) shapeLayerStateListeners.add(listener); }
	public void unregisterShapeLayerStateListener(IShapeLayerStateCallback listener) { shapeLayerStateListeners.remove(listener); }
	public void registerTapListener(ITapListener listener) { if (!tapListeners.contains(listener)) tapListeners.add(listener); }
	public void unregisterTapListener(ITapListener listener) { tapListeners.remove(listener); }
	public void registerUserPositionsUpdateListener(UserPositionsUpdateListener listener) { if (!userPositionsUpdateListeners.contains(listener)) userPositionsUpdateListeners.add(listener); }
	public void unregisterUserPositionsUpdateListener(UserPositionsUpdateListener listener) { userPositionsUpdateListeners.remove(listener); }
	/**
	 * These two delegate to the network receiver, which keeps its own list.
	 */
	public static void registerConnectionChangeListener(IConnectionChangeListener listener) { RMNetworkReceiver.getInstance().registerConnectionChangeListener(listener); }
	public static void unregisterConnectionChangeListener(IConnectionChangeListener listener) { RMNetworkReceiver.getInstance().unregisterConnectionChangeListener(listener); }
	/**
	 * Static lists, so these registrations can be made without an instance.
	 */
	public static void registerGLViewTapListener(Object listener) { if (!glViewTapListeners.contains(listener)) glViewTapListeners.add(listener); }
	public static void unregisterGLViewTapListener(Object listener) { glViewTapListeners.remove(listener); }
	public static void registerCoverageDownloadUpdateListener(DownloadUpdateListener listener) { if (!coverageDownloadUpdateListeners.contains(listener)) coverageDownloadUpdateListeners.add(listener); }
	public static void unregisterCoverageDownloadUpdateListener(DownloadUpdateListener listener) { coverageDownloadUpdateListeners.remove(listener); }

	public void registerYawPitchRollChangeListener(YawPitchRollProvider.ChangeEventListener listener) {
		// Bearing and orientation changes reach these listeners through the provider made in
		// startRequestingSensorEvents.
		if (!yawPitchRollListeners.contains(listener))
			yawPitchRollListeners.add(listener);
	}

	public void unregisterYawPitchRollChangeListener(YawPitchRollProvider.ChangeEventListener listener) {
		yawPitchRollListeners.remove(listener);
	}

	public boolean getSensorEventsTypeRotationVector() { return sensorEventsTypeRotationVector; }
	/**
	 * Only stores the flag that getSensorEventsTypeRotationVector returns.
	 */
	public void switchSensorEventsType(boolean rotationVector) { sensorEventsTypeRotationVector = rotationVector; }

	/** Feeds the compass listeners from the device's orientation sensors. */
	public void startRequestingSensorEvents() {
		// The provider is made once; its single change listener hands each event to every
		// registered listener, so starting twice neither creates a second provider nor doubles
		// events.
		if (yawPitchRollProvider == null) {
			yawPitchRollProvider = new YawPitchRollProvider(this);
			yawPitchRollProvider.setChangeEventListener(new YawPitchRollProvider.ChangeEventListener() {
				@Override
				public void onBearingChanged(double bearing) {
					for (YawPitchRollProvider.ChangeEventListener l : yawPitchRollListeners)
						l.onBearingChanged(bearing);
				}

				@Override
				public void onYawPitchRollChanged(double yaw, double pitch, double roll, double rawYaw, double rawPitch, double rawRoll) {
					for (YawPitchRollProvider.ChangeEventListener l : yawPitchRollListeners)
						l.onYawPitchRollChanged(yaw, pitch, roll, rawYaw, rawPitch, rawRoll);
				}
			});
		}
	}

	public void stopRequestingSensorEvents() {
		// The provider's listener is detached before the provider is dropped, so no event reaches
		// the listeners afterwards; a later start builds a new one.
		if (yawPitchRollProvider != null)
			yawPitchRollProvider.setChangeEventListener(null);
		yawPitchRollProvider = null;
	}

	// ---- track changes from the engine, handed on to the screens ----
	public void onTrackAdded(int trackId) { for (ITrackChangeCallback l : trackChangeListeners) l.onTrackAdded(trackId); }
	/**
	 * Each of these fan-outs calls the listeners in registration order on the thread the engine
	 * event arrived on.
	 */
	public void onTrackRemoved(int trackId) { for (ITrackChangeCallback l : trackChangeListeners) l.onTrackRemoved(trackId); }
	public void onTracksChanged() { for (ITrackChangeCallback l : trackChangeListeners) l.onTracksChanged(); }
	public void onTracksImageRenderingChanged() { for (ITrackChangeCallback l : trackChangeListeners) l.onTracksImageRenderingChanged(); }

	// ---- community server answers (from XLContentUtils), handed on to the screens ----
	public void onLoginResult(LoginResult result) { for (IRequestCallbackListener l : requestCallbackListeners) l.onLoginResult(result); }
	/**
	 * The answers of the community server are passed unchanged to every registered listener in
	 * registration order.
	 */
	public void onLoggedInResult(LoggedInState result) { for (IRequestCallbackListener l : requestCallbackListeners) l.onLoggedInResult(result); }
	public void onLogoutResult(ActionResult result) { for (IRequestCallbackListener l : requestCallbackListeners) l.onLogoutResult(result); }
	public void onRegistrationResult(RegistrationResult result) { for (IRequestCallbackListener l : requestCallbackListeners) l.onRegistrationResult(result); }
	public void onResetResult(ResetResult result) { for (IRequestCallbackListener l : requestCallbackListeners) l.onResetResult(result); }
	public void onUIDActionResponse(UIDActionResponse response) { for (IRequestCallbackListener l : requestCallbackListeners) l.onUIDActionResponse(response); }
	public void onGroupActionResponse(GroupActionResponse response) { for (IRequestCallbackListener l : requestCallbackListeners) l.onGroupActionResponse(response); }
	public void onGroupsActionResponse(GroupsActionResponse response) { for (IRequestCallbackListener l : requestCallbackListeners) l.onGroupsActionResponse(response); }
	public void onChangeProfileDataResult(ChangeDataResult result) { for (IRequestCallbackListener l : requestCallbackListeners) l.onChangeProfileDataResult(result); }
	public void onTrackRemovalResponse(ActionResult result) { for (IRequestCallbackListener l : requestCallbackListeners) l.onTrackRemovalResponse(result); }
	public void onUpdateShareResponse(UpdateShareActionResponse response) { for (IRequestCallbackListener l : requestCallbackListeners) l.onUpdateShareResponse(response); }
	public void onRetrieveSharesResponse(GetSharesResponse response) { for (IRequestCallbackListener l : requestCallbackListeners) l.onRetrieveSharesResponse(response); }
	public void onShareTrackResponse(ShareActionResponse response) { for (IRequestCallbackListener l : requestCallbackListeners) l.onShareTrackResponse(response); }
	public void onSendPositionResponse(ActionResponse response) { for (IRequestCallbackListener l : requestCallbackListeners) l.onSendPositionResponse(response); }
	public void onUpdatePositionsResponse(long countSent) { for (IRequestCallbackListener l : requestCallbackListeners) l.onUpdatePositionsResponse(countSent); }
	/**
	 * Only logged; no listener is told.
	 */
	public void onUsersRetrieved() { Log.v(TAG, "users retrieved"); }

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	}

	// ---- analytics: only logged, as the variant has no analytics ----
	public void TrackEvent(String category, String action, Long value) { Log.v(TAG, "event " + category + "/" + action + (value != null ? "/" + value : "")); }
	/**
	 * All analytics calls in this block only write a verbose log line; with a null value
	 * TrackEvent leaves the value out of the line.
	 */
	public void TrackAction(String action) { Log.v(TAG, "action " + action); }
	public void TrackSubAction(String action) { Log.v(TAG, "sub action " + action); }
	public void TrackTracking(boolean started) { Log.v(TAG, "tracking " + started); }
	public void setScreenNameForTracker(Activity activity, String screenName) { Log.v(TAG, "screen " + screenName); }

	/** An offline map box the map may switch to; none is assigned in this app. */
	public interface OfflineMap {
		boolean shouldActivate();
		boolean resetting();
		void forcedChange();
	}

	public OfflineMap getOfflineMap() {
		// Always null, so assignedOfflineMapBox is always false.
		return null;
	}

	public boolean assignedOfflineMapBox() {
		return getOfflineMap() != null;
	}

	/** Removes what a previous map left in the container the map view is put into. */
	public void clearMapBoxComponents(android.view.ViewGroup container) {
		if (container == null)
			return;
		// Walks from the last child down because removeViewAt shifts the children after it: with
		// children [balloon, map, balloon] index 2 is removed, then index 0, and the map keeps its
		// place.
		for (int i = container.getChildCount() - 1; i >= 0; i--)
			if (container.getChildAt(i) instanceof BalloonOverlayView)
				container.removeViewAt(i);
	}

	/** Starts routing on the topo map along a stored track. */
	public void startRoutingTemplateTrack(int trackId, com.mapbox.mapboxsdk.maps.MapboxMap map) {
		// Stores only the track id in a preference; the map is not touched here.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("ROUTING_CURRENT_TEMPLATE_TRACK_ID", trackId).apply();
	}

	/** Runs what the tapped balloon offers: its action, its intent or its audio. */
	public void onClickBalloonOverlay(BalloonOverlayView balloon) {
		if (balloon == null)
			return;
		// The balloon's action wins; otherwise a non-empty audio Uri is played; otherwise an
		// intent with a target component is started, and only when a foreground activity exists to
		// start it.
		if (balloon.getAction() != null)
			balloon.getAction().run();
		else if (balloon.getAudioUri() != null && !Uri.EMPTY.equals(balloon.getAudioUri()))
			playAudio(balloon.getAudioUri());
		else if (balloon.getIntent() != null && balloon.getIntent().getComponent() != null) {
			Activity activity = RMActivity.getForegroundActivity();
			if (activity != null)
				activity.startActivity(balloon.getIntent());
		}
	}

	/** Plays the shape's audio, if it has one, with the device's player. */
	public static void playAudio(Uri uri) {
		// A null or empty Uri plays nothing.
		if (uri == null || uri.toString().isEmpty())
			return;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "audio/*");
		// Without a foreground activity nothing is started.
		Activity activity = RMActivity.getForegroundActivity();
		if (activity != null)
			activity.startActivity(intent);
	}

	public static GeodCoordHArray getShapeGeometryInGeodCoordinates(BigInteger shapeId) {
		// Thin static bridge to the shape database of the engine.
		return sInstance.getShapeDatabaseAPI().getShapeGeometryInGeodCoordinates(shapeId);
	}

	/**
	 * -1 means no country has been picked yet; getCurrentCountry picks one on first use.
	 */
	private static int currentCountryIndex = -1;

	/** The country whose regions are listed: the device's country if it has regions, else the first. */
	public static String getCurrentCountry() {
		StringArray countries = sInstance.getDynamicRegionsAPI().getCountryOrder();
		int n = (int) countries.size();
		// With no countries an empty string is returned and the index stays as it is.
		if (n == 0)
			return "";
		// Picked again when unset or when the list shrank below the index. With countries [AT, DE,
		// CH] and a device country of "de" the comparison ignores case and gives index 1; with no
		// match index 0 stays. The loop does not stop at a match, so the last matching entry wins.
		if (currentCountryIndex < 0 || currentCountryIndex >= n) {
			currentCountryIndex = 0;
			String own = Locale.getDefault().getCountry();
			for (int i = 0; i < n; i++)
				if (countries.get(i).equalsIgnoreCase(own))
					currentCountryIndex = i;
		}
		return countries.get(currentCountryIndex);
	}

	/** Moves to the next (or previous) country, wrapping around, and returns it. */
	public static String getCurrentCountry(boolean change, boolean backwards) {
		String current = getCurrentCountry();
		int n = (int) sInstance.getDynamicRegionsAPI().getCountryOrder().size();
		if (!change || n == 0)
			return current;
		// Adding n - 1 instead of subtracting 1 keeps the value non-negative: with 3 countries,
		// backwards from 0 gives (0 + 2) % 3 = 2, forwards from 2 gives (2 + 1) % 3 = 0.
		currentCountryIndex = (currentCountryIndex + (backwards ? n - 1 : 1)) % n;
		return getCurrentCountry();
	}

	private RMLocationListener rmLocationListener;

	public RMLocationListener getRMLocationListener() {
		// Created once; the first call also asks for location updates, and later calls return the
		// existing listener without asking again.
		if (rmLocationListener == null) {
			rmLocationListener = new RMLocationListener(this);
			rmLocationListener.startLocationUpdates();
		}
		return rmLocationListener;
	}

	public static boolean generateRandomWalk() {
		// Read fresh from the default preferences at each call, with false when unset.
		return PreferenceManager.getDefaultSharedPreferences(sInstance).getBoolean("GENERATE_RANDOM_WALK", false);
	}

	public static boolean useLocationMocking() {
		// Read fresh at each call, with false when unset.
		return PreferenceManager.getDefaultSharedPreferences(sInstance).getBoolean("USE_LOCATION_MOCKING", false);
	}

	private double[] mockVector;

	public void setMockVector(double[] vector) {
		mockVector = vector;
	}

	/** Remembers which shape layers are switched on, for the next start. */
	public static void storeShapelayersEnabledState() {
		// Only the layers that currently render are written; the stored set replaces the previous
		// one.
		ShapeLayerAPI layers = sInstance.getShapeLayerAPI();
		StringArray names = layers.listShapeLayers();
		java.util.HashSet<String> enabled = new java.util.HashSet<>();
		for (int i = 0; i < names.size(); i++)
			if (layers.isRenderingEnabled(names.get(i)))
				enabled.add(names.get(i));
		PreferenceManager.getDefaultSharedPreferences(sInstance).edit().putStringSet("SHAPE_LAYERS_ENABLED", enabled).apply();
	}

	public boolean isMultiLiveTrackingActive() {
		// Asking creates the server communication object if it does not exist yet.
		return getMLTServerCommunication().isMLTStarted();
	}

	/**
	 * Created with the instance, so icons can be added before the engine has finished starting
	 * only as far as that object allows.
	 */
	private final RMRenderableInfosAPI renderableInfos = new RMRenderableInfosAPI();

	/** Puts an app-made icon (e.g. a routing point) on the 3D map under the given id. */
	public void createShapeIcon(int id, Intent intent, float lon, float lat, String iconName, String iconLabel, String title,
			String category, String description, float iconExtent, float iconElevationAGL, float nearCullDistance,
			float farCullDistance, int fontSize, de.jalmetix.scarpedAPI.Vector4f fontColor) {
		// All arguments are passed through unchanged; the id is the one removeShape takes later.
		renderableInfos.createShapeIcon(id, intent, lon, lat, iconName, iconLabel, title, category, description, iconExtent,
				iconElevationAGL, nearCullDistance, farCullDistance, fontSize, fontColor);
	}

	public void removeShape(int id) {
		renderableInfos.removeShape(id);
	}

	/** The shape layer that holds the icons the app adds itself. */
	public String getExtraShapeLayerName() {
		// A fixed layer name used for the icons the app adds.
		return "app_extra_shapes";
	}

	public static void confirmSelectedShapesHighlighting() {
		// Without a GL view nothing is confirmed.
		GLView view = sInstance.glView;
		if (view != null)
			view.confirmShapeHighlighting(true);
	}

	public static String translateCategory(String category) {
		// Categories are looked up as translation keys.
		return CommonUtils.translateString(category);
	}

	/** Moves the camera to the group camera stored for the shape class. */
	public static void showGroupCamera(Activity activity, long shapeClassId) {
		// Opens the map view screen through the quick link factory.
		QuickLinkFactory.startActivity(activity, QuickLinkFactory.IntentActionMapView);
	}

	/** Deletes a track after the user confirmed it; done is told afterwards. */
	public void deleteTrack(final int trackId, Context context, Object unused, final de.jalmetix.interfaces.IOperationDone done) {
		// Nothing is deleted until the user confirms: "No" has no listener and only closes the
		// dialog.
		new de.jalmetix.utils.AlertDialog.Builder(context)
				.setMessage(CommonUtils.translateString("QDeleteTrack"))
				.setNegativeButton(CommonUtils.translateString("No"), null)
				.setPositiveButton(CommonUtils.translateString("Yes"), new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(android.content.DialogInterface dialog, int which) {
						// The track leaves the app's track list first, then the engine deletes it,
						// and only then is done told; done may be null.
						Utils.removeTrackFromTrackList(trackId);
						getTrackManagerAPI().deleteTrack(trackId);
						if (done != null)
							done.operationDone();
					}
				}).show();
	}

	/** The regions the community server promotes, with the time of the promotion. */
	public void updatePRegions(de.jalmetix.scarpedAPI.StringTimestampPairArray regions) {
		// Only the region names are kept and the timestamps are dropped; the written set replaces
		// the earlier one.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		java.util.HashSet<String> names = new java.util.HashSet<>();
		for (int i = 0; i < regions.size(); i++)
			names.add(regions.get(i).getFirst());
		editor.putStringSet("PROMOTED_REGIONS", names).apply();
	}

	/** Shows the streaming spinner while the map still loads data, or the no-internet hint. */
	public static void updateCircleProgress(boolean loading, ImageView progress, ImageView progressRunning, View group, View noInternetWarning) {
		// Loading and online shows the group and the running spinner; loading and offline shows
		// the group and the warning; not loading hides all three. Null views are skipped.
		boolean online = sInstance.isConnectionEstablished(false);
		if (group != null)
			group.setVisibility(loading ? View.VISIBLE : View.GONE);
		if (progressRunning != null)
			progressRunning.setVisibility(loading && online ? View.VISIBLE : View.GONE);
		if (noInternetWarning != null)
			noInternetWarning.setVisibility(loading && !online ? View.VISIBLE : View.GONE);
	}

	public static void showImageDialog(Activity activity, File image) {
		// Hands the image file to whatever app shows images.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(image), "image/*");
		activity.startActivity(intent);
	}

	/** Tells the user once that GPS is off while a screen needs it. */
	public static void showGPSInfowindow() {
		// Nothing is shown while GPS is enabled.
		if (!isGpsActivated())
			CommonUtils.showStyledToastOnMainThread(CommonUtils.translateString("GPSDisabled"), android.widget.Toast.LENGTH_LONG);
	}

	public static void showGPSInfowindow(Activity activity) {
		// Both overloads ignore their extra arguments and behave as the plain call.
		showGPSInfowindow();
	}

	public static void showGPSInfowindow(Activity activity, boolean always) {
		showGPSInfowindow();
	}

	/** The map's disclaimer, shown at the first visit only. */
	public static void showDisclaimerIfNotAlreadyShown(Activity activity) {
		// The flag is set before the message appears, so the disclaimer shows only once even if
		// the app closes while it is open.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(sInstance);
		if (prefs.getBoolean("DISCLAIMER_SHOWN", false))
			return;
		prefs.edit().putBoolean("DISCLAIMER_SHOWN", true).apply();
		CommonUtils.presentMessage(CommonUtils.translateString("Disclaimer"));
	}

	public static boolean shouldUseNewMapGestures() {
		return true;
	}

	/** Lets the engine stream map data only where the user allows it (mobile data or Wi-Fi). */
	public void setNetworkStreaming() {
		// Streaming is allowed on Wi-Fi, or on any network when the StreamingOnMobile preference
		// is on: Wi-Fi off and the preference off gives false.
		boolean allowed = isWifiActive() || PreferenceKeys.get(PreferenceKeys.StreamingOnMobile);
		getDisplayInformationAPI().streamingAllowed(allowed);
	}

	/** Panorama mode: the phone's orientation steers the camera. */
	public void setDeviceAsCameraMode(boolean enabled, boolean fixCameraAtTerrainHeight) {
		// Only starts or stops the orientation sensors' fan-out.
		if (enabled)
			startRequestingSensorEvents();
		else
			stopRequestingSensorEvents();
	}

	/** The default folder for map data downloads: the first storage that can take files. */
	public static void setCoverageDownloadLocations() {
		// The first folder returned is used; with no usable storage the preference is left
		// unchanged.
		ArrayList<String> dirs = getExternalFilesDirectories("coverage");
		if (!dirs.isEmpty())
			PreferenceManager.getDefaultSharedPreferences(sInstance).edit().putString("COVERAGE_DOWNLOAD_LOCATION", dirs.get(0)).apply();
	}

	/**
	 * Stores the GPS sample interval of a preset, also while its preference is not shown; only
	 * "expert_mode" lets the user choose.
	 */
	public static void selectGPSTimeIntervalPreset(com.robobunny.SeekBarPreference preference, String preset) {
		// energy_saving maps to 10 seconds and trekking to 3; any other preset gives 0 and stores
		// nothing. RMLocationListener turns the stored seconds into milliseconds, so trekking
		// gives a 3000 ms interval.
		int seconds = "energy_saving".equals(preset) ? 10 : "trekking".equals(preset) ? 3 : 0;
		if (seconds > 0)
			PreferenceKeys.put(PreferenceKeys.MinSampleInterval, seconds);
		// The stored value is written even without a preference widget.
		if (preference == null)
			return;
		if (seconds > 0)
			preference.setValue(seconds);
		// The widget can be changed only for expert_mode; every other preset greys it out.
		preference.setEnabled("expert_mode".equals(preset));
	}

	public static void readCookies(String url, String cookies) {
		// Hands the cookie string to the platform's WebView cookie store for that URL.
		android.webkit.CookieManager.getInstance().setCookie(url, cookies);
	}

	public static void dumpCookies(String url, String tag) {
		// Logs the store's cookies for the URL under the caller's tag.
		Log.v(TAG, tag + ": " + android.webkit.CookieManager.getInstance().getCookie(url));
	}

	public static void openPDF(Activity activity, Uri uri) {
		// Opens the PDF with whatever viewer the system offers.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/pdf");
		activity.startActivity(intent);
	}

	/** Hands a tap on the map to the listeners (e.g. routing) at the given geographic position. */
	public void notifyAboutTap(float lat, float lon, boolean longTap) {
		// The listeners receive longitude first and latitude second, the reverse of this method's
		// parameters.
		for (ITapListener l : tapListeners) {
			if (longTap)
				l.onLongTap(lon, lat);
			else
				l.onTap(lon, lat);
		}
	}

	public static boolean isScreenLocked() {
		// True only while the keyguard covers the screen; without a keyguard service false.
		android.app.KeyguardManager km = (android.app.KeyguardManager) sInstance.getSystemService(Context.KEYGUARD_SERVICE);
		return km != null && km.isKeyguardLocked();
	}

	public void initializeLocationManager() {
		// Creates the location listener if needed and, on first creation, asks for updates.
		getRMLocationListener();
	}

	public static void hideSoftInput(View view) {
		// Hides the keyboard of the window the view belongs to.
		android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) sInstance.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** The first sample of a track. */
	public static de.jalmetix.scarpedAPI.GeodCoordHFloat getTrackStart(int trackId) {
		// One-element arrays serve as output parameters for sample 0 of the track; the two
		// accuracy values are read but not returned.
		float[] lat = new float[1], lon = new float[1], height = new float[1], hAcc = new float[1], vAcc = new float[1];
		sInstance.getTrackManagerAPI().calculateLatLonHeight(trackId, 0, lat, lon, height, hAcc, vAcc, null);
		return new de.jalmetix.scarpedAPI.GeodCoordHFloat(lat[0], lon[0], height[0]);
	}

	/** Whether the other season's map covers the camera position. */
	public static boolean canSwitchSeasonAtCamPos(de.jalmetix.scarpedAPI.GeodCoordFloat position) {
		// True when at least one region contains the camera position.
		return !sInstance.getDynamicRegionsAPI().getContainingRegions(position).isEmpty();
	}

	/** Moves the topo map to the user's position. */
	public void actionFlyToUser(Activity activity) {
		// Goes through the topo manager singleton.
		RMTopoManager.Companion.getInstance().flyToUser();
	}

	public void actionShowTour(Activity activity, BigInteger shapeId) {
		// The cast requires an RMActivity; any other activity throws ClassCastException.
		RMFlyToTask.generateFlyToShape((RMActivity) activity, shapeId).execute();
	}

	public void actionFollowTour(Activity activity, BigInteger shapeId) {
		// The followed shape is recorded before the fly-to starts.
		currentlyFollowedShape = shapeId;
		RMFlyToTask.generateFlyToShape((RMActivity) activity, shapeId).execute();
	}

	public static void followTrack(Activity activity, int trackId) {
		// Records the track and then opens the map view screen.
		currentlyFollowedTrack = trackId;
		QuickLinkFactory.startActivity(activity, QuickLinkFactory.IntentActionMapView);
	}

	/** Routes from the user to the position (e.g. a track's start) on the map. */
	public static void actionFollowRoute(Context context, de.jalmetix.scarpedAPI.GeodCoordHFloat position, Object unused, int trackId) {
		// Records the track and that the route starts at the user's position.
		currentlyFollowedTrack = trackId;
		routeAlongShapeFromUserPos = true;
	}

	/** Loads the community user's name and picture into the views. */
	public void loadUserNameAndPhoto(TextView name, ImageView photo) {
		// The name is first and last name joined by one space.
		if (name != null)
			name.setText(XLContentUtils.getLoggedInFirstName() + " " + XLContentUtils.getLoggedInLastName());
		String url = XLContentUtils.getLoggedInProfilePictureURL();
		// No picture is loaded for a null or empty URL.
		if (photo != null && url != null && !url.isEmpty())
			CommonUtils.getImageLoader().displayImage(url, photo);
	}

	public static void testShowPathConditionOfflineWarning() {
		// Shown only while no network is connected.
		if (!sInstance.isConnectionEstablished(false))
			CommonUtils.showStyledToastOnMainThread(CommonUtils.translateString("PathConditionsOffline"), android.widget.Toast.LENGTH_LONG);
	}

	// ---- 3D map data downloads ----
	public static void downloadCoverageByCoverageIndex(long index) { sInstance.getOfflineCoverageAPI().downloadCoverage(index); coverageDownloadStarted(index); }
	/**
	 * The engine call comes first and the listeners are told after; removeCoverageByCoverageIndex
	 * tells no listener.
	 */
	public static void stopCoverageByCoverageIndex(long index) { sInstance.getOfflineCoverageAPI().stopCoverageDownload(index); coverageDownloadStopped(index); }
	public static void removeCoverageByCoverageIndex(long index) { sInstance.getOfflineCoverageAPI().removeCoverage(index); }
	public static void coverageDownloadStarted(long index) { for (DownloadUpdateListener l : coverageDownloadUpdateListeners) l.onStarted(index); }
	public static void coverageDownloadStopped(long index) { for (DownloadUpdateListener l : coverageDownloadUpdateListeners) l.onStopped(index); }

	// ---- selection state shared by map screens ----
	public static ArrayList<BigInteger> getSelectedShapeIDs() { return selectedShapeIDs; }
	/**
	 * The lists are stored and handed out by reference, so a caller changing one changes what
	 * every map screen reads.
	 */
	public static void setSelectedShapeIDs(ArrayList<BigInteger> ids) { selectedShapeIDs = ids; }
	public static ArrayList<BigInteger> getPermanentlySelectedShapeIDs() { return permanentlySelectedShapeIDs; }
	public static void setPermanentlySelectedShapeIDs(ArrayList<BigInteger> ids) { permanentlySelectedShapeIDs = ids; }
	public static ArrayList<BigInteger> getPermanentlySelectedTrackIDs() { return permanentlySelectedTrackIDs; }
	public static ArrayList<BigInteger> getRoutingShapeIDs() { return routingShapeIDs; }
	public static void setRoutingShapeIDs(ArrayList<BigInteger> ids) { routingShapeIDs = ids; }
	public static BigInteger getRouteAlongShape() { return routeAlongShape; }
	public static void setRouteAlongShape(BigInteger shapeId) { routeAlongShape = shapeId; }
	public static boolean getRouteAlongShapeFromUserPos() { return routeAlongShapeFromUserPos; }
	public static void setRouteAlongShapeFromUserPos(boolean value) { routeAlongShapeFromUserPos = value; }
	public static int getCurrentlyFollowedTrack() { return currentlyFollowedTrack; }
	public static BigInteger getCurrentlyFollowedShape() { return currentlyFollowedShape; }
	/**
	 * These restore the sentinels that isFollowingTrackOrShape tests.
	 */
	public static void stopFollowingTrack() { currentlyFollowedTrack = -1; }
	public static void stopFollowingShape() { currentlyFollowedShape = BigInteger.ZERO; }

	public static boolean isFollowingTrackOrShape() {
		// Following either a track or a shape is enough.
		return currentlyFollowedTrack != -1 || !BigInteger.ZERO.equals(currentlyFollowedShape);
	}

	// ---- splash ----
	/**
	 * Shows the session's background picture (summer or winter, from the persistents) in the
	 * splash's image views: into the switcher when there is one, else into the background with
	 * the overlay on top. The views are changed on the main thread.
	 */
	public static void loadSplashImageForSession(final ImageView background, final ImageView overlay, final ImageSwitcher switcher,
			final TextView title, final TextView text) {
		// The winter style gives images/splash_winter.jpg under the persistents path, any other
		// style splash_summer.jpg.
		String path = sInstance.getPersistentsPath() + "/images/splash_" + (currentStyleIsWinter() ? "winter" : "summer") + ".jpg";
		boolean exists = new File(path).exists();
		Handler main = new Handler(Looper.getMainLooper());
		if (switcher != null) {
			// With a switcher the work is posted to the main thread, using the file when it exists
			// and otherwise the background's current drawable; the overlay is not used then.
			main.post(exists ? new SplashSwitcherImageLoadRunnable(CommonUtils.getImageLoader(), "file://" + path, switcher, title, text)
					: new SplashSwitcherDrawableRunnable(switcher, background.getDrawable(), title, text));
			return;
		}
		// Without a switcher the image loader fills the background directly and only the overlay
		// change is posted.
		if (exists)
			CommonUtils.getImageLoader().displayImage("file://" + path, background);
		if (overlay != null)
			main.post(exists ? new SplashOverlayShowRunnable(background, overlay, null, title, text)
					: new SplashOverlayHideRunnable(background, overlay, null, title, text));
	}

	public static void showDrawableInSwitcher(ImageSwitcher switcher, android.graphics.drawable.Drawable drawable, TextView title, TextView text) {
		// Labels are set only when both text views are given.
		switcher.setImageDrawable(drawable);
		if (title != null && text != null)
			loadSeasonLabelsForSession(title, text);
	}

	public static void showSessionImageInSwitcher(com.nostra13.universalimageloader.core.ImageLoader loader, String uri, ImageSwitcher switcher, TextView title, TextView text) {
		// Blocks the calling thread while the image loads; when no bitmap comes back the switcher
		// keeps its current image.
		android.graphics.Bitmap bitmap = loader.loadImageSync(uri);
		if (bitmap != null)
			switcher.setImageDrawable(new android.graphics.drawable.BitmapDrawable(sInstance.getResources(), bitmap));
		if (title != null && text != null)
			loadSeasonLabelsForSession(title, text);
	}

	/** No session picture: only the background shows. */
	public static void hideSplashOverlay(ImageView background, ImageView overlay, ImageSwitcher switcher, TextView title, TextView text) {
		// Only the overlay's visibility changes; the other views are left as they are.
		overlay.setVisibility(View.GONE);
	}

	/** The session picture is in the background: the overlay shows on top of it. */
	public static void showSplashOverlay(ImageView background, ImageView overlay, ImageSwitcher switcher, TextView title, TextView text) {
		overlay.setVisibility(View.VISIBLE);
	}

	public static void loadSeasonLabelsForSession(TextView title, TextView text) {
		// The keys become SeasonTitleWinter and SeasonTextWinter, or the Summer forms.
		String season = currentStyleIsWinter() ? "Winter" : "Summer";
		title.setText(CommonUtils.translateString("SeasonTitle" + season));
		text.setText(CommonUtils.translateString("SeasonText" + season));
	}

	/** A notification for a foreground service of this app. */
	public static Notification getNotification(int id, int progress) {
		NotificationManager nm = (NotificationManager) sInstance.getSystemService(Context.NOTIFICATION_SERVICE);
		// The channel is made once, with low importance, and reused on later calls.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null)
			nm.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID, getApplicationLabel(), NotificationManager.IMPORTANCE_LOW));
		NotificationCompat.Builder builder = new NotificationCompat.Builder(sInstance, NOTIFICATION_CHANNEL_ID)
				.setContentTitle(getApplicationLabel())
				.setSmallIcon(R.drawable.push_notification_icon)
				.setOngoing(true);
		// The recording's notification (the tracking service's id 1) opens the recording and pauses or resumes it.
		if (id == 1 && RMTrackingService.isRecording()) {
			// Read so the action button offers resume while paused and pause while recording runs.
			boolean paused = RMTrackingService.isPaused();
			Intent toggle = new Intent(sInstance, RMTrackingService.class)
					.putExtra(RMTrackingService.INTENT_EXTRA_PAUSE_OR_RESUME_TRACKING, true);
			Intent open = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionTracking, "", "");
			// Both pending intents are immutable, which Android 12 and above demands, and use
			// request code 0; one is for an activity and one for a service, so they do not replace
			// each other.
			builder.setContentText(CommonUtils.translateString("ActivityTracking"))
					.setContentIntent(PendingIntent.getActivity(sInstance, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
					.addAction(0, CommonUtils.translateString(paused ? "resume" : "pause"),
							PendingIntent.getService(sInstance, 0, toggle, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		// Every other id, and id 1 while nothing is recorded, gives only the title, icon and
		// ongoing flag.
		return builder.build();
	}

	public static File getPictureStorageDirectory() {
		// A "jalmetix" folder inside the app's external pictures folder.
		return new File(sInstance.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "jalmetix");
	}

	/** The folders (internal and removable storage) where files of the type can go. */
	public static ArrayList<String> getExternalFilesDirectories(String type) {
		ArrayList<String> dirs = new ArrayList<>();
		// Storage that is not available shows up as a null entry, which is skipped.
		for (File f : sInstance.getExternalFilesDirs(type))
			if (f != null)
				dirs.add(f.getAbsolutePath());
		return dirs;
	}

	/** A persistents HTML page in the user's language ("name" or "name_N" for page N). */
	public static String getHTMLPage(String name, int page) {
		// name "help" and page 2 give the page "help_2".
		return getHTMLPage(name + "_" + page);
	}

	/** The file URL of a local HTML page in the user's language. */
	public static String getHTMLPage(String name) {
		String file = sInstance.getPersistentsPath() + "/html/" + name + ".html";
		// The engine picks the best localized file for the device language, such as "de", and the
		// result is returned as a file URL.
		return "file://" + sInstance.getInternationalizationAPI().findBestFittingFileLocalization(file, Locale.getDefault().getLanguage());
	}

	/** How many numbered pages "name_0", "name_1", ... exist (the pagers show page i as getHTMLPage(name, i)). */
	public static int getNumberOfPages(String name) {
		int n = 0;
		// Counts from page 0 and stops at the first missing page: with pages 0, 1 and 3 the result
		// is 2.
		while (new File(java.net.URI.create(getHTMLPage(name, n))).exists())
			n++;
		return n;
	}

	public static void showFinishAppDialog() {
		Activity activity = RMActivity.getForegroundActivity();
		// Closes the foreground activity and those below it in its task; with no foreground
		// activity nothing happens.
		if (activity != null)
			activity.finishAffinity();
	}

	public static void showFeatureNotInDemoAlert(RMActivity activity, boolean finishActivity) {
		// The toast appears before the activity may finish.
		CommonUtils.showStyledToastOnMainThread(activity, CommonUtils.translateString("FeatureNotInDemo"), android.widget.Toast.LENGTH_LONG);
		if (finishActivity)
			activity.finish();
	}

	public static void testShowAppUpdateDownloadedDialog(Activity activity) {
	}

	/** Switches the map between following the user and free navigation. */
	public void toggleUserNavigationMode(RMActivity activity, boolean followUser) {
		// Only activities that take follow-mode callbacks are handled; any other returns without a
		// change.
		if (!(activity instanceof de.jalmetix.interfaces.ICallbackFollowUserPos))
			return;
		de.jalmetix.interfaces.ICallbackFollowUserPos callback = (de.jalmetix.interfaces.ICallbackFollowUserPos) activity;
		NavigationAPI navigationAPI = getNavigationAPI();
		Location position = getUserPosition();
		boolean gpsActivated = isGpsActivated();
		// Following needs the request, GPS enabled, a known position and the engine's approval of
		// that position. Example: request on, GPS on, no position gives follow false and later
		// onFollowUserPosFailedUserPosInvalid.
		boolean follow = followUser && gpsActivated && position != null
				&& navigationAPI.isValidUserPosition(position.getLatitude(), position.getLongitude());
		// the renderer restores the mode from this preference when its surface is created again
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("FOLLOW_USER_POS_NAVIGATION", follow).apply();
		// Without following, only the follow mode is left; another mode stays as it is.
		if (follow)
			navigationAPI.switchNavigationMode(NavigationAPI.NavigationMode.FollowUserNavigation);
		else if (navigationAPI.getCurrentNavigationMode() == NavigationAPI.NavigationMode.FollowUserNavigation)
			navigationAPI.switchToDefaultNavigationMode();
		// The map view asks for location updates only while following.
		if (activity instanceof de.jalmetix.interfaces.IRMMapView)
			((de.jalmetix.interfaces.IRMMapView) activity).shouldMapViewGetLocationUpdates(follow);
		// Exactly one callback fires, tested in this order: switched off, no GPS, invalid
		// position, activated.
		if (!followUser)
			callback.onFollowUserPosDeactivated();
		else if (!gpsActivated)
			callback.onFollowUserPosFailedNoGPS();
		else if (!follow)
			callback.onFollowUserPosFailedUserPosInvalid();
		else
			callback.onFollowUserPosActivated();
	}

	/**
	 * Activates a region of the engine in the background and tells the delegate when done.
	 */
	public static class ActivateRegionTask extends AsyncTask<Void, Void, Boolean> {
		/**
		 * The region index, activity and delegate are fixed at construction; the fourth
		 * constructor argument is not kept.
		 */
		private final long regionIndex;
		private final Activity activity;
		private final TaskCompletionDelegate delegate;
		private boolean failed = false;

		public ActivateRegionTask(long regionIndex, Activity activity, Object unused, TaskCompletionDelegate delegate) {
			this.regionIndex = regionIndex;
			this.activity = activity;
			this.delegate = delegate;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Runs off the main thread; the result is whether the region can be activated.
			return sInstance.isRegionActivateable(regionIndex);
		}

		@Override
		protected void onPostExecute(Boolean activated) {
			// Set before the delegate is told, so isFailed already answers inside onTaskCompleted.
			failed = !activated;
			// A true result stores the flag that wasRegionSelectedBefore reads.
			if (activated)
				PreferenceManager.getDefaultSharedPreferences(sInstance).edit().putBoolean("REGION_SELECTED_BEFORE", true).apply();
			if (delegate != null)
				delegate.onTaskCompleted(this);
		}

		public boolean isFailed() {
			// False until onPostExecute has run.
			return failed;
		}
	}
}
