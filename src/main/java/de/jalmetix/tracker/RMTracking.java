/*
 * Shows and controls a recording whose state lives in static methods of RMTrackingService. Each
 * button action calls the matching service method, and updateButtonStates then re-reads
 * isRecording and isPaused to set which buttons are enabled and shown. Between onResume and
 * onPause the screen binds the service and registers as a GPS state listener. Once
 * onServiceConnected runs it also registers as the tracking listener, so updateUiValues and the
 * GPS callbacks reach the labels only while it is in the foreground. initialize, however, forwards
 * straight to the details of the currently tracked track and finishes this instance.
 */
package de.jalmetix.tracker;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;

import java.util.Timer;

public class RMTracking extends RMActivity implements TrackingListener, ServiceConnection, GpsStateListener {

	/**
	 * These buttons are enabled and made visible only through updateButtonStates, which derives
	 * both from the service state.
	 */
	View btnStart;
	View btnStop;
	private View btnPause;
	private View btnResume;
	private View btnAbort;

	private ProgressDialog dialog;

	private TextView tv_heightDiff;
	private TextView tv_currAltitude;
	private TextView tv_currSpeed;
	private TextView tv_currTrackedTime;
	private TextView tv_currStoppedTime;
	private TextView tv_currDistance;
	private TextView tv_maxSpeed;
	private TextView tv_avgSpeed;
	private TextView tv_currAscent;
	private TextView tv_currDescent;
	private TextView tv_lookingForGPS;

	private Timer clock;


	private void abortTracking() {
		RMTrackingService.abort();
		updateButtonStates();
	}

	/**
	 * Enabled state follows the service. Recording and not paused enables stop, pause and abort.
	 * Recording and paused enables resume in place of pause. Not recording enables only start.
	 */
	private void updateButtonStates() {
		boolean recording = RMTrackingService.isRecording();
		boolean paused = RMTrackingService.isPaused();
		btnStart.setEnabled(!recording);
		btnStop.setEnabled(recording);
		btnPause.setEnabled(recording && !paused);
		btnResume.setEnabled(recording && paused);
		btnAbort.setEnabled(recording);

		//Hide buttons not in use
		btnStart.setVisibility( btnStart.isEnabled() ? View.VISIBLE : View.INVISIBLE );
		// Visibility keys off the first button of each pair, so stop shows exactly when start is
		// hidden and pause exactly when resume is hidden. Example: not recording shows start and a
		// disabled pause, while recording and paused shows stop and resume.
		btnStop.setVisibility( btnStart.isEnabled() ? View.INVISIBLE : View.VISIBLE );
		btnResume.setVisibility( btnResume.isEnabled() ? View.VISIBLE : View.INVISIBLE );
		btnPause.setVisibility( btnResume.isEnabled() ? View.INVISIBLE : View.VISIBLE );
	}

