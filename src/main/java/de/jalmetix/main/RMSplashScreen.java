/*
 * Shows a splash screen while the app's API initializes, tracks its progress on a bar, and then
 * starts either the launcher intent or an intent rebuilt from a push notification. onCreate sets
 * up the views, may start a Play update check and builds the follow-up intent; onResume starts the
 * spinner and, if the disk-space test passes, calls onStartup. onStartup checks Play Services and
 * starts one static loader thread that waits for init, relays splash events to the UI through
 * runOnUiThread, runs post-initialization and then calls onPostResume. Leaving the splash always
 * goes through checkSplashTermination and actionStartApp, which hold back while the update or news
 * flags are set; each dialog button clears its flag and checks again. Static fields outlive a
 * single activity instance, so a recreated splash reuses the running thread and its API object.
 */
package de.jalmetix.main;

import static com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
import static com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.SplashScreenAPI;
import de.jalmetix.scarpedAPI.SplashScreenAPI.EventType;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.ExceptionHandler;
import de.jalmetix.utils.ImageViewExtended;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMFirebaseMessagingService;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Splash screen shown while the API initializes; starts the app (or a pending push intent)
 * once initialization has finished.
 */
public class RMSplashScreen extends Activity implements ScarpedApp.OnStartupCallback{
	public final String TAG = "RMSplashScreen";
	/**
	 * Shared by all instances and assigned by the loader thread only after initCompleted; while it
	 * is null, checkSplashTermination returns true and starts nothing.
	 */
	private static SplashScreenAPI mSplashScreen;
	private ProgressBar mProgressBar;
	/**
	 * The loader thread blocks on this after a SplashError; open() is not called in this class, so
	 * the thread stays parked until the error dialog's button exits the process.
	 */
	private ConditionVariable mCondition;
	private ImageViewExtended background;
	private ImageViewExtended overlay;
	private ImageSwitcher backgroundSwitcher;
	/**
	 * Static so that only one loader thread exists per process; onStartup builds it only while
	 * this is null.
	 */
	private static Thread mSplashThread;
	/**
	 * Set in onCreate; the loader thread's UI runnables go through it, so the newest splash
	 * instance gets progress updates even when an older instance created the thread.
	 */
	private static RMSplashScreen mCurrentInstance;
	/**
	 * Per-instance guard: onStartup runs on every resume, but the thread start and background
	 * loading happen only on its first call for this instance.
	 */
	private boolean createdOnce = false;
	/**
	 * While true, actionStartApp does nothing; it is set before the update flow or the "update
	 * downloaded" dialog appears and cleared by their results or buttons.
	 */
	private boolean waitingForAppUpdateDialog = false;
	/**
	 * Blocks actionStartApp while the news dialog is open; its OK button clears it.
	 */
	private boolean waitingForNewsDialog = false;
	/**
	 * Static because a Thread may be started only once; a recreated splash instance must not call
	 * start on the same mSplashThread again.
	 */
	private static boolean hasBeenShown = false;
	private LinearLayout splashLL;
	private TextView tvSeasonTitle;
	private TextView tvSeasonText;
	private TextView tvNews;
	
	/**
	 * Returns false only when loading has finished but RMActivity is not visible or is finishing,
	 * which tells onPostResume to retry. Until progress is 1.0 and the post-initialization is done
	 * it returns true, and the
	 * loader thread calls onPostResume again after SplashFinished. If a dialog is pending,
	 * actionStartApp does nothing, and the dialog's button handler calls this method again.
	 */
	private boolean checkSplashTermination() {
		if (mSplashScreen != null && mSplashScreen.getProgress() >= 1.0 && ScarpedApp.isAPIPostInitializationDone()) {
			if (RMActivity.isAppVisible() && !RMActivity.isActivityFinishing()) {
				actionStartApp(null);
			}
			else {
				return false;
			}
		}
		return true;
	}
	
	/*
	 * Intent, welcher vor dem Splashscreen aufgezogen worden ist:
	 * Wurde bei einem Push-Klick der Splash initial aufgerufen, enthält die Extras, die notwendig sind,
	 * um den Intent, welcher nach dem Ende des Loadens der API ausgelöst werden muss, zu erzeugen.
	 */
	private Intent onFinishedLoadingIntent = null;
	
