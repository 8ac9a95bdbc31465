package de.jalmetix.tracker;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import de.jalmetix.main.RMActivity;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackStatistics;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.DefaultQuickLinkFactory;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMStepCounter;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.StopWatch;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;
import de.jalmetix.utils.polar.RMPolarDeviceManager;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class RMTrackingService extends Service
		implements LocationListener, ITrackingService, GpsStateListener {

	// interval of the UI update clock
	private static final long CLOCK_TIMING_FOREGROUND = 1000;

	// timeout interval for GPS after which a new segment is requested for the next sample
	private static final int GPS_TIMEOUT = 60000;

	private static final int MIN_SAMPLE_COUNT = 2;

	private final int MSG_SCHEDULE_GPS_TIMEOUT = 1;
	private final int MSG_SCHEDULE_UPDATE_LISTENER = 0;

	public static final String INTENT_EXTRA_PAUSE_OR_RESUME_TRACKING = "INTENT_EXTRA_PAUSE_TRACKING";

	public static int SAMPLE_INTERVAL;
	public static int SAMPLE_DISTANCE;

	private static final String TAG = "RMTrackingService";

	private Timer clock = null;
	private Timer GpsTimeoutTimer = null;

	private boolean mInterruptNotificationshown = false;

	private static RMTrackingService INSTANCE;
	private static final int NOTIFICATION_ID = 1;

	// record/pause timer and its related timers
	private static StopWatch mRecordTimer = new StopWatch();
	private static StopWatch mLastSampleAddedTimer = new StopWatch(); // timer since last sample was added. Timer gets stopped when tracking is paused
	private static StopWatch mLastSampleAddedNoPauseTimer = new StopWatch(); // timer since last sample was added. Timer does NOT get stopped when tracking is paused
	private static long currStoppedDuration = 0;

	// current track statistics
	private static float currDistance = 0f;
	private static float currSpeed = 0f;
	private static float maxSpeed = 0f;
	private static float avgSpeed = 0f;
	private static float currHeight = 0f;
	private static float currAscent = 0f;
	private static float currDescent = 0f;


	// current track identifier
	private static int currTrackId = TrackManagerAPI.getInvalidTrackId();


	// flag to start a new segment with the next sample
	private static boolean mRequestNewSegment = false;

	private ScarpedApp globalContext;

	public class LocalBinder extends Binder {
		public ITrackingService getTrackingService() {
			return RMTrackingService.this;
		}
	}

	private final IBinder mBinder = new LocalBinder();

	// region SYS APIs --------------------------------------------------------------------------------------------------------------------------------------------------------------------

	public static boolean isRecording() {
		// A process restart leaves currTrackId invalid while the preferences still hold the
		// recording track's id. The id is read back here, and setCurrTrackId accepts it only if
		// that track still exists.
		if (currTrackId == TrackManagerAPI.getInvalidTrackId()) {
			int current = PreferenceKeys.get(PreferenceKeys.currTrackId);
			if (current != currTrackId) {
				setCurrTrackId(current);
			}
		}
		return currTrackId != TrackManagerAPI.getInvalidTrackId();
	}

	public static boolean isRunning() {
		return isRecording() && mRecordTimer.isRunning();
	}

	public static boolean isPaused() {
		return isRecording() && !mRecordTimer.isRunning();

	}

	/* This static method access RMTrackingService from the outside. It will only actually perform the requested action if the TrackingService is running
	 * and ignore the attempt otherwise. This allows that an outside caller may trigger this action without actually knowing that the service is running or not
	 */
	public static boolean abort() {
		// Without a running service, abort does nothing and reports false.
		if (INSTANCE != null) {
			return INSTANCE.abortTracking();
		} else {
			return false;
		}
	}

	@Override
	public boolean abortTracking() {
		if (isRecording()) {
			// Aborting always deletes the current track, whatever its sample count.
			stopTracking(true);
			globalContext.unregisterGpsStateListener(this);
			return true;
		} else {
			return false;
		}
	}

	// Route a screen's listener to the running service; ignored (false) when no service runs.
	public static boolean registerTrackingListener(TrackingListener l) { return INSTANCE != null && INSTANCE.registerForUpdates(l); }
	public static boolean unregisterTrackingListener(TrackingListener l) { return INSTANCE != null && INSTANCE.unregisterForUpdates(l); }

	// Updates GUI if the service is running
	public static void triggerUpdateListener() {
		if (INSTANCE != null)
			INSTANCE.updateListener();
	}

	/**
	 * The UI is refreshed only while recording is running, so ticks during a pause change nothing.
	 */
	private void clockUpdate() {
		if (isRunning()) {
			updateListener();
		}
	}

	/** get track identifier of the currently recording track
	 *
	 * @return current track identifier, or TrackManagerAPI.getInvalidTrackId() if nothing is being recorded
	 */
	public static int getCurrentTrackingTrackId() {
		if (!isRecording()) {
			return TrackManagerAPI.getInvalidTrackId();
		} else {
			return currTrackId;
		}
	}

	private static void setCurrTrackId(int newCurrTrackId) {
		TrackManagerAPI trackmanager = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		if (newCurrTrackId != currTrackId) {
			boolean trackIdChanged = false;
			// Both an invalid id and an id whose track no longer exists leave currTrackId invalid
			// and zero the statistics.
			if (newCurrTrackId != TrackManagerAPI.getInvalidTrackId() && trackmanager.trackExists(newCurrTrackId)) {
				currTrackId = newCurrTrackId;
				trackIdChanged = true;
				updateTrackStats();
			}

			if (!trackIdChanged) {
				currTrackId = TrackManagerAPI.getInvalidTrackId();
				updateTrackStats();
			}

			if (currTrackId != TrackManagerAPI.getInvalidTrackId()) {
				validateRecordTimer();
			}
			updatePrefs(true);

			// since we are now switching tracks anyways, don't accept every single sample
			Config.ACCEPT_EVERY_SINGLE_SAMPLE_TRACK_ID = TrackManagerAPI.getInvalidTrackId();
		}

		// This runs even when the id did not change, so the track manager is told the recording
		// track on every call.
		trackmanager.setCurrentlyRecordingTrack(currTrackId);
	}

	/**
	 * This method is used to pause the tracking but not stoping it, so it
	 * can be resumed. Make sure that tracker is running.
	 *
	 * @return true if tracking was paused, false if pausing with current
	 * 						 state is not possible
	 */
	public static boolean pauseTracking() {
		// only continue if tracker is running
		if (INSTANCE != null && isRunning()) {
			return INSTANCE.pauseResumeTracking();
		}
		return false;
	}

	/**
	 * This method resumes a paused tracking.
	 *
	 * @return true if tracking was resumed, false if the service is not available
	 * or the tracker is already running
	 */
	public static boolean resumeTracking() {
		if (INSTANCE != null && !isRunning()) {
			return INSTANCE.pauseResumeTracking();
		}
		return false;
	}

	public static boolean pauseOrResumeTracking() {
		if (INSTANCE != null) {
			return INSTANCE.pauseResumeTracking();
		} else {
			if (isRunning()) {
				return pauseTracking();
			} else {
				return resumeTracking();
			}

		}
	}

	/**
	 * This method will start or end the tracking service,depending on the current
	 * state. Start- or stop state will only be started when a track was successfully
	 * started.
	 *
	 * @return true if tracker will start or stop, false if
	 * starting/stopping of tracker is currently not possible.
	 */
	public static boolean startOrStopTracking() {
		if (INSTANCE != null) {
			return INSTANCE.startStopTracking();
		} else {
			if (!isRecording()) {  // not recording
				return startTracking();
			} else {                        // is recording
				return stopTracking();
			}

		}
	}

	public static boolean stopTracking() {
		if (INSTANCE != null && isRecording()) {
			return INSTANCE.startStopTracking();
		} else {
			return false;
		}
	}

	public static boolean startTracking() {
		if (INSTANCE == null) {
			// start the tracking service
			Intent intent = new Intent(ScarpedApp.getContext(),
					RMTrackingService.class);
			// This only requests the service start and returns true. No track is created on this
			// path.
			ContextCompat.startForegroundService(ScarpedApp.getContext(), intent);
			return true;
		} else if (!isRecording()) {
			return INSTANCE.startStopTracking();
		} else {
			return false;
		}
	}

	@Override
	public float getCurrSpeed() {
		return currSpeed;
	}

	@Override
	public float getCurrDist() {
		return currDistance;
	}

	@Override
	public float getCurrHeight() {
		return currHeight;
	}

	@Override
	public float getCurrTrackedTime() {
		if (currTrackId != TrackManagerAPI.getInvalidTrackId()) {
			TrackStatistics stats = mTrackManagerAPI.getCurrentTrackStatistics(currTrackId);
			// Tracked time is the stored track duration plus the seconds since the last sample,
			// counted by the timer that stops on pause.
			return stats.getDuration() + (float) mLastSampleAddedTimer.elapsedTimeInSeconds();
		} else {
			return 0f;
		}
	}

	@Override
	public long getCurrStoppedTime() {
		return currStoppedDuration;
	}

	// endregion ----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// region ANDROID APIs ------------------------------------------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void onCreate() {
		Log.i(TAG, "onCreate()");

		// A second onCreate while an instance exists skips the setup and super.onCreate.
		if (INSTANCE == null) {
			INSTANCE = this;
			setUpContext();
			super.onCreate();
		} else {
			Log.i(TAG, "onCreate() ignored because an instance already existed");
		}
	}


	@Override
	public void onDestroy() {
		// INSTANCE is cleared first so the static entry points stop routing calls to a service
		// that is shutting down.
		INSTANCE = null;
		deleteAllNotications();
		shutDownContext();
		listener = null;
		super.onDestroy();
	}

	@Override
	public void onRebind(Intent intent) {
		Log.i(TAG, "onRebind()");
		super.onRebind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i(TAG, "onUnbind()");
		return super.onUnbind(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "onBind()");

		return mBinder;

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) { //NOSONAR
		Log.i(TAG, "onStartCommand(): isRecording=" + isRecording() + ", isRunning=" + isRunning());

		//prüfe ob PauseRecording ist
		if (intent != null && intent.getBooleanExtra(INTENT_EXTRA_PAUSE_OR_RESUME_TRACKING, false)) { //NOSONAR
			// The extra is removed so that the same Intent object is not read as a second
			// pause/resume toggle.
			intent.removeExtra(INTENT_EXTRA_PAUSE_OR_RESUME_TRACKING);
			pauseResumeTracking();
			CommonUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					// update the foreground activity to reflect the changed state
					RMActivity activity = RMActivity.getForegroundActivity();
					if ((activity != null) && (!activity.isFinishing())) {
						activity.updateUI();
					}
				}
			}, 100);

		}

		// A service started through startForegroundService must call startForeground soon after,
		// so this is done on every start command.
		startForeground(NOTIFICATION_ID, ScarpedApp.getNotification(NOTIFICATION_ID, 0));
		// START_STICKY lets the system restart the service with a null intent, which is why the
		// extra check above tests intent for null.
		return START_STICKY;
	}

	// endregion ----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// region GPS APIs ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public void onLocationChanged(Location location) {
		// 	check if Interuption Notification was shown
		if (mInterruptNotificationshown) {
			// Once a GPS timeout has fired, the next fix opens a new segment, so the gap without
			// signal is not drawn as a line.
			mRequestNewSegment = true;
			mInterruptNotificationshown = false;
		}
		// A GPS signal was found, cancel the Timer
		if (GpsTimeoutTimer != null) {

			GpsTimeoutTimer.cancel();
			GpsTimeoutTimer = null;
		}

		// erst wenn tracking wieder gestartet werden soll
		if (isRunning()) {
			// The sampling settings are reread for every fix, so preference changes apply without
			// a restart.
			updateSettings();

			Log.d(TAG, "location.getTime(): " + location.getTime() + " " + mRequestNewSegment);
			Date samplePos = new Date(location.getTime());
			// The heart rate is looked up by the fix time, not by the time the fix arrives.
			float heartRate = RMPolarDeviceManager.INSTANCE.getHeartRateForTrack(currTrackId, samplePos);

			// add sample with location.getAltitude() to track
			mTrackManagerAPI.addSample(currTrackId, (float) location.getLatitude(), (float) (location.getLongitude()), (float) location.getAltitude(), location.getAccuracy(), heartRate, samplePos, mRequestNewSegment, false, true);
			// update the renderables on the GL thread
			ScarpedApp.runOnGLView(new Runnable()    {

				@Override
				public void run() {
					mTrackManagerAPI.updateTrackRenderables();
				}
			});
			updateTrackStats();
			mLastSampleAddedTimer.restart();
			mLastSampleAddedNoPauseTimer.restart();
			// The segment request has now been consumed by this sample, so later samples continue
			// the same segment.
			mRequestNewSegment = false;
			updatePrefs(false);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onGpsSignalLost() {
		if (isRunning()) {
			// Resetting this timer also affects getCurrTrackedTime and the GPS-available flag in
			// updateListener, because both read it.
			mLastSampleAddedTimer.reset();
			if (null != GpsTimeoutTimer) {
				GpsTimeoutTimer.cancel();
			}
			// Any pending timeout is replaced, so only the most recent signal loss counts. If no
			// fix arrives within 60000 ms, the timeout flag is set.
			GpsTimeoutTimer = new Timer("RMTrackingServiceGpsTimeoutTimer");
			GpsTimeoutTimer.schedule(new TimerTask() {
				public void run() {
					// The Timer thread only posts a message, and the flag is set on the handler's
					// thread.
					updateHandler.sendEmptyMessage(MSG_SCHEDULE_GPS_TIMEOUT);
				}
			}, GPS_TIMEOUT);
		}
	}

	@Override
	public void onGpsSignalFound() {

	}

	// endregion ----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// region Internal APIs -----------------------------------------------------------------------------------------------------------------------------------------------------------------------

	private final Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == MSG_SCHEDULE_UPDATE_LISTENER) {
				clockUpdate();
			} else if (msg.what == MSG_SCHEDULE_GPS_TIMEOUT) {
				mInterruptNotificationshown = true;
			}
		}
	};

	/* update GUI of current activity view from
	 * data provided by this class's property setters,
	 * which may be called by asynchronous tasks
	 */
	private void updateListener() {
		if (listener != null && currTrackId != TrackManagerAPI.getInvalidTrackId()) {
			float lastMovingDurationSinceSample = (float) mLastSampleAddedTimer.elapsedTimeInSeconds();
			float LastDurationNoPause = (float) mLastSampleAddedNoPauseTimer.elapsedTimeInSeconds();
			TrackStatistics stats = mTrackManagerAPI.getCurrentTrackStatistics(currTrackId);
			// Time in motion gains the seconds since the last sample only while the current speed
			// is at or above the motion threshold. The last argument shows GPS as available while
			// samples are being timed or the app reports GPS.
			listener.updateUiValues(
					(float) mRecordTimer.elapsedTimeInSeconds(),
					LastDurationNoPause + stats.getDuration(true),
					stats.getDurationInMotion() + (currSpeed >= TrackStatistics.getSPEED_IN_MOTION_THRESHOLD() ? lastMovingDurationSinceSample : 0.0f),
					currDistance, currSpeed, avgSpeed, maxSpeed, currHeight,
					stats.getElevationMin(), stats.getElevationMax(),
					currAscent, currDescent,
					stats.getAverageHeartRate(), stats.getMaxHeartRate(),
					stats.getEnergyExpenditure(),
					mTrackManagerAPI.getStepCount(currTrackId),
					mLastSampleAddedTimer.isRunning() || ScarpedApp.getInstance().isGpsAvailable());
		}
	}


	/**
	 * The record timer is written on every call. The track id is written only when asked and only
	 * when it differs from the stored value.
	 */
	private static void updatePrefs(boolean updateCurrTrackId) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance()).edit();

		mRecordTimer.store(editor, "TRACKING_RECORD_TIMER");

		if (updateCurrTrackId && PreferenceKeys.get(PreferenceKeys.currTrackId) != currTrackId) {
			PreferenceKeys.put(PreferenceKeys.currTrackId, currTrackId);
		}
	}

	private static void updateTrackStats() {
		if (currTrackId != TrackManagerAPI.getInvalidTrackId()) {
			TrackManagerAPI trackmanager = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
			TrackStatistics stats = trackmanager.getCurrentTrackStatistics(currTrackId);
			currDistance = stats.getLength();
			currSpeed = stats.getSpeed();
			avgSpeed = stats.getAverageSpeed();
			maxSpeed = stats.getMaxSpeed();
			currHeight = stats.getElevation();
			currAscent = stats.getElevationUp();
			currDescent = stats.getElevationDown();
		} else {
			currDistance = 0f;
			currSpeed = 0f;
			avgSpeed = 0f;
			maxSpeed = 0f;
			currHeight = 0f;
			currAscent = 0f;
			currDescent = 0f;
		}
	}

	private static void validateRecordTimer() {
		// The timer is restored from the preferences only when it is untouched (zero elapsed and
		// not running), as it is after the static state was lost. A timer already in use is left
		// alone.
		if (mRecordTimer.elapsedMilliSeconds() == 0 && !mRecordTimer.isRunning()) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance());
			mRecordTimer.reconstruct(prefs, "TRACKING_RECORD_TIMER");

			if (currTrackId != TrackManagerAPI.getInvalidTrackId()) {
				TrackManagerAPI trackmanager = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
				TrackStatistics stats = trackmanager.getCurrentTrackStatistics(currTrackId);

				// repair timer using the summed track duration
				if (mRecordTimer.elapsedTimeInSeconds() < stats.getDuration()) {
					mRecordTimer = new StopWatch((long) (stats.getDuration(false) * 1000), mRecordTimer.isRunning());
				}
			}
		}
	}

	/*
	 * Description : Do stuff in here which should get executed before the TrackingService gets used
	 */
	private void setUpContext() {
		globalContext = ScarpedApp.getInstance();

		mPrefs = PreferenceManager.getDefaultSharedPreferences(globalContext);

		mTrackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		mDynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

		// Register Service as location listener, retry every 500 ms until the registration succeeds
		final Handler handler = new Handler();
		handler.post(new Runnable()   {
			@Override
			public void run() {
				if (globalContext != null) {
					if (!globalContext.registerLocationListener(RMTrackingService.this)) {
						handler.postDelayed(this, 500);
					}
				}
			}
		});

		// restores the recording state from the preferences
		isRunning();

		/* create foreground service notification
		 * this is required to obey the Android OS's
		 * rules for handling persistent service states
		 */
		startForeground(NOTIFICATION_ID, ScarpedApp.getNotification(NOTIFICATION_ID, 0));

		/* if currently recording a track, make sure
		 * the step counter is running
		 */
		if (isRunning()) {
			// The step counter is started only if it is not already running, so a restart does not
			// reset it.
			if (Config.FEATURE_STEP_COUNTER) {
				if (!RMStepCounter.INSTANCE.isRunning()) {
					RMStepCounter.INSTANCE.startStepCounter();
				}

			}

		}

	}

	// shuts down all context associated with this service
	private void shutDownContext() {
		// remove position receiving listeners
		globalContext.unregisterLocationListener(this);

		// remove gps monitoring listener
		globalContext.unregisterGpsStateListener(this);

		// stopping timer
		if (null != clock) {
			clock.cancel();
			clock = null;
		}
		if (null != GpsTimeoutTimer) {
			GpsTimeoutTimer.cancel();
			GpsTimeoutTimer = null;
		}

		Log.d(TAG, "Stopping Timer: " + true);
		mTrackManagerAPI = null;
		mDynamicRegionsAPI = null;
		globalContext = null;
	}

	public void updateSettings() {
		// The preference is in seconds and is stored here in milliseconds; for example, 5 becomes
		// 5000. The sample distance defaults to 4.
		SAMPLE_INTERVAL = PreferenceKeys.get(PreferenceKeys.MinSampleInterval) * 1000;
		SAMPLE_DISTANCE = mPrefs.getInt("MINIMUM_SAMPLE_DISTANCE", 4);
	}

	private void updateNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(NOTIFICATION_ID, ScarpedApp.getNotification(NOTIFICATION_ID, 0));
	}


	private void deleteAllNotications() {
		// delete pause/play notification
		NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nManager.cancel(NOTIFICATION_ID);

	}
	/**
	 * This method is used to pause a running tracking or to resume a
	 * paused one.
	 *
	 * @return true if tracking was paused or resumed, false if it
	 * is not possible with current state
	 */
	@Override
	public boolean pauseResumeTracking() {
		boolean stateChanged = false;
		if (isRunning()) {
			// Stop gps signal listener
			globalContext.unregisterGpsStateListener(this);
			ScarpedApp scarpedApp = ScarpedApp.getInstance();
			scarpedApp.unregisterLocationListener(this);

			// stop timer
			mRecordTimer.stop();

			// stop last sample timer (no pause one runs continuously)
			mLastSampleAddedTimer.stop();

			// After a pause the next sample opens a new segment, so positions before and after the
			// pause are not joined.
			mRequestNewSegment = true;
			stateChanged = true;

			if (Config.FEATURE_STEP_COUNTER) {
				RMStepCounter.INSTANCE.pauseStepCounter();
			}

			CommonUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					updateNotification();
				}
			});
		} else if (isPaused()) {
			mRequestNewSegment = true;
			stateChanged = true;
			mRecordTimer.start();

			// restart the location client connection
			ScarpedApp.getInstance().registerLocationListener(this);
			globalContext.registerGpsStateListener(this);

			if (Config.FEATURE_STEP_COUNTER) {
				RMStepCounter.INSTANCE.resumeStepCounter();
			}

			CommonUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					updateNotification();
				}
			});
		}
		// save changes persistently
		updatePrefs(false);
		// Let the Activity know that one should change to another state
		if (listener != null) {
			listener.onStateChanged();
		}

		return stateChanged;
	}

	/**
	 * This method will start or end the tracking service,depending on the current
	 * state. Start- or stop state will only be started when a track was successfully
	 * started.
	 *
	 * @return true if tracker will start or stop, false if
	 * starting/stopping of tracker is currently not possible.
	 */
	@Override
	public boolean startStopTracking() {
		boolean stateChanged = false;
		if (!(isRecording())) {  // Tracking not running
			// If the tracking action is not permitted, the quick link activity is opened instead,
			// the foreground activity is finished, and the method returns false.
			if (!DefaultQuickLinkFactory.mayPerformAction(QuickLinkFactory.IntentActionTracking, "")) {
				RMActivity activity = RMActivity.getForegroundActivity();
				if (activity != null) {
					QuickLinkFactory.startActivity(activity, QuickLinkFactory.IntentActionTracking);
					activity.finish();
				}
			} else {
				stateChanged = true;
				// Only gender code 2 is passed as isWoman.
				boolean isWoman = XLContentUtils.getLoggedInGender() == 2;
				int age = XLContentUtils.getLoggedInAge();
				int weight = XLContentUtils.getLoggedInWeight();
				int height = XLContentUtils.getLoggedInHeight();

				// create track, set type from preference
				setCurrTrackId(mTrackManagerAPI.createTrack("", isWoman, age, weight, height));
				Utils.addTrackToTrackLists(currTrackId);
				RMTrackLog log = Utils.getTrack(currTrackId);
				log.setName(log.getCreationDateTimeString());
				String type = PreferenceKeys.get(PreferenceKeys.TrackTypeSelectedBeforeStart);
				if (type != null && !type.isEmpty()) {
					log.setType(type);
                    PreferenceKeys.remove(PreferenceKeys.TrackTypeSelectedBeforeStart);
				}
				log.save();


				// The first sample of a new track always opens a segment.
				mRequestNewSegment = true;
				currDistance = 0;
				currSpeed = 0;
				currHeight = 0;

				// set up and start pause/resume timers
				mRecordTimer.restart();

				// reset last sample timer
				mLastSampleAddedTimer.reset();

				// Last sample , NOT paused when tracking is paused
				mLastSampleAddedNoPauseTimer.reset();

				//anmelden für gps-Signal an-/ausfall
				globalContext.registerGpsStateListener(this);

				if (Config.FEATURE_STEP_COUNTER) {
					RMStepCounter.INSTANCE.startStepCounter();
				}

				if (Config.SUPPORTS_POLAR_DEVICES && RMPolarDeviceManager.INSTANCE.getConnectedDevices().size() > 0) {
					ScarpedApp.getInstance().TrackEvent(CommonUtils.translateString("analytics_new_track_with_hr_tracker"), RMPolarDeviceManager.INSTANCE.getConnectedDevices().get(0).deviceId, null);
				}

				// tracking information usage for analytics
				ScarpedApp.getInstance().TrackTracking(true);

				// show the tracking notification
				NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.notify(NOTIFICATION_ID, ScarpedApp.getNotification(NOTIFICATION_ID, 0));

				Location lastKnownLocation = ScarpedApp.getInstance().getLastKnownLocation();
				// The last known fix is used as the first sample only if it is younger than
				// GPS_TIMEOUT. For example, a fix 45 s old is added, while one 70 s old is
				// ignored.
				if (lastKnownLocation != null && (new java.util.Date().getTime() - lastKnownLocation.getTime() < GPS_TIMEOUT)) {
					this.onLocationChanged(lastKnownLocation);
				}
			}
		} else {
			stateChanged = true;
			stopTracking(false);
			globalContext.unregisterGpsStateListener(this);
			// tracking information usage for analytics
			ScarpedApp.getInstance().TrackTracking(false);
		}
		// save changes persistently
		updatePrefs(false);

		return stateChanged;
	}

	/**
	 * A track is kept only when it is not aborted and has at least MIN_SAMPLE_COUNT samples.
	 * Otherwise it is removed from the lists, deleted, and a toast explains why.
	 */
	private void stopTracking(boolean aborted) {
		// don't store tracks with less than 2 samples
		if (!aborted && mTrackManagerAPI.calculateSampleCount(currTrackId) >= MIN_SAMPLE_COUNT) {
			// store track persistently now, it will get cached in the storage cache
			UIntArray regionIDs = mTrackManagerAPI.getContainingRegions(currTrackId, mDynamicRegionsAPI);
			if (regionIDs.size() > 0) {
				// The region name is taken from the first containing region only.
				String name = mDynamicRegionsAPI.getName(regionIDs.get(0));
				mTrackManagerAPI.setRegion(currTrackId, name);
			}
			// if ACCEPT_EVERY_SINGLE_SAMPLE_TRACK_ID is set, store that track as well
			if (Config.ACCEPT_EVERY_SINGLE_SAMPLE_TRACK_ID != TrackManagerAPI.getInvalidTrackId()) {
				mTrackManagerAPI.store(Config.ACCEPT_EVERY_SINGLE_SAMPLE_TRACK_ID);
				Utils.addTrackToTrackLists(Config.ACCEPT_EVERY_SINGLE_SAMPLE_TRACK_ID);
				Config.ACCEPT_EVERY_SINGLE_SAMPLE_TRACK_ID = TrackManagerAPI.getInvalidTrackId();
			}
			mTrackManagerAPI.store(currTrackId);
			Utils.getTrack(currTrackId).refreshStats();
			// The id is saved because setCurrTrackId invalidates currTrackId before the listener
			// needs it.
			int stoppedTrackId = currTrackId;
			setCurrTrackId(TrackManagerAPI.getInvalidTrackId());
			// activity probably still exists - update its UI to reflect the changed state
			if (listener != null) {
				listener.goToDetailActivity(stoppedTrackId);
			}
		} else {
			Utils.removeTrackFromTrackList(currTrackId);
			// local track can be deleted as it is empty anyways
			mTrackManagerAPI.deleteTrack(currTrackId);

			String toastMsg = CommonUtils.translateString(aborted ? "trackingAborted" : "trackTooShort");

			CommonUtils.showStyledToastOnMainThread(this, toastMsg, Toast.LENGTH_LONG);
			setCurrTrackId(TrackManagerAPI.getInvalidTrackId());
			// activity probably still exists - update its UI to reflect the changed state
			if (listener != null) {
				listener.gotoListActivity();
			}
		}

		if (Config.FEATURE_STEP_COUNTER) {
			RMStepCounter.INSTANCE.stopStepCounter();
		}


		mRecordTimer.reset();

		Log.d(TAG, "stopTracking() aufgerufen");
		deleteAllNotications();
		// stopForeground(true) also removes the foreground notification after the stop is
		// requested.
		stopSelf();

		stopForeground(true);
	}

	TrackingListener listener;

	/**
	 * A new registration replaces any earlier listener and restarts the clock. The clock ticks
	 * every CLOCK_TIMING_FOREGROUND ms, and the first tick comes at once.
	 */
	@Override
	public boolean registerForUpdates(TrackingListener listener) {
		this.listener = listener;
		if (clock != null) {
			clock.cancel();
		}
		clock = new Timer("RMTrackingServiceTimer");
		clock.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				updateHandler.sendEmptyMessage(MSG_SCHEDULE_UPDATE_LISTENER);
			}
		}, 0, CLOCK_TIMING_FOREGROUND);

		return true;
	}

	@Override
	public boolean unregisterForUpdates(TrackingListener listener) {
		// Only the listener currently registered can unregister, and doing so stops the UI clock.
		if (this.listener == listener) {
			this.listener = null;
			if (clock!=null) {
				clock.cancel();
				clock = null;
			}

			return true;
		} else {
			return false;
		}
	}

	private TrackManagerAPI mTrackManagerAPI;
	private SharedPreferences mPrefs;
	private DynamicRegionsAPI mDynamicRegionsAPI;
}