	/**
	 * Aborting asks first. Only the positive button calls abortTracking, and the negative button
	 * has no listener attached.
	 */
	public void actionAbort(View v) {
		Builder dialog = new Builder(this);
		dialog.setMessage(CommonUtils.translateString("trackingAbortTrackQ"))
		.setCancelable(true)
		.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface id, int nr) {

				abortTracking();


			}

		}

				)

				.setNegativeButton(CommonUtils.translateString("abort"), null);
		dialog.show();
	}

	public void actionPause(View v) {
		RMTrackingService.pauseTracking();
		updateButtonStates();
	}

	/**
	 * Resuming needs GPS. Without it the state stays paused and, outside the showcase build, the
	 * GPS info window is shown instead.
	 */
	public void actionResume(View v) {
		//check if GPS active
		if (ScarpedApp.isGpsActivated()) {
			RMTrackingService.resumeTracking();
			updateButtonStates();
		} else {
			if (!Config.SHOWCASE_VERSION) {
				ScarpedApp.showGPSInfowindow(this);
			}
		}
	}

	public void actionStop(View v) {
		RMTrackingService.stopTracking();
		updateButtonStates();
	}

	@Override
	public void goToDetailActivity(int trackId) {
		QuickLinkFactory.showTrackDetails(this, trackId);
		finish();
	}

	@Override
	public void gotoListActivity() {
		finish();
	}

	@Override
	public void hidePendingDialog(boolean b) {
		if (b) {
			CommonUtils.showStyledToastOnMainThread(this, CommonUtils.translateString("noTrackingAvailable"), Toast.LENGTH_LONG);
			dialog.cancel();
		} else {
			dialog.dismiss();
		}

	}

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);


		Intent i = getIntent();
		Bundle extras = i.getExtras();
		if (extras == null ) {
			extras = new Bundle();
		}

		// The current tracking track id is put into the incoming extras, or into a new bundle when
		// there are none, so the details screen opens that track; finishing afterwards means this
		// instance only forwards.
		extras.putInt("TRACK_ID", RMTrackingService.getCurrentTrackingTrackId());

		//open the track details of the currently tracked track instead
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTrackDetails, "", extras);
		finish(); //close this Activity instance
	}

	@Override
	public void onGpsSignalFound() {
		tv_currTrackedTime.setTextColor(getResources().getColor(R.color.standard_text));
		tv_currDistance.setTextColor(getResources().getColor(R.color.standard_text));
		tv_lookingForGPS.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onGpsSignalLost() {
		// While the signal is missing, a fixed colour literal replaces standard_text on the time
		// and distance labels; onGpsSignalFound restores it.
		tv_currTrackedTime.setTextColor(0xFFAAAAAA);
		tv_currDistance.setTextColor(0xFFAAAAAA);
		tv_lookingForGPS.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.map3d:
			// The map item is handled here only while a valid tracking track id exists; with the
			// invalid id it falls through to the superclass.
			if ( RMTrackingService.getCurrentTrackingTrackId() != TrackManagerAPI.getInvalidTrackId() ) {
				QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMapView, "");
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onPause() {
		// Both listeners and the service binding are set up again in onResume and
		// onServiceConnected, so callbacks arrive only while the screen is in the foreground.
		RMTrackingService.unregisterTrackingListener(this);
		ScarpedApp.getInstance().unregisterGpsStateListener(this);
		unbindService(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// BIND_AUTO_CREATE creates the service if it is not running; tracking listener
		// registration waits for onServiceConnected.
		bindService(new Intent(this, RMTrackingService.class), this, BIND_AUTO_CREATE);
		if (!ScarpedApp.isGpsActivated()) {
			if (!Config.SHOWCASE_VERSION) {
				ScarpedApp.showGPSInfowindow(this);
			}
		}

		ScarpedApp.getInstance().registerGpsStateListener(this);

		// The current GPS availability is applied at once so the labels are right before any GPS
		// callback arrives.
		if (ScarpedApp.getInstance().isGpsAvailable()) {
			onGpsSignalFound();
		} else {
			onGpsSignalLost();
		}
	}


	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		RMTrackingService.registerTrackingListener(RMTracking.this);
		updateButtonStates();
	}


	@Override
	public void onServiceDisconnected(ComponentName name) {
		//Not needed, nothing to do
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void showPendingDialog() {
		dialog.show();
	}

	@Override
	public void updateUiValues(
			float elapsedSecsInAccurate,
			float secsToNextInterval,
			float secsDurationForDisplay,
			float distanceInM,
			float currSpeedInMS,
			float avgSpeedInMS,
			float maxSpeedInMS,
			float altitudeInM,
			float altitudeDiffToStart,
			float minAltitudeInM,
			float ascentInM,
			float descentInM,
			float altitudeAscentInMPerSec,
			float altitudeDescentInMPerSec,
			float recentAltitudeDescentInPercent,
			long timeElapsedInMS,
			boolean isInAccurate) {
		// Adding 0.5 before the cast rounds to the nearest whole second: 59.6 s becomes 60 and
		// 59.4 s becomes 59.
		tv_currStoppedTime.setText(TrackUtils.formatSecondsToHHMMSS((long) (elapsedSecsInAccurate+0.5f)));
		tv_currTrackedTime.setText(TrackUtils.formatSecondsToHHMMSS((long) (secsDurationForDisplay+0.5f)));
		// Below 1000 m the distance uses the metre format, from there on the kilometre format; for
		// example 1530 m is passed as 1.53 km.
		if (distanceInM < 1000) {
			tv_currDistance.setText	(String.format(CommonUtils.translateString("trackingFormatDistanceInM"), distanceInM));
		} else {
			float distInKm = distanceInM / 1000;
			tv_currDistance.setText	(String.format(CommonUtils.translateString("trackingFormatDistanceInKm"), distInKm));
		}
		// Speeds arrive in metres per second and are multiplied by 3.6 to give km/h, so 5 m/s is
		// shown as 18.
		tv_currSpeed.setText	(String.format(CommonUtils.translateString("trackingFormatSpeed"), currSpeedInMS * 3.6f));
		tv_maxSpeed.setText		(String.format(CommonUtils.translateString("trackingFormatSpeed"), maxSpeedInMS * 3.6f));
		tv_avgSpeed.setText		(String.format(CommonUtils.translateString("trackingFormatSpeed"), avgSpeedInMS * 3.6f));
		tv_currAltitude.setText	(String.format(CommonUtils.translateString("trackingFormatAltitude"), altitudeInM));
		tv_currAscent.setText	(String.format(CommonUtils.translateString("trackingFormatAscent"), ascentInM));
		tv_currDescent.setText	(String.format(CommonUtils.translateString("trackingFormatDescent"), descentInM));
		// The height difference shows the larger of total ascent and descent: 120 m ascent and 80
		// m descent show 120.
		tv_heightDiff.setText		(String.format(CommonUtils.translateString("trackingFormatAltitude"), Math.max(ascentInM, descentInM)));
	}


}
