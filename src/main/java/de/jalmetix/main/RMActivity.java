package de.jalmetix.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import de.jalmetix.interfaces.IOnDismissCallback;
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.ChangeDataResult;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.GeoProcessingAPI;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.LoginDialogFragment;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMPermissionRequests;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TaskCompletionDelegate;

/**
 * Base of the app's screens. Until the engine has finished starting it hands its intent to the
 * splash screen; afterwards it puts the screen's layout under a toolbar, with the navigation
 * drawer beside it, and calls initialize().
 */
public abstract class RMActivity extends AppCompatActivity implements IOnDismissCallback, IRequestCallbackListener,
		MenuItem.OnMenuItemClickListener, ServiceConnection {
	/** Action bar looks of the ABS builds. */
	public enum ABSActionBarStyle {
		LIGHT,
		DARK
	}

	private static WeakReference<RMActivity> sForegroundActivity = new WeakReference<>(null);
	/** When a view was last asked to reset (set by QuickLinkFactory). */
	public static Date resetViewRequestTS = new Date();

	protected ScarpedApp scarpedApp;
	protected DynamicRegionsAPI dynamicRegionsAPI;
	protected NavigationAPI navigationAPI;
	protected TrackManagerAPI trackManagerAPI;
	protected ShapeDatabaseAPI shapeDatabaseAPI;
	protected GeoProcessingAPI geoProcessingAPI;
	protected RMActivity thisActivity;
	protected Toolbar toolbar;
	protected ViewGroup vgToolbar;
	protected DrawerLayout drawerLayout;
	protected SharedPreferences mPrefs;
	/** Shown under the title in the toolbar, when set. */
	protected String subtitle;
	protected boolean allowShowingPromptDialogs = true;
	protected boolean forceAllowRotation = false;
	protected boolean forceNotOverLockScreen = false;
	/** Toolbar action items and menu entries that the screens fill in. */
	protected ViewGroup mGrpActionItems;
	private final Set<Integer> mSelectedActionItems = new HashSet<>();
	protected int mActionItemViewRes;
	protected MenuItem mMenuItemUserPos;
	protected MenuItem mMenuItemSort;
	protected MenuItem MenuItemLoggedIn;
	protected android.widget.ImageView mIvButtonSync;
	protected View mVBorderLeft;
	protected View mVBorderRight;
	protected boolean mAllowTips = true;
	private boolean locked = false;
	private int openDialogs = 0;

	public static RMActivity getForegroundActivity() {
		return sForegroundActivity.get();
	}

	public static boolean isAppVisible() {
		return ScarpedApp.getInstance().isVisible();
	}

	public static boolean isActivityFinishing() {
		RMActivity activity = getForegroundActivity();
		return activity != null && activity.isFinishing();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Permission requests of this screen launch through this launcher; released in onDestroy.
		RMPermissionRequests.registerForPermissionRequestResult(this);
		thisActivity = this;
		scarpedApp = ScarpedApp.getInstance();
		if (!ScarpedApp.isAPIPostInitializationDone()) {
			// The engine is not ready: the splash screen loads it and comes back with this intent.
			QuickLinkFactory.showSplashscreen(this, getIntent());
			return;
		}
		if (forceNotOverLockScreen)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		initialize(savedInstanceState);
	}

	/** Sets up the screen once the engine is ready; subclasses set their layout here. */
	public void initialize(Bundle savedInstanceState) {
		dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
		navigationAPI = scarpedApp.getScarpedApp().getNavigationAPI();
		trackManagerAPI = scarpedApp.getScarpedApp().getTrackManagerAPI();
		shapeDatabaseAPI = scarpedApp.getScarpedApp().getShapeDatabaseAPI();
		geoProcessingAPI = scarpedApp.getScarpedApp().getGeoProcessingAPI();
		String title = getIntent().getStringExtra("ACTIVITY_TITLE");
		if (title != null)
			setTitle(CommonUtils.translateString(title));
	}

	/** Puts the screen's layout into the frame with toolbar and drawer. */
	@Override
	public void setContentView(int layoutResID) {
		View frame = LayoutInflater.from(this).inflate(R.layout.rm_activity_frame, null);
		ViewGroup content = frame.findViewById(R.id.content_frame);
		LayoutInflater.from(this).inflate(layoutResID, content, true);
		super.setContentView(frame);
		toolbar = findViewById(R.id.toolbar);
		vgToolbar = toolbar;
		setSupportActionBar(toolbar);
		drawerLayout = QuickLinkFactory.fillDrawer(this, frame);
		if (!Config.DRAWER_ENABLED)
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		adjustActionBar();
	}

	/** Title and subtitle of the toolbar. */
	protected void adjustActionBar() {
		if (getSupportActionBar() == null)
			return;
		getSupportActionBar().setSubtitle(subtitle == null || subtitle.isEmpty() ? null : subtitle);
		getSupportActionBar().setDisplayHomeAsUpEnabled(Config.DRAWER_ENABLED);
	}

	public void setupABSActionBarStyle(ABSActionBarStyle style) {
		if (toolbar != null)
			toolbar.setBackgroundColor(getResources().getColor(style == ABSActionBarStyle.DARK ? R.color.colorPrimaryDark : R.color.white));
	}

	/** Refreshes what the screen shows; subclasses add their parts. */
	public void updateUI() {
		adjustActionBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sForegroundActivity = new WeakReference<>(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (sForegroundActivity.get() == this)
			sForegroundActivity = new WeakReference<>(null);
	}

	@Override
	protected void onDestroy() {
		RMPermissionRequests.unregisterForPermissionRequestResult(this);
		super.onDestroy();
	}

	@Override
	public boolean onSupportNavigateUp() {
		toggleDrawer();
		return true;
	}

	public void toggleDrawer() {
		if (drawerLayout == null)
			return;
		if (drawerLayout.isDrawerOpen(Gravity.START))
			drawerLayout.closeDrawer(Gravity.START);
		else
			drawerLayout.openDrawer(Gravity.START);
	}

	public void actionCloseDrawer(View view) {
		if (drawerLayout != null)
			drawerLayout.closeDrawer(Gravity.START);
	}

	/** Keeps the user on this screen: back and the drawer do nothing until it is unlocked. */
	public void lockActivity() {
		locked = true;
		if (drawerLayout != null)
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	public boolean isLocked() {
		return locked;
	}

	@Override
	public void onBackPressed() {
		if (!locked)
			super.onBackPressed();
	}

	public void onDialogShown() {
		openDialogs++;
	}

	public void onDialogDismissed() {
		openDialogs = Math.max(0, openDialogs - 1);
	}

	public static void dismissDialog(AppCompatDialog dialog) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	public static void setDialogWindowMatchParent(Activity activity, AppCompatDialog dialog) {
		if (dialog.getWindow() != null)
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/** True if the device is online; tells the user when it is not and showMessage is set. */
	public boolean checkInternetConnection(boolean showMessage) {
		boolean connected = scarpedApp.isConnectionEstablished(false);
		if (!connected && showMessage)
			CommonUtils.showStyledToastOnMainThread(this, CommonUtils.translateString("NoInternetConnection"), Toast.LENGTH_LONG);
		return connected;
	}

	public boolean isCurrentlyTracking() {
		return RMTrackingService.isRecording();
	}

	public void actionStartTracking(View view) {
		startTracking(view);
	}

	/**
	 * Starts recording a track: the tracking service is started (so that it outlives this screen)
	 * and bound; once it is connected, the track is started through it (onServiceConnected). The
	 * service itself checks that the feature is unlocked.
	 */
	public void startTracking(View view) {
		Intent service = new Intent(this, RMTrackingService.class);
		ContextCompat.startForegroundService(this, service);
		bindService(service, this, BIND_AUTO_CREATE);
	}

	protected void actionStopConfirmed() {
		RMTrackingService.stopTracking();
	}

	public void actionFlyToUser(View view) {
		scarpedApp.toggleUserNavigationMode(this, true);
	}

	public void actionManageSubscriptionsImplicit(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionPurchasesImplicit);
	}

	public void actionImportTour(View view) {
		launchGPXImportPickFileRequest();
	}

	public void launchGPXImportPickFileRequest() {
		startActivity(new Intent(this, GPXImport.class));
	}

	public void actionSwitchSeason(View view) {
		onSeasonChanged(!ScarpedApp.currentStyleIsWinter());
	}

	public void onSeasonChanged(boolean winter) {
		updateUI();
	}

	protected void initViews() {
	}

	protected void initMapOverlayViews() {
	}

	protected void fillGrpActionItems() {
	}

	/** An action item was selected or deselected: subclasses open or close what belongs to it. */
	protected void enabledItem(int id, boolean enabled) {
	}

	/** Toggles the action item of a menu id (a second call deselects it) and tells enabledItem. */
	public void selectActionItem(int id) {
		boolean selected = mSelectedActionItems.add(id) || !mSelectedActionItems.remove(id);
		View item = findViewById(id);
		if (item != null)
			item.setSelected(selected);
		enabledItem(id, selected);
	}

	public void updateMenuItemUserPosNavigation() {
	}

	public void selectRegion(long regionId) {
		selectRegion(regionId, true, false, null);
	}

	/** Activates a region (after the current frame) and tells the delegate when done. */
	public void selectRegion(long regionId, boolean animated, boolean forced, TaskCompletionDelegate delegate) {
		getWindow().getDecorView().post(new RegionSelectionRunnable(this, regionId, delegate, animated, forced));
	}

	public void _lambda$selectRegion$0$de_jalmetix_main_RMActivity(long regionId, TaskCompletionDelegate delegate, boolean animated, boolean forced) {
		if (!forced && regionId == dynamicRegionsAPI.getActiveRegion())
			return;
		new ScarpedApp.ActivateRegionTask(regionId, this, null, delegate).execute();
	}

	public void showLoginDialog(boolean forced) {
		showLoginDialog(forced, null);
	}

	public void showLoginDialog(boolean forced, Intent intentAfterLogin) {
		performShowLoginDialog(forced, intentAfterLogin, null);
	}

	/** Opens the community login dialog; onDone runs when it is closed. */
	public void performShowLoginDialog(boolean forced, Intent intentAfterLogin, Runnable onDone) {
		LoginDialogFragment dialog = new LoginDialogFragment();
		dialog.setup(forced, intentAfterLogin, onDone, this);
		dialog.show(getFragmentManager(), "login");
	}

	@Override
	public void onDismiss(Object requester, boolean resultCode) {
	}

	/** Starts one of the app's screens for a quick link type. */
	public void startActivity(Class<?> activityClass, String linkType) {
		Intent intent = new Intent(this, activityClass);
		intent.setAction(linkType);
		startActivity(intent);
	}

	public void showDialog(AppCompatDialog dialog) {
		dialog.show();
		onDialogShown();
	}

	public void actionTourSuggestions(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTourSuggestions);
	}

	public void actionRecordTrack(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTracking);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return QuickLinkFactory.handleMenuItemClick(this, item);
	}

	/** The tracking service bound by startTracking: its track starts now. */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		if (!RMTrackingService.isRecording())
			((RMTrackingService.LocalBinder) service).getTrackingService().startStopTracking();
		unbindService(this);
		updateUI();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	/** A photo taken or picked for a track (QuickLinkFactory's requests) is added to its track. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!QuickLinkFactory.handleActivityResult(this, requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	// ---- community server answers; screens that show the account override what they need ----
	@Override
	public void onLoginResult(LoginResult result) {
		updateUI();
	}

	@Override
	public void onLogoutResult(ActionResult result) {
		updateUI();
	}

	@Override public void onLoggedInResult(LoggedInState state) { }
	@Override public void onRegistrationResult(RegistrationResult result) { }
	@Override public void onResetResult(ResetResult result) { }
	@Override public void onUIDActionResponse(UIDActionResponse response) { }
	@Override public void onGroupActionResponse(GroupActionResponse response) { }
	@Override public void onGroupsActionResponse(GroupsActionResponse response) { }
	@Override public void onChangeProfileDataResult(ChangeDataResult result) { }
	@Override public void onTrackRemovalResponse(ActionResult result) { }
	@Override public void onUpdateShareResponse(UpdateShareActionResponse response) { }
	@Override public void onRetrieveSharesResponse(GetSharesResponse response) { }
	@Override public void onShareTrackResponse(ShareActionResponse response) { }
	@Override public void onSendPositionResponse(ActionResponse response) { }
	@Override public void onUpdatePositionsResponse(long countSent) { }
}