	/**
	 * Creates the intent which is started once the splash screen terminates.
	 */
	private void createIntent() {
		// if the splash was opened from a push notification, build the follow-up intent
		Intent pushIntent = ((Intent)getIntent().getParcelableExtra("BACK_INTENT"));
		// Only a splash opened with a BACK_INTENT extra gets a custom follow-up; otherwise
		// onFinishedLoadingIntent stays null and the launcher intent is used.
		if (pushIntent != null) {
			Intent newIntent = RMFirebaseMessagingService.createIntentFromNotificationExtras(pushIntent);
			// Before post-initialization, the intent from the notification extras is stored as is,
			// which may be null; actionStartApp calls createIntent again while the field is null,
			// so the fallbacks below get their chance later.
			if (ScarpedApp.isAPIPostInitializationDone()) {
				// Fallback order: intent from the notification extras, then region selection if no
				// region was chosen yet, then the map view if a map mode was last used, then a
				// plain copy of the push intent.
				if (newIntent == null && Config.OUTDOOR_GUIDES && !ScarpedApp.wasRegionSelectedBefore())
					newIntent = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionRegionSelectionDestinationList, "", "");
				if (newIntent == null && Config.OUTDOOR_GUIDES && RMGenericMapActivity.getLastUsedMapMode() != 0)
					newIntent = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionMapView, "", "");
				if (newIntent == null) {
					// A new Intent carrying the component, extras and data, so pushIntent itself
					// is left unchanged.
					newIntent = new Intent();
					newIntent.setComponent(pushIntent.getComponent());
					newIntent.putExtras(pushIntent);
					newIntent.setData(pushIntent.getData());
				}
				// Copy the notification message to the new intent
				RMFirebaseMessagingService.copyMessageFromNotification(pushIntent, newIntent);
			}
			onFinishedLoadingIntent = newIntent;
		}
	}
	
	/**
	 * Starts the app unless an update or news dialog is still pending.
	 * @param view the clicked view, may be null
	 */
	public void actionStartApp(View view){
		// First of all check About Update-Dialog; once started, the polling must not start it again
		if (!waitingForAppUpdateDialog && !waitingForNewsDialog && !isFinishing()) {
			// create intent, if not already done...
			if (onFinishedLoadingIntent == null)
				createIntent();
		
			// Call other Activity
			Intent intent;
			// Example: splash opened from a push that yielded a map-view intent starts that
			// intent; a normal cold start has no BACK_INTENT and falls back to the package's
			// launch intent.
			if (onFinishedLoadingIntent != null)
				intent = onFinishedLoadingIntent; // from a push message?
			else
				intent = getPackageManager().getLaunchIntentForPackage(getPackageName()); // as usual start from the main app intent...
			startActivity(intent);
			// Finishing removes the splash from the back stack, and isFinishing() above then stops
			// any later call from starting a second activity.
			finish();
		}
	}
	
	public static boolean hasBeenShown(){
		return hasBeenShown;
	}
	
	/**
	 * Asks Play asynchronously for update info; the splash is not blocked until the success
	 * callback sets waitingForAppUpdateDialog. A flexible update starts the Play flow with request
	 * code 9, which onActivityResult handles, and an update already running is checked for a
	 * finished download.
	 */
	public void checkForAppUpdates() {
		// Creates instance of the manager.
		final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
		// Requests the update info.
		Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
		// Check if update is available and is allowed to start a flexible flow.
		appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
			@Override
			public void onSuccess(final AppUpdateInfo appUpdateInfo) {
				if (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE
						&& appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
					// Request the update.
					try {
						// Set before the flow starts so that polling through onPostResume cannot
						// start the app while Play's dialog is coming up.
						waitingForAppUpdateDialog = true;
						appUpdateManager.registerListener(new InstallStateUpdatedListener() {
							@Override
							public void onStateUpdate(InstallState state) {
								// When the download completes, the install prompt goes to
								// whichever RMActivity is in front, because the splash may be gone
								// by then.
								if (state.installStatus() == InstallStatus.DOWNLOADED)
									if (RMActivity.getForegroundActivity() != null)
										ScarpedApp.testShowAppUpdateDownloadedDialog(RMActivity.getForegroundActivity());
								// DOWNLOADED, FAILED and CANCELED end the flow, so the listener
								// removes itself on any of them.
								if (state.installStatus() == InstallStatus.DOWNLOADED || state.installStatus() == InstallStatus.FAILED
										|| state.installStatus() == InstallStatus.CANCELED)
									appUpdateManager.unregisterListener(this);
							}
						});
						appUpdateManager.startUpdateFlowForResult(
								// Pass the info that is returned by 'getAppUpdateInfo()'.
								appUpdateInfo,
								AppUpdateType.FLEXIBLE,
								// The current activity making the update request.
								RMSplashScreen.this,
								// Include a request code to later monitor this update request.
								9);
					}
					catch (IntentSender.SendIntentException e) {
						e.printStackTrace();
						// If the flow cannot be launched, the flag is released and termination is
						// rechecked so the splash does not wait forever.
						waitingForAppUpdateDialog = false;
						checkSplashTermination();
					}
				}
				else if (appUpdateInfo.updateAvailability() == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
					// Update info is fetched again with a fresh manager; only a download that is
					// already complete leads to a prompt.
					final AppUpdateManager manager = AppUpdateManagerFactory.create(RMSplashScreen.this);
					Task<AppUpdateInfo> appUpdateInfoTask = manager.getAppUpdateInfo();
					appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
						@Override
						public void onSuccess(AppUpdateInfo appUpdateInfo) {
							// If the update is downloaded but not installed,
							// notify the user to complete the update.
							if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
								Builder dialog = new Builder(RMSplashScreen.this);
								dialog.setCancelable(false);
								dialog.setMessage(CommonUtils.translateString("update_download_finished_previously"));
								dialog.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										// Yes hands installation to Play; the flag stays set, so
										// the splash does not continue on this path.
										manager.completeUpdate();
									}
								});
								dialog.setNegativeButton(CommonUtils.translateString("No"), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										waitingForAppUpdateDialog = false;
										// Records the refusal in ScarpedApp before the splash is
										// allowed to finish.
										ScarpedApp.userHasDeniedUpdateInstallation = true;
										checkSplashTermination();
									}
								});
								// Set just before showing so the non-cancelable dialog holds the
								// splash until a button is pressed.
								waitingForAppUpdateDialog = true;
								dialog.show();
							}
						}
					});
				}
			}
		});
	}
	
	void checkForNews() {
		int newsVersion = ScarpedApp.getInstance().getScarpedApp().getNewsVersion();
		// Example: stored version 3 and current news version 4 shows the dialog, but only if the
		// translated title or message is non-empty; equal versions skip it.
		if ((PreferenceKeys.get(PreferenceKeys.LastNewsVersionShown) < newsVersion) &&
				(!CommonUtils.translateString("dialog_app_news_title").isEmpty() ||
				 !CommonUtils.translateString("dialog_app_news_message").isEmpty()))
		{
			waitingForNewsDialog = true;
			Builder alert = new Builder(RMSplashScreen.this);
			alert.setTitle(CommonUtils.translateString("dialog_app_news_title"));
			// The translated message is rendered as HTML markup.
			alert.setMessage(Html.fromHtml(CommonUtils.translateString("dialog_app_news_message")));
			alert.setCancelable(false);
			alert.setPositiveButton(CommonUtils.translateString("okLabel"), (dialog, id) -> {
				// Storing the current version means this news is shown once; the next start
				// compares 4 with 4 and skips.
				PreferenceKeys.put(PreferenceKeys.LastNewsVersionShown, newsVersion);
				waitingForNewsDialog = false;
				checkSplashTermination();
			});
			alert.show();
		}
	}
	
	protected boolean isAppFolderReadable() {
		// True only when the external storage state is MEDIA_MOUNTED; the splash error handler
		// uses it to choose between a storage error text and the API's own message.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 9 is the request code passed to startUpdateFlowForResult; other codes go to the
		// superclass.
		if (requestCode == 9) {
			// OK means the background download started: an info dialog is shown and its button
			// releases the splash.
			if (resultCode == RESULT_OK) {
				Builder dialog = new Builder(RMSplashScreen.this);
				dialog.setMessage(CommonUtils.translateString("update_download_started"));
				dialog.setCancelable(false);
				dialog.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						waitingForAppUpdateDialog = false;
						checkSplashTermination();
					}
				});
				dialog.show();
			}
			else if (resultCode == RESULT_CANCELED) {
				Builder dialog = new Builder(RMSplashScreen.this);
				dialog.setMessage(CommonUtils.translateString("disable_update_check_question"));
				dialog.setCancelable(false);
				dialog.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						PreferenceKeys.put(PreferenceKeys.CheckForUpdatesOnAppStart, false);
						waitingForAppUpdateDialog = false;
						checkSplashTermination();
					}
				});
				dialog.setNegativeButton(CommonUtils.translateString("No"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						waitingForAppUpdateDialog = false;
						checkSplashTermination();
					}
				});
				dialog.show();
			}
			else {
				// Any other result releases the splash right away.
				waitingForAppUpdateDialog = false;
				checkSplashTermination();
			}
		}
		else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Screen tracking runs before super.onCreate and only when Firebase analytics is enabled
		// in Config.
		if (Config.USE_FIREBASE_ANALYTICS)
			ScarpedApp.getInstance().setScreenNameForTracker(this, this.getClass().getSimpleName());
		super.onCreate(savedInstanceState);
		// Assigned early because loader-thread runnables dereference mCurrentInstance and may run
		// as soon as the thread exists.
		mCurrentInstance = this;
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		int screenRotation;
		try {
			// ACCELEROMETER_ROTATION of 1 means auto-rotate is on; a missing setting is treated as
			// off.
			screenRotation = (Settings.System.getInt(getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION) == 1) ? 1 : 0;
		}
		catch(Settings.SettingNotFoundException snfe)  {
			screenRotation = 0;
		}
		if (ScarpedApp.shouldNotSupportLandscapeOrientation())
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			// Follow the sensor only if auto-rotation is enabled
			setRequestedOrientation((screenRotation != 0) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR :
					ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		setContentView(R.layout.splashscreen);
		View splashRootView = findViewById(R.id.root);
		if (splashRootView != null)
			CommonUtils.translateTextViewsAndLoadImages(splashRootView);
		// For language "de" the German title image replaces the English one, but only if the
		// German view exists in the layout.
		if (Utils.getLanguageCode().equals("de")) {
			ImageView splashTitleDE = (ImageView) findViewById(R.id.ivSplashTitleGerman);
			ImageView splashTitleEN = (ImageView) findViewById(R.id.ivSplashTitleEnglish);
			if (splashTitleDE != null) {
				Utils.setVisibilityWithNullCheck(splashTitleEN, View.GONE);
				splashTitleDE.setVisibility(View.VISIBLE);
			}
		}
		background = (ImageViewExtended) findViewById(R.id.background);
		overlay = (ImageViewExtended) findViewById(R.id.overlay);
		backgroundSwitcher = (ImageSwitcher) findViewById(R.id.isBackground);

		if( background!= null )
			background.setOffset(0.5f, 1f);
		if( overlay!= null )
			overlay.setOffset(0.5f, 1f);
		if( backgroundSwitcher!= null ){
			// The factory supplies the views the switcher alternates between, each filling its
			// parent with center-crop scaling.
			backgroundSwitcher.setFactory(() -> {
				ImageView myView = new ImageView(RMSplashScreen.this);
				myView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
				myView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				return myView;
			});
			backgroundSwitcher.setOutAnimation(this, R.anim.disappear);
			backgroundSwitcher.setInAnimation(this, R.anim.kr_appear);
		}
		mCondition = new ConditionVariable();
		mProgressBar = (ProgressBar) findViewById(R.id.splashBar);
		// A recreated instance shows progress the shared API already reached: the fraction times
		// 100, floored, so 0.427 gives 42; before the API exists the bar starts at 0.
		if (mProgressBar != null)
			if (mSplashScreen != null)
				mProgressBar.setProgress((int)Math.floor(mSplashScreen.getProgress() * 100));
			else
				mProgressBar.setProgress(0);
		splashLL = (LinearLayout) findViewById(R.id.splashLL);
		tvSeasonTitle = (TextView) findViewById(R.id.tvSeasonTitle);
		tvSeasonText = (TextView) findViewById(R.id.tvSeasonText);
		tvNews = (TextView) findViewById(R.id.tvNews);
		if (tvNews != null) {
			// Show News and Hint
			String newsMessage = CommonUtils.translateString("splash_news_teaser_message");
			// A translation equal to its own key is treated as missing, and the news teaser is
			// then hidden.
			if (!newsMessage.equals("splash_news_teaser_message")) {
				tvNews.setText(newsMessage);
			}
			else {
				tvNews.setVisibility(View.GONE);
			}
		}
		if (PreferenceKeys.get(PreferenceKeys.CheckForUpdatesOnAppStart)) {
			checkForAppUpdates();
		}
		
		// Initially create the intent & check HighPrioNotification
		createIntent();
		// With notificationExecuteBeforeSplash, the push target is started at once and this
		// process is then terminated, so no loading happens here.
		if (onFinishedLoadingIntent != null && onFinishedLoadingIntent.getBooleanExtra("notificationExecuteBeforeSplash", false)) {
			// Bring PushIntent to UserView, even before SplashScreen
			startActivity(onFinishedLoadingIntent);
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// False means loading finished but RMActivity is not visible or is finishing; the check
		// then repeats every 500 ms until the app can be started.
		if (!checkSplashTermination()) {
			new Handler().postDelayed(new Runnable() {
                @Override public void run(){
                	RMSplashScreen.this.onPostResume();
                	}
            }, 500);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		final View ivRotating = findViewById(R.id.ivRotating);
		if (ivRotating != null) {
			// Posted so it runs after layout, when the view's size is known; the pivot is its
			// center, so a 100 px view turns around (50, 50), once per second, endlessly.
			ivRotating.post(new Runnable() {
				@Override
				public void run() {
					if (ivRotating != null && ivRotating.getWidth() > 0 && ivRotating.getWidth() > 0) {
						final RotateAnimation rotate = new RotateAnimation(0, 360, ivRotating.getWidth() / 2.0f,
							ivRotating.getHeight() / 2.0f);
						rotate.setInterpolator(new LinearInterpolator());
						rotate.setRepeatCount(Animation.INFINITE);
						rotate.setDuration(1000);
						ivRotating.startAnimation(rotate);
					}
				}
			});
		}
		
		// onStartup runs only when the free-disk-space test passes; the activity is also passed to
		// that test as its OnStartupCallback.
		if (ScarpedApp.testFreeDiskSpace(this, this))
			onStartup();

		// In case of opening via a push notification, present message
		Intent pushIntent = ((Intent)getIntent().getParcelableExtra("BACK_INTENT"));
		// The push message is presented on every resume of a splash opened from a notification.
		if (pushIntent != null)
			RMFirebaseMessagingService.presentMessageFromNotification(pushIntent, false);
	}
	
	@Override
	public void onStartup() {
		boolean playServicesFailed = false;
		// If Play Services are required but missing, an error dialog is shown and loading stops;
		// if they are only optional, a toast is shown and loading goes on.
		if (Config.PLAY_SERVICES_USAGE != Config.PlayServicesUsage.not_required) {
			// Google MapsAPI -> Check Verfügbarkeit der PlayServices:
			int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(RMSplashScreen.this);
			if (errorCode != ConnectionResult.SUCCESS) {
				if (Config.PLAY_SERVICES_USAGE == Config.PlayServicesUsage.required) {
					GoogleApiAvailability.getInstance().showErrorDialogFragment(RMSplashScreen.this, errorCode, 0);
					playServicesFailed = true;
				}
				else
					CommonUtils.showStyledToastOnMainThread(RMSplashScreen.this, getResources().getString(R.string.play_services_not_available_message), Toast.LENGTH_LONG);
			}
		}

		if (!playServicesFailed) {		
			// The thread body waits for init, relays splash events until SplashFinished, then runs
			// post-initialization and triggers the termination check.
			if(mSplashThread == null) mSplashThread = new Thread(){
				public void run(){
					try{
						// Polls every 50 ms; an interrupt is logged and polling continues.
						while(!ScarpedApp.getInstance().initCompleted()) {
							try {
								Thread.sleep(50);
							}
							catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						// Move the SBV from the Hauptapp-View to the LL of RMSplashScreen.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								View vgSyncPersistentsProgressGroup = ScarpedApp.getInstance().getSplashSyncPersistentsProgressGroup();
								if (vgSyncPersistentsProgressGroup != null) {
									if (vgSyncPersistentsProgressGroup.getParent() != null && vgSyncPersistentsProgressGroup.getParent() instanceof ViewGroup) {
										((ViewGroup)(vgSyncPersistentsProgressGroup.getParent())).removeView(vgSyncPersistentsProgressGroup);
									}
									LinearLayout splashLL = mCurrentInstance.splashLL;
									boolean success = false;
									for (int i = 0; i < splashLL.getChildCount(); i++) {
										if (splashLL.getChildAt(i).getId() == R.id.splashBar) {
											splashLL.addView(vgSyncPersistentsProgressGroup, i + 1);
											success = true;
											break;
										}
									}
									if (!success) {
										// Append the pSV to the splashLL.
										splashLL.addView(vgSyncPersistentsProgressGroup);
									}
								}
							}
						});
						// Cached in the static field so later splash instances and
						// checkSplashTermination see the same API object.
						if(mSplashScreen == null)
							mSplashScreen = ScarpedApp.getInstance().getScarpedApp().getSplashScreenAPI();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (mCurrentInstance.mProgressBar != null)
									mCurrentInstance.mProgressBar.setProgress((int)Math.floor(mSplashScreen.getProgress() * 100));
							}
						});
						SplashScreenAPI.EventType lastEventType;
						// waitForSplashEvent blocks until the API reports the next event; progress
						// goes to the UI thread, while GL callbacks run on this loader thread.
						do {
							lastEventType = mSplashScreen.waitForSplashEvent();
							if(lastEventType == EventType.SplashMessage)
								Log.v(TAG, "SplashScreen message: " + mSplashScreen.getLastMessage());
							if(lastEventType == EventType.SplashProgress){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (mCurrentInstance.mProgressBar != null) {
											mCurrentInstance.mProgressBar.setProgress((int) Math.floor(mSplashScreen.getProgress() * 100));
										}
									}
								});
								Log.v(TAG, "Initialization progress: " + mSplashScreen.getProgress() * 100 + "%");
							}
							if(lastEventType == EventType.SplashGLThreadCallback){
								mSplashScreen.executeOpenGLThreadCallback();
							}
							if(lastEventType == EventType.SplashImage){
								Log.v(TAG, "SplashScreen Image Update funktioniert noch nicht!");
							}
							if(lastEventType == EventType.SplashWarn){
								Log.w(TAG, "Warning! " + mSplashScreen.getLastMessage());
							}
							if(lastEventType == EventType.SplashError){
								Log.e(TAG, "Error! " + mSplashScreen.getLastMessage());
								ExceptionHandler.setLastMessage(mSplashScreen.getLastMessage());
								final String errorMessage;
								// Unmounted external storage replaces the API's error text with
								// the storage error resource.
								if (!isAppFolderReadable())
									errorMessage = getResources().getString(R.string.error_sdcard_inaccessible);
								else
									errorMessage = mSplashScreen.getLastMessage();
								// Example: "Init failed///details" shows "Init failed" in the
								// dialog and sends "details" to the Crashlytics log; without "///"
								// the whole text is the message.
								final String[] tokens = errorMessage.split("///");
								final String message = tokens[0];
								final UnsupportedOperationException exception = new UnsupportedOperationException(message);
								if (Config.USE_FIREBASE_ANALYTICS) {
									FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
									crashlytics.setCustomKey("progress", mSplashScreen.getProgress());
									if (tokens.length > 1) {
										crashlytics.log(tokens[1]);
									}
									crashlytics.recordException(exception);
								}
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (!mCurrentInstance.isFinishing()) {
											Builder builder = new Builder(mCurrentInstance);
											builder.setCancelable(false).setTitle(R.string.system_error)
													.setMessage(message)
													.setPositiveButton(getString(R.string.close_dialog), new DialogInterface.OnClickListener() {
														@Override
														public void onClick(final DialogInterface dialog, final int which) {
															// Closing the error dialog exits the process, the
															// only way out after this error.
															System.exit(0);
														}
													});
											builder.show();
										}
									}
								});

								mCondition.block();
							}
						}while(lastEventType != EventType.SplashFinished);
						if(lastEventType.equals(EventType.SplashFinished)){
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (mCurrentInstance.mProgressBar != null)
										mCurrentInstance.mProgressBar.setProgress(mCurrentInstance.mProgressBar.getMax());
								}
							});
							// Runs on the loader thread before onPostResume is posted, so
							// checkSplashTermination then sees isAPIPostInitializationDone as
							// true.
							ScarpedApp.getInstance().onAPIPostInitialization();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Goes through mCurrentInstance so the live splash checks
									// termination and starts its retry loop if needed.
									mCurrentInstance.onPostResume();
								}
							});
						}
					}catch(RuntimeException exception){
						// Any runtime failure in the loader is logged with its full stack trace,
						// and then the process is killed.
						Log.v(TAG, "Caught Exception: " + exception.getMessage());
						StringWriter stack = new StringWriter();
						PrintWriter printWriter = new PrintWriter(stack, true);
						exception.printStackTrace(printWriter);
						printWriter.flush();
						stack.flush();
						Log.v(TAG, "Exception Stack: "+ stack.toString());
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}
			};

			// Initialization was interrupted: ask whether to check for updates
			if (ScarpedApp.getInstance().initInterrupted()) {
				// Every way the dialog can close calls finalizeInitialization once: the buttons
				// and cancel set answered, so the later dismiss callback does nothing; a dismiss
				// alone finalizes without overwriting.
				final boolean[] answered = {false};
				Builder dialog = new Builder(RMSplashScreen.this);
					dialog.setMessage( CommonUtils.translateString("QCheckForUpdates") ).setNegativeButton( CommonUtils.translateString("No"), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						answered[0] = true;
						finalizeInitialization(false);
					}
				}).setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						answered[0] = true;
						finalizeInitialization(true);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						answered[0] = true;
						finalizeInitialization(false);
					}
				});
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (!answered[0])
							finalizeInitialization(false);
					}
				});
				dialog.show();
			} else // First call! FEUERE DAS SPLASHSCREEN API
				if (!createdOnce) {
					// hasBeenShown is static, so a recreated instance does not call start on the
					// thread again.
					if(!hasBeenShown){
						mSplashThread.start();
					}
					hasBeenShown = true;
					// Background job: wait for init, then load the splash images, the season
					// labels and the news check, each waiting on its own API.
					CommonUtils.runOnBackgroundThread(0, new Runnable() {
						@Override
						public void run() {
							// Warten, bis die Init des Proxys komplett abgeschlossen ist
							while (!ScarpedApp.getInstance().initCompleted()) {
								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							// The asset loader API is obtained before the splash images are loaded
							// on the main thread.
							ScarpedApp.getInstance().getScarpedApp().getAssetLoaderAPI();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if( background!= null && overlay!= null )
										ScarpedApp.loadSplashImageForSession(background, overlay, backgroundSwitcher, tvSeasonTitle, tvSeasonText);
								}
							});
							if (tvSeasonTitle != null && tvSeasonText != null) {
								// Season labels are set 500 ms after the internationalization API
								// becomes available.
								CommonUtils.runOnBackgroundThread("WaitForIntAPIThreadName", () -> {
									ScarpedApp.getInstance().getScarpedApp().getInternationalizationAPI();
									CommonUtils.runOnMainThread(() -> {
										ScarpedApp.loadSeasonLabelsForSession(tvSeasonTitle, tvSeasonText);
									}, 500);
								});
							}
							// The news check needs both the renderer and the internationalization
							// API; it runs on the main thread 500 ms later and may set
							// waitingForNewsDialog.
							CommonUtils.runOnBackgroundThread("AwaitBaseCollectionSyncThreadName", () -> {
								ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI();
								ScarpedApp.getInstance().getScarpedApp().getInternationalizationAPI();
								CommonUtils.runOnMainThread(() -> {
									checkForNews();
								}, 500);
				            });
						}
					});
					// DEVELOPER Debug
					Log.d(TAG, "Density: " + getResources().getDisplayMetrics().density);
					createdOnce = true;
				}
		}
	}
	
	private void finalizeInitialization(boolean overwriteProvisioning) {
		// The user's choice is passed on, and then onStartup runs again; if ScarpedApp still
		// reports an interrupted init, the question is asked again.
		ScarpedApp.getInstance().finalizeInitialization(overwriteProvisioning);
		onStartup();
	}
	
}
